package com.renvazo.loyalty.validator.service;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 ************************************************************************************************************************
 * The Loyalty module handles all the layalty awards and its redemption during an order purchase. System services expose the set of RESTful API required to execute all data tasks necessary for this module.
 * 
 */
@Component
public class FindLoyaltyValidator implements ValidatorComponent {
	/**
	 * Spring-injected token handler, passed through to the user id check.
	 */
	@Autowired
	private AuthTokenHandler authTokenHandler;

	/**
	 * Validator to validate the get APIs request object
	 */
	public void preProcess(InputModel model) {
		LoyaltyRequestInternal request = (LoyaltyRequestInternal) model;
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		LoyaltyUtil.validateLocale(request.getLocale());
		// Runs last, only after collection id and locale passed, and takes both the token handler
		// and the whole request.
		LoyaltyUtil.validateLoyaltyUserId(authTokenHandler, request);
	}
}
