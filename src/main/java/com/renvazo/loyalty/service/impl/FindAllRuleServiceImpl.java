/*
 * Lists rules for a collection. The request is converted to a RuleDomain and its page number is
 * shifted down by one. RuleProcess.findAll then returns a page of domain rules, and each is mapped
 * through RuleFactory into the exchange Rule type. The results go into a RulesResponse, which is
 * then wrapped in a RulesAPIResponse, so callers read them two levels deep. getValidator returns
 * the injected FindAllRuleValidator as a one-element list for a caller to run before process.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RulesAPIResponse;
import com.renvazo.loyalty.model.exchange.response.RulesResponse;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.service.FindAllRuleService;
import com.renvazo.loyalty.validator.service.FindAllRuleValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllRuleServiceImpl implements FindAllRuleService{

	@Autowired
	private RuleProcess ruleProcess;
	
	@Autowired
	private FindAllRuleValidator validator;
	
	@Autowired
	private RuleFactory ruleFactory;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllRuleServiceImpl.class);
	
	@Override
	public RulesAPIResponse process(RuleRequest input) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		RulesAPIResponse ruleAPIResponse = new RulesAPIResponse();
		RulesResponse rulesResponse = new RulesResponse();
		RuleDomain ruleDO = ruleFactory.ruleRequestToDomain(input);
		// The page is read, decremented and written back before the query, so a request for page 1
		// reaches findAll as page 0, and page 3 as page 2.
		int page = ruleDO.getPage();
		page--; 
		ruleDO.setPage(page);
		PageableDO<RuleDomain> rulesDO = ruleProcess.findAll(ruleDO);
		// Emptiness is checked on getResponseData() directly; when no rules come back, both the
		// rule list and the pageable info stay unset on RulesResponse.
		if(rulesDO !=null && !rulesDO.getResponseData().isEmpty()) {
			List<Rule> responseList = new ArrayList<>();
			for(RuleDomain ruleDoTemp : rulesDO.getResponseData()) {
				Rule rule = ruleFactory.domainObjToRuleResponse(ruleDoTemp);
				responseList.add(rule);
			}
			rulesResponse.setResponse(responseList);
			rulesResponse.setPageableInfo(rulesDO.getPageableInfo());
		}
		// The collection id is copied from the original input rather than the domain object, and
		// it is set even when no rules were found.
		rulesResponse.setCollectionId(input.getCollectionId());
		ruleAPIResponse.setResponse(rulesResponse);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return ruleAPIResponse;
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList  = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
