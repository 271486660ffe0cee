/*
 * Holds the documentation version string and the x-version header name; the private constructor
 * throws, so no instance can exist.
 */
package com.renvazo.loyalty.constant;

public final class LoyaltyDocumentationConstants {

	/*
	 * Constant for Documentation Version
	 */
	public final static String VERSION_VALUE = "8.5.1";

	/*
	 * Constants for Versioning
	 */
	public final static String X_VERSION_VALUE = "x-version";

	private LoyaltyDocumentationConstants() {
		throw new IllegalStateException("LoyaltyDocumentationConstants class");
	}
	
}
