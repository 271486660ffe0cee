/*
 * Collects loyalty-wide constants: cache names; length and size limits for names, descriptions,
 * symbols, identifiers and properties; message types and queue names; request header names; a
 * default locale and API version; and an HTML introduction that describes the service. Minimum and
 * maximum values come in pairs that bound the same field. The class exposes only static values and
 * refuses instantiation.
 */
package com.renvazo.loyalty.constant;

public final class LoyaltyConstants {

	/**
	 * LOYALTY_SERVICE_NAME constant
	 */
	public static final String LOYALTY_SERVICE_NAME = "loyalty";

	/**
	 * PAYLOAD constant
	 */
	public static final String PAYLOAD = "payload";

	/**
	 * Cache name for collection attribute caching
	 */
	public static final String CACHE_NAME_COLLECTION_ATTRIBUTE = "Loyalty_Attribute_Cache";

	/**
	 * Cache name for collection caching
	 */
	public static final String CACHE_NAME_COLLECTION = "Loyalty_Collection_Cache";

	/** COLLECTION_NAME_MIN_LENGTH */
	public static final int COLLECTION_NAME_MIN_LENGTH = 2;

	/** COLLECTION_NAME_MAX_LENGTH */
	public static final int COLLECTION_NAME_MAX_LENGTH = 255;

	/** COLLECTION_DESCRIPTION_MIN_LENGTH */
	public static final int COLLECTION_DESCRIPTION_MIN_LENGTH = 2;

	/** COLLECTION_DESCRIPTION_MAX_LENGTH */
	public static final int COLLECTION_DESCRIPTION_MAX_LENGTH = 1000;

	/**
	 * Together with LOYALTYREWARD_NAME_MIN_LENGTH this bounds reward names to between 2 and 50
	 * characters; the event name pair below uses the same 2 to 50 range.
	 */
	public static final int LOYALTYREWARD_NAME_MAX_LENGTH = 50;

	public static final int LOYALTYREWARD_NAME_MIN_LENGTH = 2;

	public static final int LOYALTYEVENT_NAME_MAX_LENGTH = 50;

	public static final int LOYALTYEVENT_NAME_MIN_LENGTH = 2;
	/**
	 * ROUNDING_DOUBLE_FOURDECIMALPLACE
	 */
	public static final String ROUNDING_DOUBLE_FOURDECIMALPLACE = "#.####";

	/**
	 * REMOVING_DECIMALPLACES_ROUNDED
	 */
	public static final String REMOVING_DECIMALPLACES_ROUNDED = "#";

	/**
	 * LOYALTYREWARD_SYMBOL_MAX_LENGTH
	 */
	public static final int LOYALTYREWARD_SYMBOL_MAX_LENGTH = 50;

	/**
	 * A symbol may be a single character, while reward names need at least two.
	 */
	public static final int LOYALTYREWARD_SYMBOL_MIN_LENGTH = 1;

	/**
	 * LOYALTYEVENT_PROPVALUE_MIN_LENGTH
	 */
	public static final int LOYALTYEVENT_PROPVALUE_MIN_LENGTH = 1;

	/**
	 * LOYALTYEVENT_PROPNAME_MIN_LENGTH
	 */
	public static final int LOYALTYEVENT_PROPNAME_MIN_LENGTH = 2;

	/**
	 * True
	 */
	public static final String TYPE_TRUE = "true";

	/**
	 * False
	 */
	public static final String TYPE_FALSE = "false";

	/**
	 * Soft Delete property
	 */
	public static final String LOYALTYEVENT_SOFTDELETE = "softdelete";

	/*
	 * LOYALTYREWARD_DESCRIPTION_MAX_LENGTH
	 */
	public static final int LOYALTYREWARD_DESCRIPTION_MAX_LENGTH = 1000;

	/**
	 * PROPERTY_NAME_MAX_LENGTH
	 */
	public static final int PROPERTY_NAME_MAX_LENGTH = 100;

	/**
	 * PROPERTY_VALUE_MAX_LENGTH
	 */
	public static final int PROPERTY_VALUE_MAX_LENGTH = 5000;

