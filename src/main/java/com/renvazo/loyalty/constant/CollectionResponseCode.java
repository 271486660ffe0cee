/*
 * Lists the response codes for collection operations. Each composed constant joins, in order, the
 * loyalty service code from ResponseCode, the entity code CO, an operation code, and a success or
 * error code; for example, create success is service + CO + create + success. The constants after
 * the validation group hold validation.collection.* or validation.collections.* message keys
 * instead. getCode returns the stored string.
 */
package com.renvazo.loyalty.constant;

/**
 * --------------------------------------------------------------------
 * -------------- COLLECTION MANAGEMENTS COMMON RESPONSE CODE ----------
 * -------------- FORMAT => Service + Entity + Operation + Error  -------
 */

public enum CollectionResponseCode {

	/** ENTITY CODE */
	ENTITY_COLLECTION("CO"),

	/** SERVICE + ENTITY + OPERATION + ERROR CODE */


	/* Success Code */
	COLLECTION_CREATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * COLLECTION_FIND_SUCCESS and COLLECTION_FIND_ALL_SUCCESS both use the find operation, so
	 * their codes are equal strings.
	 */
	COLLECTION_FIND_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Same parts as COLLECTION_UPDATE_SUCCESS, which gives the identical code.
	 */
	COLLECTION_PATCH_UPDATE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_DELETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTION_FIND_ALL_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Same parts as COLLECTION_DELETE_SUCCESS, so the two constants return the same code.
	 */
	COLLECTION_DLETE_SUCCESS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),

	/* Error Codes */
	COLLECTION_ALREADY_EXISTS(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode() + ResponseCode.OPERATION_COMMON.getCode()
					+ ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	/**
	 * Error codes use the common operation part in place of a specific create, find, update or
	 * delete part.
	 */
	COLLECTION_NOT_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),

	/* Common Error Code */
	ERORR_CODE_VALIDATION(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTION.getCode()
			+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),

	/**
	 * Response code for collection
	 */

	ERROR_COLLECTION_NAME_REQUIRED("validation.collection.name.required"),

	/**
	 * These constants carry message keys, not composed codes, so getCode returns text such as
	 * validation.collection.id.required.
	 */
	ERROR_COLLECTION_ID_REQUIRED("validation.collection.id.required"),
	
	ERROR_COLLECTION_ID_INVALID("validation.collection.id.invalid"),

	ERROR_COLLECTION_NAME_EMTPY("validation.collection.name.empty"),

	ERROR_COLLECTION_NAME_LENGTH("validation.collection.name.length"),

	ERROR_COLLECTION_DESCRIPTION_LENGTH("validation.collection.description.length"),

	ERROR_COLLECTION_CURRENCY_REQUIRED("validation.collection.currency.required"),

	ERROR_COLLECTION_LOCALE_REQUIRED("validation.collection.locale.required"),

	ERROR_COLLECTION_TIMEZONE_REQUIRED("validation.collection.timezone.required"),

	ERROR_COLLECTION_TIMEZONE_INVALID("validation.collection.timezone.invalid"),

	/**
	 * The business id keys use the plural prefix validation.collections, unlike the collection
	 * keys above; match it exactly when looking a key up.
	 */
	ERROR_COLLECTION_VALID_BUSINESS_ID_REQUIRED("validation.collections.businessid.required"),

	ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID("validation.collections.businessid.invalid"),

	ERROR_COLLECTION_DEFAULT_LOCALE_INVALID("validation.collections.default.locale.invalid");

	/**
	 * Attribute for Status Code
	 */
	private String code;

	/** ResponseCode contructor with parameter. */
	CollectionResponseCode(final String code) {
		this.code = code;
	}

	/**
	 * Returns the code set at construction; the field is assigned once for each constant.
	 */
	public String getCode() {
		return code;
	}

}
