/*
 * Rejects a transaction listing request whose collection id, page and size pair, or locale fails
 * the shared LoyaltyUtil checks. The checks run in sequence, and the first one to throw decides
 * the error code returned.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.TransactionResponseCode;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.springframework.stereotype.Component;

/**
 ****************************************************************************************************************
 * Validates the request used to list points based transactions: collection id, page and size, and locale.
 * 
 */
@Component
public class FindAllTransactionValidator implements ValidatorComponent {

	public void preProcess(InputModel model) {
		// The cast assumes the caller passes a TransactionRequestInternal; any other model fails
		// here.
		TransactionRequestInternal transactionRequestInternal = (TransactionRequestInternal) model;
		LoyaltyUtil.validateCollectionId(transactionRequestInternal.getCollectionId());
		if (!LoyaltyUtil.isValidPageAndSize(transactionRequestInternal.getPage(),
				transactionRequestInternal.getSize())) {
			// Paging errors use the transaction module's own response code rather than a loyalty
			// one.
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_INVALID_PAGE_SIZE.getCode());
		}
		LoyaltyUtil.validateLocale(transactionRequestInternal.getLocale());
	}
}
