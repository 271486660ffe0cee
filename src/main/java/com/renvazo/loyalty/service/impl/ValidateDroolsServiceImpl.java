/*
 * Checks the rules of one collection and reports their errors. process first checks the collection
 * id and the locale and loads the collection, then asks the rule admin to validate the
 * collection's rules and wraps the returned errors, with the collection id, in the API response.
 * An ECommerceException from rule validation is rethrown with the rule engine validation code and
 * HTTP 422. getValidator returns an empty list, so no validator components are registered for this
 * service.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.model.exchange.request.RuleSettingRequestInternal;
import com.renvazo.loyalty.model.exchange.response.ValidateDroolsAPIResponse;
import com.renvazo.loyalty.model.exchange.response.ValidateDroolsResponse;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.repository.CollectionRepository;
import com.renvazo.loyalty.service.ValidateDroolsService;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class ValidateDroolsServiceImpl implements ValidateDroolsService {

	@Autowired
	public CollectionRepository collectionRepo;
	
	@Autowired
	public RuleAdmin ruleAdmin;
	
	@Autowired
	public CommonProcess commonProcess;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ValidateDroolsServiceImpl.class);

	/**
	 * This method is used for validation
	 * 
	 * @return validatorComponentList
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// The list is always empty; nothing is added before it is returned.
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();

		return validatorComponentList;
	}

	/**
	 * This method is used to perform business logic
	 * 
	 * @param request
	 *            validate Drools request
	 * @return ValidateDroolsAPIResponse
	 */
	@Override
	public ValidateDroolsAPIResponse process(RuleSettingRequestInternal request) {
		
		LOGGER.debug("### {} {} ###", "process", "Entered");
		ValidateDroolsResponse validateDroolsResponse = new ValidateDroolsResponse();
		// The collection id is copied into the response before it is checked, but the response is
		// only returned if every later step succeeds.
		validateDroolsResponse.setCollectionId(request.getCollectionId());
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		LoyaltyUtil.validateLocale(request.getLocale());
        // Get collection
        commonProcess.getCollection(request.getCollectionId());
        // Only ECommerceException from the validate call is caught here; failures from the id,
        // locale or collection checks above propagate unchanged.
        try {
        	// Validate rules and collect rule errors
        	validateDroolsResponse.setRuleErrors( ruleAdmin.validate(request.getCollectionId()));
        }catch (ECommerceException e) {
        	String message = null;
			if (null != e.getMessage()) {
				message = e.getMessage();
			}
			LOGGER.error(e.getMessage(), e);
			// The original message is kept, and the status is set to 422 (Unprocessable Entity).
			throw new ECommerceException(ResponseCode.ERROR_RULEENGINE_VALIDATION.getCode(), message, null,
					HttpStatus.UNPROCESSABLE_ENTITY.value(), new Object[]{});
        }
        ValidateDroolsAPIResponse response = new ValidateDroolsAPIResponse();
        response.setValidateDroolsResponse(validateDroolsResponse);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return response;
	}
}
