/*
 * Checks a paged request listing loyalty events: collection id first, then the page and size pair,
 * then the locale.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Validator class for "Loyalty Events" related inputModel and request
 * parameters
 * 
 *
 */
@Component
public class FindAllLoyaltyEventValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllLoyaltyEventValidator.class);

	@Override
	public void preProcess(InputModel model) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		LoyaltyEventRequestInternal loyaltyEventRequestInternal = ((LoyaltyEventRequestInternal) model);

		LoyaltyUtil.validateCollectionId(loyaltyEventRequestInternal.getCollectionId());

		// Fails with the loyalty-specific page-size code, not the general ResponseCode one used
		// for collection listing.
		if (!LoyaltyUtil.isValidPageAndSize(loyaltyEventRequestInternal.getPage(),
				loyaltyEventRequestInternal.getSize())) {
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_INVALID_PAGE_SIZE.getCode());
		}
		// Runs after paging, so a request with both a bad page and a bad locale reports the page
		// error.
		LoyaltyUtil.validateLocale(loyaltyEventRequestInternal.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
