/*
 * Holds the collaborators shared by the message-handling subclass: a JSON mapper, the transaction
 * store, several processing steps, and the services for cache clearing, transaction creation and
 * reward lookup. Each is field-injected by Spring and public, so the subclass uses them directly.
 * Injection only happens because the subclass is itself a Spring-managed component.
 */
package com.renvazo.loyalty.message;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.process.TransactionProcessInternal;
import com.renvazo.loyalty.process.UserMathCalculationProcess;
import com.renvazo.loyalty.process.ValidateUserMathCycleProcess;
import com.renvazo.loyalty.repository.TransactionRepository;
import com.renvazo.loyalty.service.CacheClearService;
import com.renvazo.loyalty.service.CreateTransactionService;
import com.renvazo.loyalty.service.GetRewardsService;

import org.springframework.beans.factory.annotation.Autowired;

public class LoyaltyListenerInternalProcess {
	
	/**
	 * Used by the subclass both to read the raw queue body into an envelope and to read the
	 * request body nested inside the payload.
	 */
	@Autowired
	public ObjectMapper objectMapper;
	
	@Autowired
	public TransactionRepository transactionRepository;
	
	@Autowired
	public ValidateUserMathCycleProcess validateUserMathCycleProcess;
	
	@Autowired
	public TransactionProcessInternal transactionProcessInternal;
	
	@Autowired
	public UserMathCalculationProcess userMathCalculationProcess;
	
	@Autowired
	public CommonProcess commonProcess;
	
	@Autowired
	public CacheClearService cacheClearService;
	
	@Autowired
	public CreateTransactionService createTransactionService;
	
	@Autowired
	public GetRewardsService getRewardsService;
}
