/*
 * Validates a batch update of collection properties. It checks the locale, then walks the
 * properties in order: each one needs a non-empty name, and a property with a non-empty value is
 * passed with its name to LoyaltyUtil.propertyValidate. Finally the business id must be positive.
 * The first failed check throws ValidateException, so properties after a bad one are not
 * inspected.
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

/**
 * Validate Update collection-property request
 * 
 */
@Component
public class UpdateCollectionPropertyValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionPropertyValidator.class);

	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CollectionPropertyRequestInternal collectionPropertyRequestInternal = (CollectionPropertyRequestInternal) model;
		LoyaltyUtil.validateLocale(collectionPropertyRequestInternal.getLocale());
		for (CollectionProperty collectionPropertyCreateRequest : collectionPropertyRequestInternal
				.getCollectionProperties()) {
			// The name is not trimmed, so a name of only spaces passes this check.
			if ((collectionPropertyCreateRequest.getName() == null)
					|| (collectionPropertyCreateRequest.getName().isEmpty())) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(
						CollectionPropertiesResponseCode.ERROR_COLLECTION_PROPERTY_NAME_REQUIRED.getCode());
			}
			// Properties with a null or empty value skip value validation and are accepted on
			// their name alone.
			if ((collectionPropertyCreateRequest.getName() != null)
					&& (!collectionPropertyCreateRequest.getName().isEmpty())
					&& (collectionPropertyCreateRequest.getValue() != null)
					&& (!collectionPropertyCreateRequest.getValue().isEmpty())) {
				LoyaltyUtil.propertyValidate(collectionPropertyCreateRequest.getName(),
						collectionPropertyCreateRequest.getValue());
			}
		}

		// Checked after the loop, so a bad property is reported before a non-positive business id;
		// zero is rejected as well.
		if (collectionPropertyRequestInternal.getBusinessId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS,"Exit");
	}

}
