/*
 * Response codes for rule settings, each built by joining a loyalty service segment, the rule
 * entity segment, an operation segment and a result segment from ResponseCode.
 */
package com.renvazo.loyalty.constant;

public enum RuleSettingResponseCode {

	/**
	 * Holds only the entity segment, not a full code, and must stay declared before the other
	 * constants, since they read its value while the enum initializes.
	 */
	ENTITY_RULES("RE"),

	RULES_INVALID_LOCALE(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_RULES.getConstantsValue()+ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.INVALID_LOCALE.getCode()),

	RULES_INVALID_COLLECTIONID(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_RULES.getConstantsValue()+ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.INVALID_COLLECTION_ID.getCode()),

	RULE_SETTINGS_FIND_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_RULES.getConstantsValue()+ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),
		
	/**
	 * An empty find result reuses the not-found result segment under the find operation.
	 */
	RULE_SETTINGS_EMPTY_DATA(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_RULES.getConstantsValue() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),

	VALIDATE_DROOLS_SUCESSS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_RULES.getConstantsValue()+ResponseCode.OPERATION_VALIDATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),

	UPDATE_DROOLS_SUCESSS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_RULES.getConstantsValue()+ResponseCode.OPERATION_UPDATE.getCode()+ResponseCode.SUCCESS_CODE.getCode());
	
	private String constantsValue;
	
	private RuleSettingResponseCode(String constantsValues){
		this.constantsValue = constantsValues;
	}

	/**
	 * @return the constantsValue
	 */
	public String getConstantsValue() {
		return constantsValue;
	}



	
}