	/**
	 * Identifier length runs from this minimum of 2 up to IDENTIFIER_MAX_LENGTH, which is 50.
	 */
	public static final int IDENTIFIER_MIN_LENGTH = 2;

	public static final int IDENTIFIER_MAX_LENGTH = 50;

	/**
	 * Loyalty Service Response Model
	 */
	public static final String LOYALTY_SERVICE_RESPONSE_MODEL = "LoyaltyServiceResponse";

	/**
	 * Constant for create transction MQ
	 */
	public static final String CREATE_TRANSACTION_MESSAGE_TYPE = "createTransactionEvent";

	/**
	 * Constant for Create Transction MQ
	 */
	public static final String CREATE_TRANSACTION_ACTION_MESSAGE = "transaction.create";

	/**
	 * Constant for update rule MQ
	 */
	public static final String UPDATE_RULE_ACTION_MESSAGE = "rule.update";

	/**
	 * Constants for collection Properties Size Validation
	 */
	public static final int PROPERTIES_MAX_SIZE = 100;
	
	
	/**
	 * PROPERTY_NAME_MIN_LENGTH
	 */
	public static final int PROPERTY_NAME_MIN_LENGTH = 2;


	/**
	 * default Locale Value
	 */
	public static final String DEFAULT_LOCALE_VALUE = "en_US";
	
	/**
	 * Cache name for loyalty services
	 */
	public static final String CACHE_NAME_LOYALTY_SERVICES = "cache_loyalty_services";
	
	/**
	 * Cache name for attribute find all
	 */
	public static final String CACHE_NAME_ATTRIBUTE_FIND_ALL = "cache_attribute_find_all";

	public static final String UNDERSCORE = "_";
	/**
	 * Same string as LoyaltyDocumentationConstants.X_VERSION_VALUE, so keep the two equal.
	 */
	public static final String CONST_X_VERSION = "x-version";
	public static final int RANDOMID_MAX_LENGTH = 6;
	/**
	 * Same string as HttpHeader.X_COLLECTION_ID, which the audit fields use, so keep the two
	 * equal.
	 */
	public static final String HEADER_X_COLLECTION_ID = "x-collection-id";
	public static final String HEADER_BUSINESS_ID = "business-id";
	public static final String HEADER_X_STORE_ID = "x-store-id";
	public static final String HEADER_X_AUTH_TOKEN = "x-auth-token";
	public static final String TRANSACTION_MESSAGE_CALLBACK_QUEUE = "loyalty.transaction.callback";
	/**
	 * HTML fragment, not plain text: it lists five admin management areas and eight transaction
	 * types, A to H, and its tags and line breaks are meant for a renderer that reads HTML.
	 */
	public static final String LOYALTY_INTRO = "<div><p><b>Loyalty</b> service manages the definition, earning and redemption of rewards in the e-commerce system. The admin users performs the following actions to define the rewards for their business:" + 
			"<br><b>1.</b> Manage entities" + 
			"<br><b>2.</b> Manage loyalties" + 
			"<br><b>3.</b> Manage reward types" + 
			"<br><b>4.</b> Manage rule sets" + 
			"<br><b>5.</b> Manage rules" + 
			"<br>" + 
			"Based on the definition a customer will be able to enroll, earn, and redeem rewards.\r\n" + 
			"This service provides APIs to perform the following actions:</br><br><b>1. Create a loyalty bank for a particular user </b></br><br><b>2. Perform the following transactions</b></br>\n" + 
			"<blockquote>A. Earn<br>" + 
			"B. Approve<br>" + 
			"C. Cancel<br>" + 
			"D. Forfit<br>" + 
			"E. Expire<br>" + 
			"F. Redeem<br>" + 
			"G. Reverse Redeem<br>" + 
			"H. Cycle</blockquote></div>";
	public static final String CONST_DEFAULT_API_VERSION_ID = "8.8.1";
	/**
	 * Privilege name for approving loyalty points, written as a slash-separated path.
	 */
	public static final String LOYALTY_PRIVILEGE_APPROVE_POINTS = "loyalty/approve/loyaltypoints";
	
	/**
	 * Throws on construction, so the class is used only through its static fields.
	 */
	private LoyaltyConstants() {
		throw new IllegalStateException("LoyaltyConstants class");
	}
}
