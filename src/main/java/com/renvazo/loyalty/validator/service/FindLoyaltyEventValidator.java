/*
 * Validates a loyalty event lookup request by checking only its collection id and locale through
 * LoyaltyUtil, with debug logs around the checks.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Stateless component; the constant and logger are static and shared by every call.
 */
@Component
public class FindLoyaltyEventValidator implements ValidatorComponent {

	/**
	 * Constants for preProcess method.
	 */
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	/** Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(FindLoyaltyEventValidator.class);

	/**
	 * Input model validation method to validate LoyaltyEventRequestInternal fields
	 * 
	 * @param model
	 *            - input
	 * @see ValidateException
	 */

	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		LoyaltyEventRequestInternal loyaltyEventRequestInternal = (LoyaltyEventRequestInternal) model;
		// Any exception from these checks propagates out, so the exit log below is written only
		// when both pass.
		LoyaltyUtil.validateCollectionId(loyaltyEventRequestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(loyaltyEventRequestInternal.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
