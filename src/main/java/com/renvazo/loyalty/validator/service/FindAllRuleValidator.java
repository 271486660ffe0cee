package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.RuleResponseCode;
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
public class FindAllRuleValidator implements ValidatorComponent {

	/**
	 * The collection is looked up before the rule set, and the rule set is queried with the same
	 * collection id.
	 */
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
	public void preProcess(InputModel model) {

		RuleRequest rulerequest = (RuleRequest) model;
		// CollectionId
		long collectionId = rulerequest.getCollectionId();
		// The id is validated once here and the same value is reused for both lookups below.
		LoyaltyUtil.validateCollectionId(collectionId);
		// Locale is checked before any lookup, so a bad locale is refused without calling either
		// service.
		LoyaltyUtil.validateLocale(rulerequest.getLocale());
		// Check for Collection available or not
		commonProcess.getCollection(collectionId);
		// Check for RuleSet available or not
		ruleSetProcess.isRuleSetAvailable(rulerequest.getRuleSetId(), collectionId);
		// Paging is checked last, after both lookups, and reports the rule-specific page-size
		// code.
		if (!LoyaltyUtil.isValidPageAndSize(rulerequest.getPage(), rulerequest.getSize()))
			throw new ValidateException(RuleResponseCode.ERROR_INVALID_PAGE_SIZE.getCode());
	}

}
