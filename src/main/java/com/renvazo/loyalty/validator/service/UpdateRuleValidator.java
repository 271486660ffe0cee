/*
 * Guards rule updates against the stored rule. It loads the existing rule through RuleProcess,
 * refuses any change to the rule's event, and copies the stored creator and creation time into the
 * incoming rule, so these audit fields always come from storage rather than from the client.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.RuleResponseCode;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.process.RuleProcess;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateRuleValidator implements ValidatorComponent {

	@Autowired
	private RuleProcess ruleProcess;

	@Autowired
	private RuleFactory ruleFactory;

	@Override
	public void preProcess(InputModel model) {
		RuleRequest request = (RuleRequest) model;
		Rule rule = request.getRequest();
		RuleDomain ruleEntity = ruleProcess.find(ruleFactory.ruleRequestToDomain(request));

		// The event cannot be changed: the incoming event must equal the stored one, or the update
		// fails with RULE_INVALID_EVENT_TYPE_CHANGE.
		if (!rule.getEvent().equals(ruleEntity.getEvent()))
			throw new ValidateException(RuleResponseCode.RULE_INVALID_EVENT_TYPE_CHANGE.getCode());

		// Overwrites whatever the client sent for these fields with the stored values.
		rule.setCreatedBy(ruleEntity.getCreatedBy());
		rule.setCreatedOn(ruleEntity.getCreatedOn());
	}

}
