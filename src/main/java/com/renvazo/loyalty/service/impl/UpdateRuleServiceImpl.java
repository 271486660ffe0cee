/*
 * Updates a rule and wraps the result for the API. The request is mapped to a RuleDomain, marked
 * unarchived and passed with RuleAdmin to RuleProcess.update. The returned domain object is mapped
 * to a Rule, nested in a RuleResponse and then in a RuleAPIResponse. getValidator lists the
 * create-rule validator followed by the update-rule validator, so the create checks are offered
 * for updates too.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RuleAPIResponse;
import com.renvazo.loyalty.model.exchange.response.RuleResponse;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.service.UpdateRuleService;
import com.renvazo.loyalty.validator.service.CreateRuleValidator;
import com.renvazo.loyalty.validator.service.UpdateRuleValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateRuleServiceImpl implements UpdateRuleService {

	@Autowired
	private RuleProcess ruleProcess;

	@Autowired
	private CreateRuleValidator validator;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateRuleServiceImpl.class);

	@Autowired
	private UpdateRuleValidator updateValidator;

	@Autowired
	private RuleAdmin ruleAdmin;

	@Autowired
	private RuleFactory ruleFactory;

	@Override
	public RuleAPIResponse process(RuleRequest input) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		RuleAPIResponse ruleAPIResponse = new RuleAPIResponse();
		RuleResponse ruleResponse = new RuleResponse();
		RuleDomain ruleDO = ruleFactory.ruleRequestToDomain(input);
		// The archive state is forced to UNARCHIVED on every call, so the object sent to update is
		// unarchived whatever the request held.
		ruleDO.setArchive(Archive.UNARCHIVED);
		// RuleAdmin is handed to the process here, the only place this service uses it.
		ruleDO = ruleProcess.update(ruleDO, ruleAdmin);
		Rule rule = ruleFactory.domainObjToRuleResponse(ruleDO);
		ruleResponse.setResponse(rule);
		// The collection id in the response comes from the request, not from the updated rule.
		ruleResponse.setCollectionId(input.getCollectionId());
		ruleAPIResponse.setResponse(ruleResponse);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return ruleAPIResponse;
	}

	/**
	 * Two entries in fixed order: the create validator first, then the update validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		validatorComponentList.add(updateValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
