package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.RuleSetResponseCode;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 ************************************************************************************************************************
 * The Ruleset module handles loyalty program definitions.System services expose the set of RESTful API required to execute all data tasks necessary for this module.
 * 
 */
@Component
public class FindAllRuleSetValidator implements ValidatorComponent {

	/**
	 * Injected by Spring, so this validator only works as a managed bean, not when built with new.
	 */
	@Autowired
	private CommonProcess commonProcess;

	/**
	 * Input model validation method to validate RuleSetRequest fields
	 * 
	 * @param model
	 *            - input
	 * @see ValidateException
	 */
	public void preProcess(InputModel model) {

		RuleSetRequestInternal ruleSetRequestInternal = (RuleSetRequestInternal) model;
		LoyaltyUtil.validateCollectionId(ruleSetRequestInternal.getCollectionId());
		// Called only for its check; the result is discarded. It runs after the id check, so it
		// never receives an id that validateCollectionId refused.
		commonProcess.getCollection(ruleSetRequestInternal.getCollectionId());
		// Paging is checked after the collection lookup, so the lookup runs even for a request
		// with bad paging.
		if (!LoyaltyUtil.isValidPageAndSize(ruleSetRequestInternal.getPage(), ruleSetRequestInternal.getSize())) {
			throw new ValidateException(RuleSetResponseCode.ERROR_RULESET_INVALID_PAGE_SIZE.getCode());
		}
		LoyaltyUtil.validateLocale(ruleSetRequestInternal.getLocale());
	}

}
