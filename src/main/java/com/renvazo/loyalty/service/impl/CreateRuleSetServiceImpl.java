/*
 * Creates a rule set. The internal request is converted to a RuleSetDomain and marked UNARCHIVED.
 * It is created through RuleSetProcess with the injected RuleAdmin, and the created domain object
 * is converted into the exchange RuleSet. getValidator supplies the single CreateRuleSetValidator.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.RuleSetFactory;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.service.CreateRuleSetService;
import com.renvazo.loyalty.validator.service.CreateRuleSetValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateRuleSetServiceImpl implements CreateRuleSetService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateRuleSetServiceImpl.class);
	@Autowired
	private RuleSetProcess ruleSetProcess;

	@Autowired
	private CreateRuleSetValidator validator;
	
	@Autowired
	private RuleSetFactory ruleSetFactory;

	@Autowired
	private RuleAdmin ruleAdmin;

	@Override
	public RuleSet process(RuleSetRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		RuleSetDomain ruleSetDO = ruleSetFactory.ruleSetRequestToDomain(request);
		// Overrides whatever archive state the conversion produced, so each new rule set starts
		// unarchived; this must stay before create.
		ruleSetDO.setArchive(Archive.UNARCHIVED);
		// The returned object replaces the local one, so the response reflects what the process
		// produced.
		ruleSetDO = ruleSetProcess.create(ruleSetDO, ruleAdmin);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return ruleSetFactory.domainObjToRuleSetResponse(ruleSetDO);
	}

	/**
	 * Returns a new one-element list with the create-rule-set validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
