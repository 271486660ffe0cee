/*
 * Typed EcommService contract that takes a TransactionRequestInternal and returns a single
 * Transaction.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;

public interface CreateTransactionService extends EcommService<TransactionRequestInternal, Transaction> {



}
