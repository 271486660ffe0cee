package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 ************************************************************************************************************************
 * The Loyalty module handles all the layalty awards and its redemption during an order purchase. System services expose the set of RESTful API required to execute all data tasks necessary for this module.
 * 
 */
@Component
public class GetLoyaltyRewardValidator implements ValidatorComponent {

	/** Constants for preProcess method. */
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	/** Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(GetLoyaltyRewardValidator.class);

	/**
	 * Input model validation method to validate LoyaltyRewardRequestInternal
	 * fields
	 * 
	 * @param model
	 *            - input
	 * @see ValidateException
	 */
	public void preProcess(InputModel model) {
		// Unlike the reward list validator, no page or size is checked here.
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = (LoyaltyRewardRequestInternal) model;
		// Collection id is checked before the locale, so its code is the one reported when both
		// are bad.
		LoyaltyUtil.validateCollectionId(loyaltyRewardRequestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(loyaltyRewardRequestInternal.getLocale());
		// Logged only when both checks passed; a thrown ValidateException skips it.
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
