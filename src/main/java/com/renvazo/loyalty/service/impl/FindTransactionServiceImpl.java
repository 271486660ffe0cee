/*
 * Retrieves one transaction by id in three steps. The transaction factory maps the internal
 * request to a domain object, the get process loads it by id, and the factory maps the loaded
 * domain object back to the exchange transaction. getValidator exposes the single find validator;
 * process does no checking of its own and relies on that validator having been applied beforehand.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.TransactionFactory;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.process.TransactionGetProcess;
import com.renvazo.loyalty.service.FindTransactionService;
import com.renvazo.loyalty.validator.service.FindTransactionValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindTransactionServiceImpl implements FindTransactionService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindTransactionServiceImpl.class);

    @Autowired
    private TransactionGetProcess transactionProcess;

    @Autowired
    private FindTransactionValidator validator;

    @Autowired
    private TransactionFactory transactionFactory;

    /**
     * Whatever findById returns, including however it signals an unknown id, is passed unchanged
     * to the factory, so that pairing decides what the caller receives for a missing transaction.
     */
    @Override
    public Transaction process(TransactionRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        TransactionDO transactionDO = transactionProcess.findById(transactionFactory.transactionRequestToDomain(request));
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return transactionFactory.transactionFromDomainObject(transactionDO);
    }

    /**
     * Returns a new list on every call, with the find validator as its only entry.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }

}
