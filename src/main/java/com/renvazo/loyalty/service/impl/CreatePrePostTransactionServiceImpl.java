/*
 * Spring component that implements the pre- and post-processing hooks for transactions. Each hook
 * only logs its entry and returns null without reading the transaction it is given.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.service.CreatePrePostTransactionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CreatePrePostTransactionServiceImpl implements CreatePrePostTransactionService {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreatePrePostTransactionServiceImpl.class);

	@Override
	public Transaction preProcess(TransactionDO transactionDO) {
		LOGGER.debug("### {} {} ###", "preProcess", "Entered");
		return null;
	}

	@Override
	public Transaction postProcess(TransactionDO transactionDO) {
		LOGGER.debug("### {} {} ###", "postProcess", "Entered");
		return null;
	}
}
