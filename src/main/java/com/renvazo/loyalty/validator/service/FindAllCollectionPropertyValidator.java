/*
 * Checks a request listing collection properties: the business id must be positive, then the
 * locale must be valid.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.CollectionResponseCode;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * This class is used to validat all collection property api
 * 
 *
 */
@Component
public class FindAllCollectionPropertyValidator implements ValidatorComponent {
	
	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionPropertyValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		
		CollectionPropertyRequestInternal collectionPropertyRequestInternal = ((CollectionPropertyRequestInternal)model);
		// Zero and negative ids, such as 0 or -3, both fail with the business-id-required code,
		// logged just before the throw.
		if (collectionPropertyRequestInternal.getBusinessId()<=0) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_REQUIRED.getCode());
		}
		
		// Checked only after the business id passes, so a request bad in both reports the business
		// id error.
		LoyaltyUtil.validateLocale(collectionPropertyRequestInternal.getLocale());

		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
