package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 ************************************************************************************************************************
 * The Loyalty module handles all the layalty awards and its redemption during an order purchase. System services expose the set of RESTful API required to execute all data tasks necessary for this module.
 * 
 */
@Component
public class PatchUpdateLoyaltyValidator implements ValidatorComponent {

	/**
	 * Input model validation method to validate LoyaltyRequest fields
	 * 
	 * @param model
	 *            - input
	 * @see ValidateException
	 */
	public void preProcess(InputModel model) {

		LoyaltyRequestInternal loyaltyPatchRequestInternal = (LoyaltyRequestInternal) model;
		LoyaltyRequest loyaltyPatchRequest = loyaltyPatchRequestInternal.getLoyaltyRequest();
		LoyaltyUtil.validateCollectionId(loyaltyPatchRequestInternal.getCollectionId());

		// Properties are optional: a null or empty map skips the name checks.
		if (loyaltyPatchRequest.getProperties() != null
				&& !loyaltyPatchRequest.getProperties().isEmpty()) {
			for (Map.Entry<String, String> entry : loyaltyPatchRequest.getProperties().entrySet()) {
				// Only keys are validated; property values are not checked here.
				validatePropertyName(entry.getKey());
			}
		}
		// Notes may be up to 1000 characters; 1001 is rejected. Null notes pass.
		if (loyaltyPatchRequest.getNotes() != null && loyaltyPatchRequest.getNotes().length() > 1000) {
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_NOTE_LENGTH.getCode());
		}
		// Locale is checked last, so a bad locale is reported only once properties and notes pass.
		LoyaltyUtil.validateLocale(loyaltyPatchRequestInternal.getLocale());
	}

	private static void validatePropertyName(String propertyName) {
		if (propertyName == null)
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_PROPERTY_NAME_REQUIRED.getCode());
		// Whitespace-only names get the empty code rather than the length code.
		if (propertyName.trim().isEmpty())
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_PROPERTY_NAME_EMTPY.getCode());
		// Length is taken after trim and must be 2 to 255; " a " trims to length 1 and fails.
		if (propertyName.trim().length() < 2 || propertyName.trim().length() > 255)
			throw new ValidateException(LoyaltyResponseCode.ERROR_USER_PROPERTY_NAME_LENGTH.getCode());
	}
}
