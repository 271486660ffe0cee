/*
 * Validates a loyalty create request and fills in defaults: status becomes ACTIVE and
 * blockRedemption becomes false when they are absent. Each property key is checked with
 * LoyaltyUtil.validatePropertyName, notes may hold at most 1000 characters, and the locale is
 * checked last.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.model.field.LoyaltyStatus;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class CreateLoyaltyValidator implements ValidatorComponent {

	@Override
	public void preProcess(InputModel model) {
		LoyaltyRequestInternal request = (LoyaltyRequestInternal) model;
		LoyaltyRequest loyaltyRequest = request.getLoyaltyRequest();
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		// Defaults are written into the request before the later checks, so a request rejected
		// later still carries them.
		if(loyaltyRequest.getStatus()==null) {
			loyaltyRequest.setStatus(LoyaltyStatus.ACTIVE);
		}
		if(loyaltyRequest.getBlockRedemption()==null) {
			loyaltyRequest.setBlockRedemption(false);
		}
		if(loyaltyRequest.getProperties()!=null && !loyaltyRequest.getProperties().isEmpty()) {
			// Only the keys are validated; property values are not checked here.
			for (Map.Entry<String, String> entry : loyaltyRequest.getProperties().entrySet()){
				LoyaltyUtil.validatePropertyName(entry.getKey());
			}
		}
		// The raw length is used, so whitespace counts toward the 1000 limit.
		if(loyaltyRequest.getNotes()!=null && loyaltyRequest.getNotes().length()>1000) {
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_NOTE_LENGTH.getCode());
		}
		LoyaltyUtil.validateLocale(request.getLocale());
	}
}
