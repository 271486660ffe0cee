/*
 * Validates a partial loyalty event update. After the collection id and locale checks, the name,
 * description and property list are each validated only when present, so omitting any of them
 * passes. Unlike the PUT validator, nothing is looked up from the collection or defaulted, and
 * status is not checked.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyEventResponseCode;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Validate LoyaltyEvent update request
 * 
 */
@Component
public class UpdateLoyaltyEventValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateLoyaltyEventValidator.class);

	/*
	 * Validate name and description length and the given event properties
	 */
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		LoyaltyEventRequestInternal loyaltyEventRequestInternal = (LoyaltyEventRequestInternal) model;
		LoyaltyUtil.validateCollectionId(loyaltyEventRequestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(loyaltyEventRequestInternal.getLocale());
		LoyaltyEventRequest loyaltyEventRequest = loyaltyEventRequestInternal.getLoyaltyEventRequest();

		// A name that is present must trim to 2–50 characters; an empty or blank string trims to
		// length 0 and fails with the LENGTH_EMPTY code.
		if (loyaltyEventRequest.getName() != null) {
			if ((loyaltyEventRequest.getName().trim().length() < 2)
					|| (loyaltyEventRequest.getName().trim().length() > 50)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_NAME_LENGTH_EMPTY.getCode());
			}
		}

		if (loyaltyEventRequest.getDescription() != null) {
			// Measured after trimming, with at most 1000 characters.
			if (loyaltyEventRequest.getDescription().trim().length() > 1000) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_DESCRIPTION_LENGTH.getCode());
			}
		}

		// Both a null and an empty list skip validation, so validatePropertyForUpdate only ever
		// sees a non-empty property list.
		if (loyaltyEventRequest.getEventProperty() != null && (!loyaltyEventRequest.getEventProperty().isEmpty())) {
			LoyaltyUtil.validatePropertyForUpdate(loyaltyEventRequest);
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
