/*
 * Guards a single collection lookup by rejecting a non-positive business id or collection id,
 * logging entry, each failure and exit at debug level.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.CollectionResponseCode;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Holds no instance state; both fields are static constants used only for debug logging.
 */
@Component
public class FindCollectionValidator implements ValidatorComponent {

	/**
	 * Constants for Method preProcess
	 */
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(FindCollectionValidator.class);

	/**
	 * Validates that the business id and the collection id are positive.
	 * 
	 * @param model
	 */
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CollectionRequestInternal collectionRequestInternal = (CollectionRequestInternal) model;
		// Zero counts as invalid too; the business id is tested first, so a request with both ids
		// bad reports this code.
		if (collectionRequestInternal.getBusinessId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
		}
		// The same non-positive test applies to the collection id, reported with the general
		// negative value code even when the id is zero.
		if (collectionRequestInternal.getId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ResponseCode.ERROR_NEGATIVE_VALUE.getCode());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
