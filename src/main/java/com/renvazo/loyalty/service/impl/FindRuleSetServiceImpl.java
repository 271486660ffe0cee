/*
 * Fetches one rule set by id. The rule set factory converts the internal request to a domain
 * object, the rule set process loads it, and the factory converts the result into the exchange
 * rule set returned to the caller. getValidator supplies the one validator for this operation;
 * process does not call it.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.RuleSetFactory;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.service.FindRuleSetService;
import com.renvazo.loyalty.validator.service.FindRuleSetValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindRuleSetServiceImpl implements FindRuleSetService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindRuleSetServiceImpl.class);

    @Autowired
    private FindRuleSetValidator validator;

    @Autowired
    private RuleSetProcess ruleSetProcess;

    @Autowired
    private RuleSetFactory ruleSetFactory;

    /**
     * Each call returns a fresh list holding only the injected find validator.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }

    /**
     * The "Exit" debug line is written before the domain object is converted, so a failure during
     * that conversion appears after the exit log.
     */
    @Override
    public RuleSet process(RuleSetRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        RuleSetDomain ruleSetDO = ruleSetProcess.findById(ruleSetFactory.ruleSetRequestToDomain(request));
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return ruleSetFactory.domainObjToRuleSetResponse(ruleSetDO);
    }

}
