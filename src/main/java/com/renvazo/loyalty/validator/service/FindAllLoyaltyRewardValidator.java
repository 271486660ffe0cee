package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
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
public class FindAllLoyaltyRewardValidator implements ValidatorComponent {

	/** Constants for preProcess method. */
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	/** Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllLoyaltyRewardValidator.class);

	/**
	 * Input model validation method to validate LoyaltyRewardRequestInternal fields
	 * 
	 * @param model
	 *            - input
	 * @see ValidateException
	 */
	public void preProcess(InputModel model) {
		// Checks run in a fixed order and the first failure decides the error code: collection id,
		// then paging, then locale.
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// The cast throws ClassCastException when any other model type is passed in.
		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = (LoyaltyRewardRequestInternal) model;
		LoyaltyUtil.validateCollectionId(loyaltyRewardRequestInternal.getCollectionId());
		if (!LoyaltyUtil.isValidPageAndSize(loyaltyRewardRequestInternal.getPage(),
				loyaltyRewardRequestInternal.getSize())) {
			// Rejected paging uses the loyalty page-size code, not a reward-specific one.
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_INVALID_PAGE_SIZE.getCode());
		}
		LoyaltyUtil.validateLocale(loyaltyRewardRequestInternal.getLocale());
		// Reached only when every check passed; a thrown ValidateException skips this log line.
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
