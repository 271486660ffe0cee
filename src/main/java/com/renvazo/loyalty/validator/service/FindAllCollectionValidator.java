/*
 * Checks a paged request listing collections, rejecting it with the invalid page-size code when
 * LoyaltyUtil.isValidPageAndSize refuses the page and size pair; no collection id or locale is
 * checked.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Validator class for "Collection" related inputModel and request parameters
 * 
 *
 */
@Component
public class FindAllCollectionValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		
		CollectionRequestInternal collectionRequestInternal = (CollectionRequestInternal)model; 

		// One call judges page and size together, so a single code covers a bad page and a bad
		// size alike.
		if (!LoyaltyUtil.isValidPageAndSize(collectionRequestInternal.getPage(),collectionRequestInternal.getSize())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(ResponseCode.ERROR_INVALID_PAGE_SIZE.getCode());
		}

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
