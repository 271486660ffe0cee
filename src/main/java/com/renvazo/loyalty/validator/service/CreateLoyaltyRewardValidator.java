/*
 * Validates a reward create request without changing it. The collection id and locale are checked
 * through LoyaltyUtil. The type must be present, not blank and 2 to 50 characters after trimming.
 * The symbol must be present and 1 to 50 characters after trimming, and the status must be
 * present. The first failed check throws a ValidateException with its response code.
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

@Component
public class CreateLoyaltyRewardValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateLoyaltyRewardValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = (LoyaltyRewardRequestInternal) model;
		LoyaltyUtil.validateCollectionId(loyaltyRewardRequestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(loyaltyRewardRequestInternal.getLocale());
		RewardRequest loyaltyRewardRequest = loyaltyRewardRequestInternal.getLoyaltyRewardRequest();

		if (loyaltyRewardRequest.getType() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_NAME_REQUIRED.getCode());
		} else if (loyaltyRewardRequest.getType().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_NAME_EMTPY.getCode());
		} else if (!(loyaltyRewardRequest.getType().trim().length() >= 2 && loyaltyRewardRequest.getType().trim().length() <= 50)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_NAME_LENGTH.getCode());

		}
		if(loyaltyRewardRequest.getSymbol() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_SYMBOL_REQUIRED.getCode());
		}
		 // A symbol made only of spaces trims to length 0 and fails here, so no separate blank
		 // check is needed. "$" passes and a 51-character symbol fails.
		 if (!(loyaltyRewardRequest.getSymbol().trim().length() >= 1 && loyaltyRewardRequest.getSymbol().trim().length() <= 50)) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_SYMBOL_LENGTH_EMPTY.getCode());
				
			}
		// A missing status is rejected here rather than given a default.
		if(loyaltyRewardRequest.getStatus() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_STATUS_NULL.getCode());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}

}
