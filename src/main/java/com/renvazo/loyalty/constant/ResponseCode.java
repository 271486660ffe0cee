/*
 * Supplies the shared fragments that the other response-code enums join together: a two-letter
 * service, an operation letter or the three-digit common operation, and a four-digit outcome. It
 * also carries some dotted validation keys for direct use.
 */
package com.renvazo.loyalty.constant;

public enum ResponseCode {
	REASON_SUFFIX("-REASON"),
	// SERVICE
	SERVICE_LOYALTY("LY"),

	// ENTITIES
	ENTITY_COMMON("EE"),

	// COMMON OPERATION
	OPERATION_COMMON("000"),

	// SUCCESS
	SUCCESS_CODE("0000"),

	// ERROR
	ERROR_ALREADY_EXISTS("0001"),
	ERROR_NOT_FOUND("0002"),
	ERROR_VALIDATION("0003"),
	ERROR_UNKNOWN("9999"),
	/**
	 * This has the same value, "0004", as INVALID_COLLECTION_ID below.
	 */
	ERROR_NOT_FOUND_FOR_SEARCH("0004"),
	ERROR_INVALID_PAGE_SIZE("invalid.pagesize"),
	ERROR_NEGATIVE_VALUE("negative.value"),
	ERROR_ENDTIME_PASTDATE("endtime.pastdate"),
	ERROR_PROPERTY_VALUE("validation.properties.value"),
	ERROR_LOCALE_REQUIRED("validation.locale.required"),
	ERROR_LOCALE_VALIDATION("validation.locale.validation"),
	
	
	ERROR_RULEENGINE_VALIDATION("validation.rule.ruleengine.error"),
	

	ERROR_PROPERTIES_SIZE_MAX_SIZE_VALIDATION("validation.properties.max.size.validation"),

	// Operation
	OPERATION_CREATE("C"),
	OPERATION_FIND("R"),
	OPERATION_UPDATE("U"),
	OPERATION_DELETE("D"),
	INVALID_LOCALE("0999"),
	INVALID_COLLECTION_ID("0004"),
	OPERATION_VALIDATE("VAL");

	private String code;

	private ResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
