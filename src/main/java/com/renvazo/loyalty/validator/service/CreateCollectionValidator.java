/*
 * Validates a collection create request and fills in one default. The business id must be
 * positive, and the name must be present, not blank and 2 to 255 characters after trimming. The
 * description may be at most 1000 characters after trimming. Checks run in order, and the first
 * failure throws a ValidateException carrying its response code. A missing status is set to ACTIVE
 * on the request itself.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.CollectionResponseCode;
import com.renvazo.loyalty.model.exchange.request.CollectionRequest;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CreateCollectionValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateCollectionValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// The cast is unchecked, so any other model type fails here with a ClassCastException.
		CollectionRequestInternal collectionCreateRequestInternal = (CollectionRequestInternal) model;
		// Zero counts as invalid along with negative ids.
		if (collectionCreateRequestInternal.getBusinessId() <= 0L) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID.getCode());
		}

		CollectionRequest createRequest = collectionCreateRequestInternal.getCollectionRequest();
		if (createRequest.getName() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_REQUIRED.getCode());
		} else if (createRequest.getName().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_EMTPY.getCode());
		} else if (!(createRequest.getName().trim().length() >= 2 && createRequest.getName().trim().length() <= 255)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_NAME_LENGTH.getCode());

		}
		// The request is changed in place before the description check, so a request later
		// rejected for its description still has its status set.
		if(createRequest.getStatus()==null) {
			createRequest.setStatus(LoyaltyStatus.ACTIVE);
		}

		// Trimmed length is used, so leading and trailing spaces don't count toward the 1000
		// limit.
		if (createRequest.getDescription() != null && createRequest.getDescription().trim().length() > 1000) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_DESCRIPTION_LENGTH.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
