/*
 * Checks a loyalty list request before it is processed: the collection id, then the paging values,
 * then the locale. A failing check ends the call with an exception, so later checks never run for
 * that request.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.springframework.stereotype.Component;

/**
 ************************************************************************************************************************
 * Validates the request used to list loyalty records: collection id, page and size, and locale.
 * 
 */
@Component
public class FindAllLoyaltyValidator implements ValidatorComponent {

	public void preProcess(InputModel model) {
		// A model of any other type makes this cast throw a ClassCastException.
		LoyaltyRequestInternal userRequestInternal = (LoyaltyRequestInternal) model;
		LoyaltyUtil.validateCollectionId(userRequestInternal.getCollectionId());
		// isValidPageAndSize only returns a flag, so the loyalty page size code is thrown here.
		if (!LoyaltyUtil.isValidPageAndSize(userRequestInternal.getPage(), userRequestInternal.getSize())) {
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_INVALID_PAGE_SIZE.getCode());
		}
		LoyaltyUtil.validateLocale(userRequestInternal.getLocale());
	}

}
