/*
 * Validates a collection update and fills in one default. The id and business id must be positive.
 * A missing status becomes ACTIVE. The name must be present, non-blank and 2 to 255 characters
 * after trimming, and a description may be at most 1000 trimmed characters. Checks run in this
 * order and the first failure throws ValidateException.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.CollectionResponseCode;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.model.exchange.request.CollectionRequest;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Validate Update collection request
 * 
 */
@Component
public class UpdateCollectionValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionValidator.class);

	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		CollectionRequestInternal collectionRequestInternal = (CollectionRequestInternal) model;
		// Zero is rejected too, and it is reported with the generic negative-value code.
		if (collectionRequestInternal.getId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ResponseCode.ERROR_NEGATIVE_VALUE.getCode());
		}
		if (collectionRequestInternal.getBusinessId() <= 0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
		}
		CollectionRequest collectionRequest = collectionRequestInternal.getCollectionRequest();
		// The default is written into the request before the name checks, so the status is set
		// even if the request is then rejected.
		if (collectionRequest.getStatus() == null) {
			collectionRequest.setStatus(LoyaltyStatus.ACTIVE);
		}
		if (collectionRequest.getName() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_REQUIRED.getCode());
		}
		// Whitespace-only names fail here with the EMPTY code rather than the length code.
		if (collectionRequest.getName().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_EMTPY.getCode());
		}

		// "ab" passes, while " a " trims to length 1 and fails; a 256-character trimmed name also
		// fails.
		if ((collectionRequest.getName().trim().length() < 2) || (collectionRequest.getName().trim().length() > 255)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_LENGTH.getCode());
		}

		if (collectionRequest.getDescription() != null) {
			// The description is trimmed before measuring, so leading and trailing spaces do not
			// count toward the 1000 limit.
			if (collectionRequest.getDescription().trim().length() > 1000) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_DESCRIPTION_LENGTH.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
