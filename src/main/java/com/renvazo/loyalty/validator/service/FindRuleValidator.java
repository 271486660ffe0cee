package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * **********************************************************************************************************************
 * The Ruleset module handles loyalty program definitions.System services expose the set of RESTful API required to execute all data tasks necessary for this module.
 * 
 */
@Component
public class FindRuleValidator implements ValidatorComponent {

	@Autowired
	private CommonProcess commonProcess;

	@Autowired
	private RuleSetProcess ruleSetProcess;

	/**
	 * Input model validation method to validate RuleRequest fields
	 * 
	 * @param model
	 *            - input
	 * @see ValidateException
	 */
	@Override
	public void preProcess(InputModel model) {

		// Same checks as the rule list validator, minus paging.
		RuleRequest request = (RuleRequest) model;
		// CollectionId
		long collectionId = request.getCollectionId();
		// The id is validated once and the same value is reused for both lookups below.
		LoyaltyUtil.validateCollectionId(collectionId);
		// Locale is checked before the lookups, so a bad locale never reaches either service.
		LoyaltyUtil.validateLocale(request.getLocale());
		// Check for Collection available or not
		commonProcess.getCollection(collectionId);
		// Check for RuleSet available or not
		ruleSetProcess.isRuleSetAvailable(request.getRuleSetId(), collectionId);
	}

}
