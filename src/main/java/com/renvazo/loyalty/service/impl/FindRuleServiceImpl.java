/*
 * Looks up a single rule for a request. The rule factory turns the request into a domain object,
 * the rule process resolves it, and the factory turns the result back into an exchange rule. That
 * rule is then wrapped twice for the API reply. getValidator hands out the validator for this
 * operation; process runs no checks itself, so validation must happen before it is called.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RuleAPIResponse;
import com.renvazo.loyalty.model.exchange.response.RuleResponse;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.service.FindRuleService;
import com.renvazo.loyalty.validator.service.FindRuleValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindRuleServiceImpl implements FindRuleService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindRuleServiceImpl.class);

    @Autowired
    private RuleProcess ruleProcess;

    @Autowired
    private FindRuleValidator validator;

    @Autowired
    private RuleFactory ruleFactory;

    /**
     * The collection id in the reply is taken from the incoming request, not from the rule that
     * was found, so it echoes what the caller asked for.
     */
    @Override
    public RuleAPIResponse process(RuleRequest input) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        RuleAPIResponse ruleAPIResponse = new RuleAPIResponse();
        RuleResponse ruleResponse = new RuleResponse();
        RuleDomain ruleDO = ruleFactory.ruleRequestToDomain(input);
        ruleDO = ruleProcess.find(ruleDO);
        Rule rule = ruleFactory.domainObjToRuleResponse(ruleDO);
        ruleResponse.setResponse(rule);
        ruleResponse.setCollectionId(input.getCollectionId());
        ruleAPIResponse.setResponse(ruleResponse);
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return ruleAPIResponse;
    }

    /**
     * A new single-element list is built on each call, so a caller can change it without affecting
     * later calls.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> componentList = new ArrayList<>();
        componentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return componentList;
    }

}
