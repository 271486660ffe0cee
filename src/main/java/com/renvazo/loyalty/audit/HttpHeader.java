package com.renvazo.loyalty.audit;

/**
 * 
 * Headers required for log auditing details.
 *
 */

public class HttpHeader {

	/**
	 * API request header AUDIT details storeId
	 */
	public static final String STORE_ID = "storeId";

	/**
	 * API request header AUDIT details locale
	 */
	public static final String LOCALE = "locale";

	/**
	 * API request header AUDIT details collection id
	 */
	public static final String X_COLLECTION_ID = "x-collection-id";

	/**
	 * API request header AUDIT details service name
	 */
	public static final String SERVICE = "service";

	/**
	 * API request header AUDIT details userId
	 */
	public static final String X_USER_ID = "X-user-id";

	/**
	 * API request header AUDIT details traceId
	 */
	public static final String TRACE_ID = "traceId";

	/**
	 * Protected, so the class can be subclassed but not created from outside. These strings are
	 * the field keys AuditLog writes into every audit event.
	 */
	protected HttpHeader() {
	}

}
