/*
 * Holds the response codes for loyalty records. Outcome codes are built at class load from
 * ResponseCode fragments plus the "LO" entity fragment. The validation, export and filter errors
 * are fixed keys. getCode() returns whichever string a constant stores.
 */
package com.renvazo.loyalty.constant;

public enum LoyaltyResponseCode {
	/**
	 * This must come before the composed constants, because their constructors read its code while
	 * they are being built.
	 */
	ENTITY_LOYALTY("LO"),
	ENTITY_RULE("RU"),
	/**
	 * "LY" + "LO" + "C" + "0000" gives "LYLOC0000".
	 */
	LOYALTY_CREATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY.getCode() +  ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTY_FIND_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY.getCode() +  ResponseCode.OPERATION_FIND.getCode()  + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTY_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY.getCode() +  ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This shares "LYLOU0000" with the update constant above.
	 */
	LOYALTY_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY.getCode() +  ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTY_DELETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY.getCode() +  ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * It has the same parts as the find constant, so it is also "LYLOR0000".
	 */
	LOYALTY_FIND_ALL_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY.getCode() +  ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Validation failures resolve to "LY" + "LO" + "000" + "0003" = "LYLO0000003".
	 */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	LOYALTY_ALREADY_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode()+ ENTITY_LOYALTY.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	LOYALTY_NOT_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() +ENTITY_LOYALTY.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	
	//Validations

	ERROR_LOYALTY_IDENTIFIER_REQUIRED("validation.loyalty.userid.required"),
	ERROR_LOYALTY_IDENTIFIER_EMTPY("validation.loyalty.userid.null.empty"),
	ERROR_LOYALTY_IDENTIFIER_LENGTH("validation.loyalty.userid.length"),
	ERROR_LOYALTY_IDENTIFIER_MISMATCH("validation.loyalty.userid.mismatch"),
	ERROR_LOYALTY_IDENTIFIER_SPECIAL_CHARACTER_SPACE("validation.loyalty.userid.specical.character.space"),
	/**
	 * Validation keys such as this one are plain literals, so they do not depend on ResponseCode.
	 */
	ERROR_LOYALTY_INVALID_PAGE_SIZE("validation.loyalty.invalid.page.size"),
	ERROR_LOYALTY_PROPERTY_NOT_EXISTS("validation.loyalty.property.not.exists"),
	ERROR_LOYALTY_PROPERTY_NAME_REQUIRED("validation.loyalty.property.name.required"),
	ERROR_LOYALTY_PROPERTY_NAME_EMTPY("validation.loyalty.property.name.empty"),
	ERROR_USER_PROPERTY_NAME_LENGTH("validation.loyalty.property.name.length"),
	ERROR_PROPERTY_DUPLICATE_FOUND("validation.properties.duplicate.found"),
	ERROR_VALIDATOR_CLASS_NOT_FOUND("validation.class.not.found"),
	/**
	 * This key and the next, like unprocessable.entity below, lack the validation. prefix that the
	 * other keys here use.
	 */
	ERROR_EXPORT_NOT_GENERATED("export.sheet.not.generated"),
	ERROR_EXPORT_SHEET_NOT_FOUND("export.sheet.not.found"),
	ERROR_PARAM_NOT_ALLOWED_FILTER("validation.loyalty.param.not.allowed.filter"),
	ERROR_UNPROCESSABLE_ENTITY("unprocessable.entity"),
	ERROR_LOYALTY_NOTE_LENGTH("validation.loyalty.note.length");

	private String code;
	private LoyaltyResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
	
}
