/*
 * Holds the response codes for rule sets. It builds them from the service and operation fragments
 * in ResponseCode, but takes two outcome fragments from its own constants. The remaining entries
 * are fixed validation keys.
 */
package com.renvazo.loyalty.constant;

public enum RuleSetResponseCode {
	ENTITY_RULESET("RS"),

	/**
	 * This matches ResponseCode.SUCCESS_CODE, and ERROR_CODE below matches ERROR_ALREADY_EXISTS.
	 * Both must be declared before the constants that read them.
	 */
	SUCCESS_CODE("0000"),

	ERROR_CODE("0001"),

	/**
	 * This resolves to "LY" + "RS" + "C" + "0000" = "LYRSC0000".
	 */
	PROMOTIONGROUP_CREATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULESET.getCode()
			+ ResponseCode.OPERATION_CREATE.getCode() + SUCCESS_CODE.getCode()),

	/**
	 * This gives "LYRSC0001", which differs from the create success code only in its last digit.
	 */
	RULESET_CREATE_FAILURE(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULESET.getCode() + ResponseCode.OPERATION_CREATE.getCode()
					+ ERROR_CODE.getCode()),

	/**
	 * This resolves to "LYRS0000002".
	 */
	RULESET_NOT_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULESET.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),

	RULESET_ALREADY_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULESET.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),

	ERROR_RULESET_LOCALE_VALUE_INVALID("validation.ruleset.locale.value.invalid"),
	ERROR_RULESET_NAME_VALUE_INVALID("validation.ruleset.name.value.invalid"),
	ERROR_RULESET_DATE_VALUE_INVALID("validation.ruleset.date.value.invalid"),
	ERROR_RULESET_STATUS_VALUE_INVALID("validation.ruleset.status.value.null"),
	ERROR_RULESET_INVALID_PAGE_SIZE("validation.ruleset.page.size.required"),
	RULE_SET_INVALID_DELETE_STATUS("validation.ruleset.status.active.invalid"),
	RULE_SET_ACTIVE_RULES("validation.ruleset.rules.active"),
	RULE_SET_EXPIRED_DATE("validation.ruleset.endtime.expired")
	;

	private String code;

	private RuleSetResponseCode(String constantsValue) {
		this.code = constantsValue;
	}

	public String getCode() {
		return code;
	}

}
