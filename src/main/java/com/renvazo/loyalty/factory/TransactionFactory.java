package com.renvazo.loyalty.factory;

import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequest;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;

/**
 * This class defines an interface for converting the TransactionRequest Object
 * to TransactionDO Objects, TransactionDO Object to Transaction Object,
 * TransactionDO Object to Transaction Entity Object, Transaction Entity Object
 * to TransactionDO Object, Transaction Entity Object to Transaction Request
 * Object.
 */
public interface TransactionFactory {

	/**
	 * To get the TransactionDO Object from TransactionRequest Object.
	 * 
	 * @param transactionRequestInternal
	 * @return TransactionDO
	 */
	TransactionDO transactionRequestToDomain(TransactionRequestInternal transactionRequestInternal);

	/**
	 * To get the TransactionDO Object from TransactionRequest Object.
	 * 
	 * @param transactionRequestInternal
	 * @return TransactionDO
	 */
	TransactionDO transactionRequestToDomainObject(TransactionRequestInternal transactionRequestInternal);

	/**
	 * To get the Transaction Object from TransactionDO Object.
	 * 
	 * @param transactionDO
	 * @return Transaction
	 */
	Transaction transactionFromDomainObject(TransactionDO transactionDO);

	/**
	 * To get the Transaction Entity Object from TransactionDO Object.
	 * 
	 * @param transactionDO
	 * @return Transaction
	 */
	com.renvazo.loyalty.model.entity.Transaction transactionToEntity(TransactionDO transactionDO);

	/**
	 * To get the TransactionDO Object from Transaction Entity Object.
	 * 
	 * @param transactionEntity
	 * @return TransactionDO
	 */
	TransactionDO transactionFromEntity(com.renvazo.loyalty.model.entity.Transaction transactionEntity);

	/**
	 * To clone a Transaction entity Object and get the same Object.
	 * 
	 * @param transactionEntity
	 * @return Transaction
	 */
	com.renvazo.loyalty.model.entity.Transaction transactionEntityClone(
			com.renvazo.loyalty.model.entity.Transaction transactionEntity);

	/**
	 * To get the TransactionRequest Object from Transaction Entity Object.
	 * 
	 * @param transactionEntity
	 * @return TransactionRequest
	 */
	TransactionRequest transactionEntityToRequest(com.renvazo.loyalty.model.entity.Transaction transactionEntity);
}
