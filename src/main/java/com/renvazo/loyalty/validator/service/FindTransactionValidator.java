/*
 * Checks a single transaction lookup request, requiring a valid collection id and locale; unlike
 * the listing validator, no paging values are checked.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.springframework.stereotype.Component;

/**
 ****************************************************************************************************************
 * Validates the request used to find a points based transaction: collection id and locale.
 * 
 */
@Component
public class FindTransactionValidator implements ValidatorComponent {

	public void preProcess(InputModel model) {
		// Passing a model that is not a TransactionRequestInternal makes this cast throw.
		TransactionRequestInternal request = (TransactionRequestInternal) model;
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		LoyaltyUtil.validateLocale(request.getLocale());
	}
}
