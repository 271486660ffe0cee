/*
 * Turns a rule set update request into a domain object, marks it unarchived, passes it with the
 * shared rule admin to the rule set process for the update, and converts the returned domain
 * object into the response. getValidator supplies the create and update rule set validators for
 * this service.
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
import com.renvazo.loyalty.service.UpdateRuleSetService;
import com.renvazo.loyalty.validator.service.CreateRuleSetValidator;
import com.renvazo.loyalty.validator.service.UpdateRuleSetValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateRuleSetServiceImpl implements UpdateRuleSetService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateRuleSetServiceImpl.class);

	@Autowired
	private RuleSetProcess ruleSetProcess;

	/**
	 * Both validators are returned by getValidator, create first and then update.
	 */
	@Autowired
	private CreateRuleSetValidator createRuleSetValidator;
	
	@Autowired
	private UpdateRuleSetValidator updateRuleSetValidator;
	
	@Autowired
	private RuleAdmin ruleAdmin;
	
	@Autowired
	private RuleSetFactory ruleSetFactory;

	/**
	 * This method is used to update the ruleset
	 * 
	 * @param ruleSetRequestInternal
	 * @return the RuleSet
	 */
	@Override
	public RuleSet process(RuleSetRequestInternal ruleSetRequestInternal) {

		LOGGER.debug("### {} {} ###", "process", "Entered");

		RuleSetDomain ruleSetDO = ruleSetFactory
				.ruleSetRequestToDomain(ruleSetRequestInternal);

		// Any archive state carried by the converted object is replaced here, so an update always
		// leaves the rule set unarchived.
		ruleSetDO.setArchive(Archive.UNARCHIVED);

		// The variable is reassigned because the response is built from the object the update
		// returns, not from the one sent in.
		ruleSetDO = ruleSetProcess.update(ruleSetDO, ruleAdmin);

		LOGGER.debug("### {} {} ###", "process", "Exit");

		return ruleSetFactory.domainObjToRuleSetResponse(ruleSetDO);
	}

	/**
	 * This method is used to get the ValidatorComponent
	 * 
	 * @return the create and update ruleset validators
	 */
	public List<ValidatorComponent> getValidator() {

		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// A new list is built on each call, holding the create validator before the update
		// validator.
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(createRuleSetValidator);
		validatorComponentList.add(updateRuleSetValidator);

		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
