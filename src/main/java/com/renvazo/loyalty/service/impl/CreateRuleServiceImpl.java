/*
 * Creates a rule and wraps it for the API. The RuleRequest is converted to a RuleDomain, forced to
 * UNARCHIVED, and created through RuleProcess together with the injected RuleAdmin. The created
 * domain object becomes an exchange Rule. It is wrapped in a RuleResponse carrying the input's
 * collection id, which goes inside a RuleAPIResponse. getValidator exposes the single
 * CreateRuleValidator.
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
import com.renvazo.loyalty.service.CreateRuleService;
import com.renvazo.loyalty.validator.service.CreateRuleValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateRuleServiceImpl implements CreateRuleService {

	@Autowired
	private RuleProcess ruleProcess;

	@Autowired
	private CreateRuleValidator validator;

	@Autowired
	private RuleAdmin ruleAdmin;

	@Autowired
	private RuleFactory ruleFactory;
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateRuleServiceImpl.class);

	@Override
	public RuleAPIResponse process(RuleRequest input) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		RuleAPIResponse ruleAPIResponse = new RuleAPIResponse();
		RuleDomain ruleDO = ruleFactory.ruleRequestToDomain(input);
		// Set after conversion and before create, so any archive value produced from the request
		// is overwritten and every new rule starts unarchived.
		ruleDO.setArchive(Archive.UNARCHIVED);
		// RuleAdmin is handed to the process along with the domain object; the returned object
		// replaces the local one and is what gets converted.
		ruleDO = ruleProcess.create(ruleDO, ruleAdmin);
		RuleResponse response = new RuleResponse();
		Rule createRule = ruleFactory.domainObjToRuleResponse(ruleDO);
		response.setResponse(createRule);
		// The collection id is copied from the input request, not read from the created rule.
		response.setCollectionId(input.getCollectionId());
		ruleAPIResponse.setResponse(response);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return ruleAPIResponse;
	}

	/**
	 * Returns a new list holding only the create-rule validator.
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorList = new ArrayList<ValidatorComponent>();
		validatorList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorList;
	}
}
