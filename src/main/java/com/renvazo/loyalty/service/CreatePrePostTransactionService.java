/*
 * Declares preProcess and postProcess hooks that each map a TransactionDO to a Transaction.
 */
package com.renvazo.loyalty.service;

import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.exchange.Transaction;

public interface CreatePrePostTransactionService {

	Transaction preProcess(TransactionDO transactionDO);

	Transaction postProcess(TransactionDO transactionDO);

}
