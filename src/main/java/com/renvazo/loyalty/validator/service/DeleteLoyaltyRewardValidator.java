/*
 * Checks a loyalty-reward delete request by validating its collection id and then its locale; the
 * exit debug line is written only if neither call throws.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Validator class for "loyalty Reward delete" related inputModel and request
 * parameters
 * 
 *
 */
@Component
public class DeleteLoyaltyRewardValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteLoyaltyRewardValidator.class);

	@Override
	public void preProcess(InputModel model) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		// Any model of another type raises ClassCastException here, before either check runs.
		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = ((LoyaltyRewardRequestInternal) model);
		LoyaltyUtil.validateCollectionId(loyaltyRewardRequestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(loyaltyRewardRequestInternal.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
