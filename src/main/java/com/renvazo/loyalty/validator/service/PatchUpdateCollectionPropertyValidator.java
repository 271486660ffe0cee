/*
 * Validates a patch to a collection's properties: it requires a positive business id, checks the
 * locale, then walks the submitted properties. Each property must have a name, and named, valued
 * pairs go to LoyaltyUtil.propertyValidate. The first failing check throws ValidateException and
 * stops the walk, so later properties are not examined.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.CollectionPropertiesResponseCode;
import com.renvazo.loyalty.constant.CollectionResponseCode;
import com.renvazo.loyalty.model.exchange.CollectionProperty;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PatchUpdateCollectionPropertyValidator implements ValidatorComponent {

	/**
	 * Constants for Method preProcess
	 */
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateCollectionPropertyValidator.class);

	/**
	 * Validates the business id, the locale and each collection property's name and value.
	 * 
	 * @param model
	 */
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CollectionPropertyRequestInternal collectionPropertyRequestInternal = (CollectionPropertyRequestInternal) model;
		// Zero or negative business ids are rejected before the locale or any property is looked
		// at.
		if (collectionPropertyRequestInternal.getBusinessId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(
					CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_REQUIRED.getCode());
		}
		LoyaltyUtil.validateLocale(collectionPropertyRequestInternal.getLocale());

		// The property list must be non-null for this loop; an empty list passes with no property
		// checks.
		for (CollectionProperty collectionPropertyCreateRequest : collectionPropertyRequestInternal.getCollectionProperties()) {
			// isEmpty does not trim, so a name made only of spaces passes this check.
			if (collectionPropertyCreateRequest.getName() == null || collectionPropertyCreateRequest.getName().isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(
						CollectionPropertiesResponseCode.ERROR_COLLECTION_PROPERTY_NAME_REQUIRED.getCode());
			}

			// A property with a null or empty value skips propertyValidate and is accepted as is.
			if (collectionPropertyCreateRequest.getName() != null
					&& !collectionPropertyCreateRequest.getName().isEmpty()
					&& collectionPropertyCreateRequest.getValue() != null
					&& !collectionPropertyCreateRequest.getValue().isEmpty()) {
				LoyaltyUtil.propertyValidate(collectionPropertyCreateRequest.getName(), collectionPropertyCreateRequest.getValue());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
