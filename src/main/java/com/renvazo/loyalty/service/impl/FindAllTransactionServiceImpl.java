/*
 * Lists transactions. TransactionFactory converts the internal request to a TransactionDO that
 * acts as the query, and TransactionGetProcess.findAll returns a page of matches. Each
 * TransactionDO is then converted back into an exchange Transaction. When results exist, the
 * response receives the list and the page metadata together; when the page is null or empty, it
 * receives neither. getValidator hands back the injected FindAllTransactionValidator in a
 * one-element list; process never calls it, so validation is the caller's step.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.TransactionFactory;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.TransactionsAPIResponse;
import com.renvazo.loyalty.process.TransactionGetProcess;
import com.renvazo.loyalty.service.FindAllTransactionService;
import com.renvazo.loyalty.validator.service.FindAllTransactionValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllTransactionServiceImpl implements FindAllTransactionService {
	
	/**
	 * Shared static logger, used only for the entry and exit debug traces.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllTransactionServiceImpl.class);
	
	@Autowired
	private TransactionGetProcess transactionProcess;
	
	@Autowired
	private FindAllTransactionValidator validator;
	
	@Autowired
	private TransactionFactory transactionFactory;

	@Override
	public TransactionsAPIResponse process(TransactionRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered"); 
		TransactionDO transactionDO = transactionFactory.transactionRequestToDomainObject(request);
		PageableDO<TransactionDO>  transactionsDO =  transactionProcess.findAll(transactionDO);
		// Null until at least one transaction is found; an empty page leaves transactions null on
		// the response.
		List<Transaction> transactionResponseList = null;
		TransactionsAPIResponse transactionsAPIResponse = new TransactionsAPIResponse();
		
		// A null page from findAll is handled the same way as an empty one instead of raising an
		// error.
		if(transactionsDO != null && !transactionsDO.isEmpty()) {
			transactionResponseList = new ArrayList<>();
			for (TransactionDO transactionDOtemp : transactionsDO.getResponseData()) {
				Transaction transactionResponse = transactionFactory.transactionFromDomainObject(transactionDOtemp);
				transactionResponseList.add(transactionResponse);
			}
			// Pageable info is copied only inside the non-empty branch, so consumers of the
			// response must handle it being absent.
			transactionsAPIResponse.setPageableInfo(transactionsDO.getPageableInfo());
		} 
		
		transactionsAPIResponse.setTransactions(transactionResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return transactionsAPIResponse;
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList  = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
		
}
