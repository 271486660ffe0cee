package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * **********************************************************************************************************************
 * The Ruleset module handles loyalty program definitions.System services expose the set of RESTful API required to execute all data tasks necessary for this module.
 * 
 */
@Component
public class FindRuleSetValidator implements ValidatorComponent {

	@Autowired
	private CommonProcess commonProcess;

	/**
	 * Input model validation method to validate RuleSetRequest fields
	 * 
	 * @param model
	 *            - input
	 * @see ValidateException
	 */
	@Override
	public void preProcess(InputModel model) {

		// Any model other than RuleSetRequestInternal fails this cast.
		RuleSetRequestInternal request = (RuleSetRequestInternal) model;
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		LoyaltyUtil.validateLocale(request.getLocale());
		// Called only for its check; the result is discarded. It runs after the id and locale
		// checks, so neither bad input reaches the lookup.
		commonProcess.getCollection(request.getCollectionId());
	}

}
