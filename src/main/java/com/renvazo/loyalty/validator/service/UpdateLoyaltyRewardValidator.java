/*
 * Validates a partial reward update. It checks the collection id and locale, then checks the
 * reward type and symbol only when they are present: the type must trim to 2–50 characters and the
 * symbol to 1–50. The first failure throws ValidateException with a reward response code.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyRewardResponseCode;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.model.exchange.request.RewardRequest;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Validate UpdateLoyaltyRewardValidator request
 * 
 */
@Component
public class UpdateLoyaltyRewardValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateLoyaltyRewardValidator.class);

	/*
	 * Check LoyaltyReward type and symbol length when given
	 */
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = (LoyaltyRewardRequestInternal) model;
		LoyaltyUtil.validateCollectionId(loyaltyRewardRequestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(loyaltyRewardRequestInternal.getLocale());
		RewardRequest loyaltyRewardRequest = loyaltyRewardRequestInternal.getLoyaltyRewardRequest();

		// The type is bounded after trimming: "x" (length 1) is rejected, and a blank string trims
		// to 0 and is rejected too. The failure uses the NAME_LENGTH_EMPTY code.
		if (loyaltyRewardRequest.getType() != null) {
			if ((loyaltyRewardRequest.getType().trim().length() < 2)
					|| (loyaltyRewardRequest.getType().trim().length() > 50)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_NAME_LENGTH_EMPTY.getCode());
			}
		}

		if (loyaltyRewardRequest.getSymbol() != null) {
			// The lower bound of 1 rejects a blank symbol, since "  " trims to length 0, but a
			// single character is accepted.
			if ((loyaltyRewardRequest.getSymbol().trim().length() < 1)
					|| (loyaltyRewardRequest.getSymbol().trim().length() > 50)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_SYMBOL_LENGTH_EMPTY.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

}
