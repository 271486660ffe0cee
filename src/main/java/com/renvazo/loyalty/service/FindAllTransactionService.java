/*
 * Typed EcommService contract that takes a TransactionRequestInternal and returns a
 * TransactionsAPIResponse wrapper.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.TransactionsAPIResponse;

public interface FindAllTransactionService extends EcommService<TransactionRequestInternal, TransactionsAPIResponse> {

}
