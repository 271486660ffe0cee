/*
 * Defines the response codes for loyalty event operations. Outcome constants build their code at
 * class load by joining service, operation and result fragments from ResponseCode with this enum's
 * own entity fragment. Validation constants instead hold fixed dotted keys. Callers read either
 * kind through getCode(), so a success code and a validation key come back as the same type of
 * plain string.
 */
package com.renvazo.loyalty.constant;

public enum LoyaltyEventResponseCode {
	
	/**
	 * Entity fragment used in every composed code below. It must stay declared first, because an
	 * enum constant's constructor arguments can only read constants that are already built.
	 */
	ENTITY_LOYALTY_EVENT("EV"),
	/**
	 * Concatenation gives "LY" + "EV" + "C" + "0000" = "LYEVC0000". Every success code here is
	 * nine characters long.
	 */
	LOYALTYEVENT_CREATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_EVENT.getCode() +  ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTYEVENT_FIND_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_EVENT.getCode() +  ResponseCode.OPERATION_FIND.getCode()  + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTYEVENT_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_EVENT.getCode() +  ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This uses the same update fragment as the line above, so both constants carry the identical
	 * string "LYEVU0000" and cannot be told apart by code alone.
	 */
	LOYALTYEVENT_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_EVENT.getCode() +  ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	LOYALTYEVENT_DELETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_EVENT.getCode() +  ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * It has the same parts as the find constant, so the code is also "LYEVR0000".
	 */
	LOYALTYEVENT_FIND_ALL_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_EVENT.getCode() +  ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * This also yields "LYEVD0000", the same string as the delete constant two lines up.
	 */
	LOYALTYEVENT_DLETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_EVENT.getCode() +ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Error codes use the three-character common operation instead of an operation letter. That
	 * gives "LY" + "EV" + "000" + "0001" = "LYEV0000001", eleven characters.
	 */
	LOYALTYEVENT_ALREADY_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode()+ ENTITY_LOYALTY_EVENT.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	LOYALTYEVENT_NOT_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() +ENTITY_LOYALTY_EVENT.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_LOYALTY_EVENT.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),
	
	//Validations
	ERROR_LOYALTYEVENT_NAME_REQUIRED("validation.loyaltyevent.name.required"),
	/**
	 * From here on the codes are literal dotted keys. They do not change if the ResponseCode
	 * fragments are edited.
	 */
	ERROR_LOYALTYEVENT_ID_REQUIRED("validation.loyaltyevent.id.required"),
	ERROR_LOYALTYEVENT_ID_INVALID("validation.loyaltyevent.id.invalid"),
	ERROR_LOYALTYEVENT_NAME_EMTPY("validation.loyaltyevent.name.empty"),
	ERROR_LOYALTYEVENT_NAME_LENGTH("validation.loyaltyevent.name.length"),
	ERROR_LOYALTYEVENT_DESCRIPTION_LENGTH("validation.loyaltyevent.description.length"),
	ERROR_LOYALTYEVENT_STARTTIME_INVALID("validation.loyaltyevent.starttime.invalid"),
	ERROR_LOYALTYEVENT_ENDTIME_INVALID("validation.loyaltyevent.endtime.invalid"),
	ERROR_LOYALTYEVENT_ENDTIME_STARTTIME_INVALID("validation.loyaltyevent.endtimesmallerthanstarttime.invalid"),
	/**
	 * The key sits under collections rather than loyaltyevent, and LoyaltyRewardResponseCode uses
	 * the same key for its collection-id check.
	 */
	ERROR_LOYALTYEVENT_VALID_COLLECTION_ID_INVALID("validation.collections.id.invalid"),
	
	ERROR_LOYALTYEVENT_INVALID_EVENTPROPERTY("validation.property.required"),

	ERROR_LOYALTYEVENT_NAME_LENGTH_EMPTY("validation.loyaltyevent.name.empty.length"),
	ERROR_LOYALTYEVENT_STATUS_NULL("validation.loyaltyevent.status.null"),
	ERROR_LOYALTYEVENT_EVENTPROPERTY("validation.loyaltyevent.eventproperty.duplicate"),
	ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDNAME("validation.loyaltyevent.eventproperty.name.empty.length"),
	ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDVALUE("validation.loyaltyevent.eventproperty.value.empty.length"),
	ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDTYPE("validation.loyaltyevent.eventproperty.type.null"),
	ERROR_LOYALTYEVENT_EVENTPROPERTY_PROPTYPE_PROPVALUE_MISMATCH("validation.loyaltyevent.eventproperty.type.value.mismatch"),
	ERROR_LOYALTYEVENT_EVENTPROPERTY_PROPTYPE_NEGATIVE("validation.loyaltyevent.eventproperty.negative"),
	ERROR_LOYALTYEVENT_EVENTPROPERTY_PROP_RULE("validation.loyaltyevent.eventproperty.rule"),
	ERROR_LOYALTYEVENT_INVALID_LOYALTYPROPERTY("validation.collection.loyalty.property.invalid")
	;

	/**
	 * The constructor assigns this once per constant, and nothing in this enum writes it again.
	 */
	private String code;

	private LoyaltyEventResponseCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
