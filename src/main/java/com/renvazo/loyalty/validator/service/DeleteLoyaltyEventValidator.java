/*
 * Checks a loyalty-event delete request by validating its collection id and then its locale; the
 * exit debug line is written only if neither call throws.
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
 * Validator class for "Loyalty Event delete" related inputModel and request
 * parameters
 * 
 *
 */
@Component
public class DeleteLoyaltyEventValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteLoyaltyEventValidator.class);

	@Override
	public void preProcess(InputModel model) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		// Any model of another type raises ClassCastException here, before either check runs.
		LoyaltyEventRequestInternal loyaltyEventRequestInternal = ((LoyaltyEventRequestInternal) model);
		LoyaltyUtil.validateCollectionId(loyaltyEventRequestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(loyaltyEventRequestInternal.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
