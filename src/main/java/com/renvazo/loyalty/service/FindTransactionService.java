/*
 * Typed EcommService contract that takes a TransactionRequestInternal and returns a Transaction.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;

public interface FindTransactionService extends EcommService<TransactionRequestInternal, Transaction> {

}
