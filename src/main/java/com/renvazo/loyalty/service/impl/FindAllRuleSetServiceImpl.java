/*
 * Lists rule sets. RuleSetFactory turns the internal request into a RuleSetDomain query,
 * RuleSetProcess.findAll returns a page, and each domain rule set is mapped back through the
 * factory into the exchange RuleSet. The page number passes through unchanged, and the result is a
 * single RuleSetsResponse with no outer wrapper. getValidator supplies the injected
 * FindAllRuleSetValidator for the caller to apply, because process does not run it.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.RuleSetFactory;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.model.exchange.response.RuleSetsResponse;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.service.FindAllRuleSetService;
import com.renvazo.loyalty.validator.service.FindAllRuleSetValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllRuleSetServiceImpl implements FindAllRuleSetService {
	
	@Autowired
	private RuleSetProcess ruleSetProcess;
	
	@Autowired
	private FindAllRuleSetValidator validator;
	
	@Autowired
	private RuleSetFactory ruleSetFactory;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllRuleSetServiceImpl.class);

	@Override
	public RuleSetsResponse process(RuleSetRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered"); 
		RuleSetDomain ruleSetDO = ruleSetFactory.ruleSetRequestToDomain(request);
		PageableDO<RuleSetDomain>  ruleSetsDO =  ruleSetProcess.findAll(ruleSetDO);
		// Stays null when no rule sets come back, so in that case the response carries a null list
		// and no pageable info.
		List<RuleSet> ruleSetResponseList = null;
		RuleSetsResponse ruleSetsAPIResponse = new RuleSetsResponse();
		
		if(ruleSetsDO != null && !ruleSetsDO.isEmpty()) {
			ruleSetResponseList = new ArrayList<>();
			// Each element is converted on its own, in page order; a page of two rule sets yields
			// a two-element list.
			for (RuleSetDomain ruleSetDOtemp : ruleSetsDO.getResponseData()) {
				RuleSet ruleSetResponse = ruleSetFactory.domainObjToRuleSetResponse(ruleSetDOtemp);
				ruleSetResponseList.add(ruleSetResponse);
			}
			ruleSetsAPIResponse.setPageableInfo(ruleSetsDO.getPageableInfo());
		} 
		
		ruleSetsAPIResponse.setRuleSets(ruleSetResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return ruleSetsAPIResponse;
	}

	/**
	 * Returns a new single-element list on each call.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList  = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
}
