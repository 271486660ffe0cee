package com.renvazo.loyalty.constant;

/**
 * @category Transaction
 *
 */
public enum TransactionResponseCode {

	/** The entity string value. */
	ENTITY_TRANSACTION("TR"),

	/** The success transaction create. */
	TRANSACTION_CREATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_CREATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),

	/** The transaction search success. */
	TRANSACTION_FIND_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),

	/** The transaction search success. */
	TRANSACTION_FIND_ALL_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_FIND.getCode()+ResponseCode.SUCCESS_CODE.getCode()),

	/** The success transaction update. */
	TRANSACTION_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_UPDATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),

	/** The success transaction patch update. */
	TRANSACTION_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_UPDATE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),

	/** The success transaction delete. */
	TRANSACTION_DELETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_DELETE.getCode()+ResponseCode.SUCCESS_CODE.getCode()),

	/** The already transaction exists. */
	TRANSACTION_ALREADY_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_ALREADY_EXISTS.getCode()),

	/** The transaction not exists. */
	TRANSACTION_NOT_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_NOT_FOUND.getCode()),

	/** The eroror code Validation. */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_LOYALTY.getCode()+ENTITY_TRANSACTION.getCode()+ResponseCode.OPERATION_COMMON.getCode()+ResponseCode.ERROR_VALIDATION.getCode()),

	/** The error transaction identifier required. */
	ERROR_TRANSACTION_IDENTIFIER_REQUIRED("validation.transaction.identifier.required"),

	/** The error transaction identifier empty. */
	ERROR_TRANSACTION_IDENTIFIER_EMTPY("validation.transaction.identifier.null.empty"),

	/** The error transaction identifier length. */
	ERROR_TRANSACTION_IDENTIFIER_LENGTH("validation.transaction.identifier.length"),

	/** The error transaction identifier special character validation. */
	ERROR_TRANSACTION_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.transaction.identifier.specical.character.space"),

	/** The error transaction user inactive. */
	ERROR_TRANSACTION_USER_INACTIVE("validation.transaction.user.inactive"),

	/** The error transaction blocked. */
	ERROR_TRANSACTION_TRANSACTION_BLOCKED("validation.transaction.transaction.blocked"),

	/** The error transaction redeem blocked. */
	ERROR_TRANSACTION_REDEEM_TRANSACTION_BLOCKED("validation.transaction.redeem.transaction.blocked"),

	/** The error transaction type required. */
	ERROR_TRANSACTION_TYPE_REQUIRED("validation.transaction.type.required"),

	/** The error transaction points value. */
	ERROR_TRANSACTION_POINTS_VALUE_INVALID("validation.transaction.points.value.invalid"),

	/** The error transaction reward type empty. */
	ERROR_TRANSACTION_REWARD_TYPE_EMTPY("validation.transaction.reward.type.null.empty"),

	/** The error transaction event identifier empty. */
	ERROR_TRANSACTION_EVENT_ID_EMTPY("validation.transaction.event.identifier.null.empty"),

	/** The error transaction reward type notfound. */
	ERROR_TRANSACTION_REWARD_TYPE_NOTFOUND("validation.transaction.reward.type.notfound"),

	/** The error transaction event reward type inactive. */
	ERROR_TRANSACTION_EVENT_REWARD_TYPE_INACTIVE("validation.transaction.event.reward.type.inactive"),

	/** The error transaction parentid required. */
	ERROR_TRANSACTION_PARENT_ID_REQUIRED("validation.transaction.parentid.required"),

	/** The error transaction already used. */
	ERROR_TRANSACTION_ALREADY_USED("validation.transaction.already.used"),

	/** The error transaction invalid page size. */
	ERROR_TRANSACTION_INVALID_PAGE_SIZE("validation.transaction.invalid.page.size"),

	/** The error transaction invalid expirytime. */
	ERROR_TRANSACTION_INVALID_EXPIRYTIME("validation.transaction.invalid.expirytime"),

	/** The error transaction cycle transaction not possible. */
	ERROR_TRANSACTION_CYCLE_TRANSACTION_NOT_POSSIBLE("validation.transaction.cycle.transaction.not.possible"),

	/** The error transaction invalid parent. */
	ERROR_TRANSACTION_INVALID_PARENT("validation.transaction.invalid.parent"),

	/** The error transaction not valid for redeem. */
	ERROR_TRANSACTION_INVALID_REDEEM("validation.transaction.invalid.redeem"),

	/** The error transaction process failed. */
	ERROR_TRANSACTION_PROCESS_FAILED("validation.transaction.process.failed"),

	/** The error transaction rule failed. */
	ERROR_TRANSACTION_RULE_FAILED("validation.transaction.create.condition.failed"),

	/** The error transaction reward not eligible. */
	ERROR_TRANSACTION_REWARD_NOT_ELIGIBLE("validation.transaction.reward.not.eligible"),

	/** The error transaction effective date is invalid. */
	ERROR_TRANSACTION_EFFECTIVE_DATE_INVALID("validation.transaction.effective.date.invalid"),

	/** The error transaction property not exists. */
	ERROR_TRANSACTION_PROPERTY_NOT_EXISTS("validation.transaction.property.not.exists"),

	/** The error transaction property name required. */
	ERROR_TRANSACTION_PROPERTY_NAME_REQUIRED("validation.transaction.property.name.required"),

	/** The error transaction property name empty. */
	ERROR_TRANSACTION_PROPERTY_NAME_EMTPY("validation.transaction.property.name.empty"),

	/** The error transaction property name length. */
	ERROR_TRANSACTION_PROPERTY_NAME_LENGTH("validation.transaction.property.name.length"),

	/** The error transaction reward value should be less than the parent value. */
	ERROR_TRANSACTION_EVENT_REWARD_VALUE_SHOULD_BE_LESS("validation.transaction.reward.value.should.lessthan.parent.otrvalue");

	/** The code. */
	private String code;

	/**
	 * @description Creates a new TransactionResponseCode object.
	 *
	 * @param code The corresponding response message code.
	 */
	private TransactionResponseCode(String code) {
		// A value takes one of two forms. Composite response codes join the service, entity,
		// operation and result fragments in that order. Dotted message keys look like
		// validation.transaction.type.required. ENTITY_TRANSACTION must stay the first constant,
		// because the composite constants read its code while the enum initializes. Values are not
		// unique. TRANSACTION_FIND_SUCCESS and TRANSACTION_FIND_ALL_SUCCESS build the same string,
		// and so do TRANSACTION_UPDATE_SUCCESS and TRANSACTION_PATCH_UPDATE_SUCCESS. A code value
		// therefore cannot be mapped back to a single constant, and any reverse lookup by value
		// must expect duplicates.
		this.code = code;
	}

	/**
	 * @description This method will return the TransactionResponseCode code as
	 *              String.
	 *
	 * @example This example shows why this method is used.
	 * <tt>
	 * String tnxResponseValue = TransactionResponseCode.TRANSACTION_NOT_EXISTS.getCode();
	 * </tt>
	 *
	 * @return The TransactionResponseCode code as String.
	 */
	public String getCode() {
		// For ENTITY_TRANSACTION this returns only the entity fragment TR, not a complete response
		// code.
		return code;
	}
}
