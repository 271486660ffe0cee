/*
 * Allows a rule to be deleted only when it is not active. preProcess checks collection id and
 * locale, loads the collection, confirms the rule set exists in that collection, then finds the
 * rule from a factory-built domain and rejects it when ACTIVE.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.RuleResponseCode;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Validator class for "Rule delete" related inputModel and request
 * parameters
 * 
 *
 */
@Component
public class DeleteRuleValidator implements ValidatorComponent {

	@Autowired
	private CommonProcess commonProcess;
	@Autowired
	private RuleSetProcess ruleSetProcess;
	@Autowired
	private RuleProcess ruleProcess;
	@Autowired
	private RuleFactory ruleFactory;

	@Override
	public void preProcess(InputModel model) {

		RuleRequest request = ((RuleRequest) model);
		// Read once and reused for the id check and each lookup.
		long collectionId = request.getCollectionId();
		LoyaltyUtil.validateCollectionId(collectionId);
		LoyaltyUtil.validateLocale(request.getLocale());
		commonProcess.getCollection(collectionId);
		ruleSetProcess.isRuleSetAvailable(request.getRuleSetId(), collectionId);
		RuleDomain ruleEntity = ruleProcess.find(ruleFactory.ruleRequestToDomain(request));
		// Any status other than ACTIVE lets the delete go ahead.
		if (ruleEntity.getStatus().equals(Status.ACTIVE))
			throw new ValidateException(RuleResponseCode.RULE_DELETE_FAILURE_INVALID_STATUS.getCode());
	}
}
