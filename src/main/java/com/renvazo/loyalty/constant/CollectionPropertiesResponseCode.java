/*
 * Lists the response codes for collection property operations. Each constant in the first group
 * builds its code by joining four parts in order: the loyalty service code, the entity code CPP,
 * an operation code, and a success or error code, all taken from ResponseCode. The later constants
 * hold validation.collection.properties.* message keys instead of composed codes. getCode returns
 * whichever string the constant was built with.
 */
package com.renvazo.loyalty.constant;

/**
 * ENTITY_COLLECTIONPROPERTY must stay declared first, because the constants after it read its code
 * while they are initialized in declaration order.
 */
public enum CollectionPropertiesResponseCode {

	/** ENTITY CODE */
	ENTITY_COLLECTIONPROPERTY("CPP"),

	/** SERVICE + ENTITY + OPERATION + ERROR CODE */

	/* Success Code */
	COLLECTIONPROPERTY_CREATE_SUCCESS(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_CREATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTIONPROPERTY_FIND_SUCCESS(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Built from the same parts as COLLECTIONPROPERTY_FIND_SUCCESS, so both return the identical
	 * code; tell them apart by constant, not by string.
	 */
	COLLECTIONPROPERTY_FIND_ALL_SUCCESS(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_FIND.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTIONPROPERTY_UPDATE_SUCCESS(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	/**
	 * Same parts as COLLECTIONPROPERTY_UPDATE_SUCCESS, so the two codes are equal strings.
	 */
	COLLECTIONPROPERTY_PATCH_UPDATE_SUCCESS(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_UPDATE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),
	COLLECTIONPROPERTY_DELETE_SUCCESS(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_DELETE.getCode() + ResponseCode.SUCCESS_CODE.getCode()),

	/* Error Codes */
	COLLECTIONPROPERTY_ALREADY_EXISTS(ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_COMMON.getCode()
			+ ResponseCode.ERROR_ALREADY_EXISTS.getCode()),
	COLLECTIONPROPERTY_NOT_EXISTS(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_NOT_FOUND.getCode()),

	/* Common Error Code */
	ERORR_CODE_VALIDATION(
			ResponseCode.SERVICE_LOYALTY.getCode() + ENTITY_COLLECTIONPROPERTY.getCode() + ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode()),

	/**
	 * Collection properties
	 */
	COLLECTIONPROPERTY_NO_CONTENT("validation.collection.properties.no.content"),

	/**
	 * Like the constant above, this one and the rest carry a validation message key, not a
	 * composed code.
	 */
	COLLECTION_PROPERTY_VALUE_NULL("validation.collection.properties.value.null"),

	COLLECTION_PROPERTIES_DUPLICATE("validation.collection.properties.name.duplicate"),

	COLLECTION_PROPERTIES_KEY_DUPLICATE("validation.collection.properties.key.duplicate"),

	COLLECTION_PROPERTIES_VALUE_INVALID("validation.collection.properties.value.invalid"),

	UPDATE_COLLECTION_PROPERTIES_VALIDATE("validation.collection.properties.update"),

	ERROR_COLLECTION_PROPERTY_NAME_REQUIRED("validation.collection.properties.name.required");

	/**
	 * Attribute for Status Code
	 */
	private String code;

	/** ResponseCode contructor with parameter. */
	CollectionPropertiesResponseCode(final String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
