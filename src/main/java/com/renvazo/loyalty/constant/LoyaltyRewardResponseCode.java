/*
 * Lists the response codes for loyalty reward operations. Each outcome constant joins the service,
 * operation and result fragments from ResponseCode around the "LR" entity fragment, all evaluated
 * once when the enum loads. The later constants are fixed dotted validation keys for names,
 * symbols, currency, locale, timezone and collection checks. getCode() returns the stored string.
 */
package com.renvazo.loyalty.constant;

public enum LoyaltyRewardResponseCode {
	/**
	 * This must stay ahead of the composed constants that read its code during their construction.
	 */
	ENTITY_LOYALTY_REWARD("LR"),
	/**
	 * This resolves to "LY" + "LR" + "C" + "0000" = "LYLRC0000".
	 */
	LOYALTYREWARD_CREATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_REWARD.getCode() +  ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTYREWARD_FIND_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_REWARD.getCode() +  ResponseCode.OPERATION_FIND.getCode()  + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTYREWARD_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_REWARD.getCode() +  ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * It is built from the same parts as the update code, so it is also "LYLRU0000".
	 */
	LOYALTYREWARD_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_REWARD.getCode() +  ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTYREWARD_DELETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_REWARD.getCode() +  ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This is identical in parts to the find code and gives "LYLRR0000".
	 */
	LOYALTYREWARD_FIND_ALL_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_REWARD.getCode() +  ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * It gives "LYLRD0000", the same string as the delete constant above.
	 */
	LOYALTYREWARD_DLETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_REWARD.getCode() +ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * The common operation "000" plus "0001" gives "LYLR0000001", eleven characters.
	 */
	LOYALTYREWARD_ALREADY_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode()+ ENTITY_LOYALTY_REWARD.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	LOYALTYREWARD_NOT_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() +ENTITY_LOYALTY_REWARD.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	/**
	 * This resolves to "LYLR0000003".
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_REWARD.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	
	//Validations
	ERROR_LOYALTYREWARD_NAME_REQUIRED("validation.loyaltyreward.name.required"),
	ERROR_LOYALTYREWARD_ID_REQUIRED("validation.loyaltyreward.id.required"),
	ERROR_LOYALTYREWARD_ID_INVALID("validation.loyaltyreward.id.invalid"),
	ERROR_LOYALTYREWARD_NAME_EMTPY("validation.loyaltyreward.name.empty"),
	ERROR_LOYALTYREWARD_NAME_LENGTH("validation.loyaltyreward.name.length"),
	ERROR_LOYALTYREWARD_SYMBOL_EMTPY("validation.loyaltyreward.symbol.empty"),
	ERROR_LOYALTYREWARD_SYMBOL_LENGTH("validation.loyaltyreward.symbol.length"),
	ERROR_LOYALTYREWARD_SYMBOL_REQUIRED("validation.loyaltyreward.symbol.required"),
	ERROR_LOYALTYREWARD_CURRENCY_REQUIRED("validation.loyaltyreward.currency.required"),
	ERROR_LOYALTYREWARD_LOCALE_REQUIRED("validation.loyaltyreward.locale.required"),
	ERROR_LOYALTYREWARD_TIMEZONE_REQUIRED("validation.loyaltyreward.timezone.required"),
	ERROR_LOYALTYREWARD_TIMEZONE_INVALID("validation.loyaltyreward.timezone.invalid"),
	/**
	 * This key and the next two sit under collections rather than loyaltyreward.
	 */
	ERROR_LOYALTYREWARD_VALID_BUSINESS_ID_REQUIRED("validation.collections.businessid.required"),
	/**
	 * It is the same key that LoyaltyEventResponseCode uses for its collection-id check.
	 */
	ERROR_LOYALTYREWARD_VALID_COLLECTION_ID_INVALID("validation.collections.id.invalid"),
	ERROR_LOYALTYREWARD_DEFAULT_LOCALE_INVALID("validation.collections.default.locale.invalid"),
	ERROR_LOYALTYREWARD_NAME_LENGTH_EMPTY("validation.loyaltyreward.name.empty.length"),
	ERROR_LOYALTYREWARD_SYMBOL_LENGTH_EMPTY("validation.loyaltyreward.symbol.empty.length"),
	ERROR_LOYALTYREWARD_STATUS_NULL("validation.loyaltyreward.status.null"),
	ERROR_LOYALTYREWARD_NAME_CANNOTBEUPDATE_RULE("validation.loyaltyreward.name.rule")
	;
	/**
	 * The constructor assigns this once per constant, and only getCode reads it.
	 */
	private String code;

	private LoyaltyRewardResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
