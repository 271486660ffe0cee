/*
 * Creates one loyalty transaction from an internal request. The request is mapped to a
 * TransactionDO and given the caller's auth token, its Collection and its loyalty user. It then
 * passes through the pre-processing hook, is persisted by TransactionProcess.create, passes
 * through the post-processing hook and is mapped back to an exchange Transaction. Enrichment,
 * hooks and the create call run in that fixed order on one domain object.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.TransactionFactory;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.process.TransactionProcess;
import com.renvazo.loyalty.service.CreatePrePostTransactionService;
import com.renvazo.loyalty.service.CreateTransactionService;
import com.renvazo.loyalty.validator.service.CreateTransactionValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateTransactionServiceImpl implements CreateTransactionService {

	@Autowired
	protected CommonProcess commonProcess;
	
	private static final Logger LOGGER = LoggerFactory.getLogger( CreateTransactionServiceImpl.class);

	@Autowired
	private TransactionProcess transactionProcess;

	@Autowired
	private CreateTransactionValidator validator;

	@Autowired
	private TransactionFactory transactionFactory;
	
	@Autowired
	private CreatePrePostTransactionService createPrePostTransactionService;
	

	
/**
*
* getValidator() method is to get the validators
* 
* @return List<ValidatorComponent> 
* 
*/
	public List<ValidatorComponent> getValidator() {
		// Builds a new one-element list holding the injected CreateTransactionValidator on every
		// call.
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public Transaction process(TransactionRequestInternal transactionRequest) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// setAuthToken returns the TransactionDO, so the request's token is applied to the factory
		// result within the same expression.
		TransactionDO transactionDO = transactionFactory.transactionRequestToDomain(transactionRequest).setAuthToken(transactionRequest.getAuthToken());
		Collection collection = commonProcess.getCollection(transactionDO.getCollectionId());
		// Java evaluates the receiver before the argument, so the collection is already set on
		// transactionDO when getLoyaltyUser reads it.
		transactionDO.setCollection(collection)
		.setLoyalty(transactionProcess.getLoyaltyUser(transactionDO));
		preProcess(transactionDO);
		// The object that create returns replaces the local reference, so the post hook and the
		// response both see it rather than the pre-create object.
		transactionDO=transactionProcess.create(transactionDO);
		postProcess(transactionDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return transactionFactory.transactionFromDomainObject(transactionDO);
	}
	private void preProcess(TransactionDO transactionDO){
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		createPrePostTransactionService.preProcess(transactionDO);
	}
	private Transaction postProcess(TransactionDO transactionDO){
		LOGGER.debug("### {} {} ###", "postProcess", "Entered");
		return createPrePostTransactionService.postProcess(transactionDO);
	}

	}
