/*
 * Defines the response codes for rules and rule sets. Outcome codes join ResponseCode fragments
 * with the "RU" or "RS" entity fragment when the enum loads. The validation failures for names,
 * dates, actions, conditions, status and rewards are fixed keys. getCode() returns the stored
 * string.
 */
package com.renvazo.loyalty.constant;

public enum RuleResponseCode {
	/**
	 * Both entity fragments must stay above the composed constants that read them.
	 */
	ENTITY_RULE("RU"),
	ENTITY_RULE_SET("RS"),
	/**
	 * This resolves to "LY" + "RU" + "C" + "0000" = "LYRUC0000".
	 */
	RULE_CREATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULE.getCode() +  ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	RULE_FIND_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULE.getCode() +  ResponseCode.OPERATION_FIND.getCode()  + ResponseCode.SUCCESS_CODE.getCode()),
	RULE_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULE.getCode() +  ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	RULE_DELETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULE.getCode() +  ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * It has the same parts as the find code, so it is also "LYRUR0000".
	 */
	RULE_FIND_ALL_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULE.getCode() +  ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	RULE_NOT_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() +ENTITY_RULE.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * Built from the "RS" fragment, this gives "LYRS0000002", the same string as
	 * RULESET_NOT_EXISTS in RuleSetResponseCode.
	 */
	RULE_SET_NOT_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() +ENTITY_RULE_SET.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * The keys from here on are literals and do not depend on ResponseCode.
	 */
	RULE_INVALID_NAME("validation.rule.name.length"),
	RULE_INVALID_DATE("validation.rule.date.invalid"),
	RULE_INVALID_DATE_RANGE("validation.rule.date.range.invalid"),
	RULE_INVALID_DESCRIPTION("validation.rule.description.optional.invalid"),
	RULE_INVALID_MESSAGE("validation.rule.message.invalid"),
	RULE_INVALID_ACTION_NAME("validation.rule.action.name.invalid"),
	RULE_INVALID_CONDITION_DATA_MISSED("validation.rule.conditiondata.missed"),
	RULE_INVALID_CONDITION_DATA("validation.rule.conditiondata.invalid"),
	RULE_INVALID_LOCALE_RULE_INFO("validation.rule.ruleinformation.locales.invalid"),
	ERROR_INVALID_PAGE_SIZE("validation.rule.page.size.required"),
	RULE_DELETE_FAILURE_INVALID_STATUS("validation.rule.status.active"),
	RULE_INVALID_EVENT_TYPE_CHANGE("validation.rule.eventtype.invalid"),
	RULE_INVALID_STATUS("validation.rule.status.empty"),
	RULE_INVALID_STATUS_WITH_REWARD_TYPE("validation.rule.status.set.active"),
	RULE_INVALID_DUPLICATE_REWARDS("validation.rule.action.rewardtype.duplicate"),
	RULE_ACTION_REWARD_TYPE_NULL("validation.rule.action.rewardtype.null"),
	RULE_ACTION_CLASS_NAME_INVALID("validation.rule.action.classname.invalid"),
	RULE_ACTION_FORMULA_INVALID("validation.rule.action.formula.invalid"),
	RULE_EXPIRED_DATE("validation.rule.endtime.expired")
	;
	private String code;

	private RuleResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
