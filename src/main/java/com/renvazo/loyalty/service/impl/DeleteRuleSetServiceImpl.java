package com.renvazo.loyalty.service.impl;

import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.RuleSetFactory;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.service.DeleteRuleSetService;
import com.renvazo.loyalty.validator.service.DeleteRuleSetValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Deletes a rule set together with all of its rules, in one mode for both, hard or soft.
 */
@Service
public class DeleteRuleSetServiceImpl implements DeleteRuleSetService {
	
	@Autowired
	private RuleSetProcess ruleSetProcess;

	@Autowired
	private DeleteRuleSetValidator validator;
	
	@Autowired
	private RuleProcess ruleProcess;

	@Autowired
	private RuleAdmin ruleAdmin;
	
	@Autowired
	private RuleSetFactory ruleSetFact;

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteRuleSetServiceImpl.class);
	
	/**
	*
	* This method will return a list of validators.
	* 
	* @return: List<ValidatorComponent> : List of Validators.
	*
	* @exception: NA
	*
	*/
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	/**
	*
	* This method will delete the ruleset with the given id and collectionId,
	* together with all its rules (hard or soft delete).
	* 
	* @param : ruleSetInternal : RuleSetRequestInternal with collectionId and id
	* 
	* @return: RuleSet : always null
	*
	* @exception: NA
	*
	*/
	@Override
	public RuleSet process(RuleSetRequestInternal ruleSetInternal) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		if(ruleSetInternal.isHardDelete()){
			// The rules of the set are removed first, by collectionId and set id, then the set
			// itself. Both steps use the same mode, so the rules and their set never end in
			// different states.
			ruleProcess.hardDeleteAllRules(ruleSetInternal.getCollectionId(),ruleSetInternal.getId());
			// The domain object is converted separately in each branch, from the same request.
			ruleSetProcess.hardDelete(ruleSetFact.ruleSetRequestToDomain(ruleSetInternal),ruleAdmin);
		}else{
			ruleProcess.softDeleteAllRules(ruleSetInternal.getCollectionId(),ruleSetInternal.getId());
			ruleSetProcess.softDelete(ruleSetFact.ruleSetRequestToDomain(ruleSetInternal),ruleAdmin);
		}
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// Callers must handle a null result, since no RuleSet is ever built here.
		return null;
	}

}
