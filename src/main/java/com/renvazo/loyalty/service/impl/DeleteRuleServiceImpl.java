/*
 * Deletes a rule, either permanently or as a soft delete depending on the request's hardDelete
 * flag, and answers with a RuleAPIResponse that echoes the collection id. RuleFactory converts the
 * request to a RuleDomain, and the injected RuleAdmin is handed to whichever RuleProcess delete
 * method runs.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RuleAPIResponse;
import com.renvazo.loyalty.model.exchange.response.RuleResponse;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.service.DeleteRuleService;
import com.renvazo.loyalty.validator.service.DeleteRuleValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeleteRuleServiceImpl implements DeleteRuleService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteRuleServiceImpl.class);

	@Autowired
	private RuleProcess ruleProcess;

	@Autowired
	private DeleteRuleValidator validator;
	
	@Autowired
	private RuleAdmin ruleAdmin;
	
	@Autowired
	private RuleFactory ruleFactory;

	/**
	 * getValidator() method is to get the validators
	 * 
	 * @return List<ValidatorComponent> this method will retrieve list of validators
	 *         and will add it to validatorComponentList, and returns it
	 */
	public List<ValidatorComponent> getValidator() {
		// Returns a fresh one-element list holding the DeleteRuleValidator.
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public RuleAPIResponse process(RuleRequest input) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		RuleAPIResponse ruleAPIResponse = new RuleAPIResponse();
		RuleResponse ruleResponse = new RuleResponse();
		RuleDomain ruleDO=ruleFactory.ruleRequestToDomain(input);
		// A true flag calls hardDelete and a false flag calls softDelete, so exactly one of the
		// two runs per request.
		if(input.isHardDelete()){
			ruleProcess.hardDelete(ruleDO,ruleAdmin);
		}else{
			ruleProcess.softDelete(ruleDO,ruleAdmin);
		}
		// The response carries only the collection id taken from the input, with no data about the
		// deleted rule itself.
		ruleResponse.setCollectionId(input.getCollectionId());
		ruleAPIResponse.setResponse(ruleResponse);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return ruleAPIResponse;
		
	}
}
