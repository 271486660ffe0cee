/*
 * Mongo repository for transactions whose two default methods read and write the shared cache
 * through one key built from the id's collectionId, userId and identifier.
 */
package com.renvazo.loyalty.repository;

import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.TransactionId;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

@CacheConfig(cacheNames = "cache_loyalty_services")
public interface TransactionRepository extends MongoRepository<Transaction, TransactionId>, QuerydslPredicateExecutor<Transaction> {

	/**
	 * Example key for collectionId 7, userId 3 and identifier "a1": COL-ID_7*transaction_7_3_a1.
	 * Spring evaluates #result on the value inside the Optional, so a transaction that is not
	 * found is not cached.
	 */
	@Cacheable(key = "'COL-ID_'+#transactionId.collectionId+'*transaction_'+#transactionId.collectionId+'_'+#transactionId.userId+'_'+#transactionId.identifier", unless = "#result==null")
	default Optional<Transaction> findByTransactionId(TransactionId transactionId){
		return this.findById(transactionId);
	}

	/**
	 * Saves the transaction, then overwrites the cache entry under the same key that
	 * findByTransactionId uses, so later lookups return the saved copy; the two key expressions
	 * must stay identical.
	 */
	@CachePut(key = "'COL-ID_'+#transaction.transactionId.collectionId+'*transaction_'+#transaction.transactionId.collectionId+'_'+#transaction.transactionId.userId+'_'+#transaction.transactionId.identifier")
	default Transaction updateTransaction(Transaction transaction){
		return this.save(transaction);
	}
}
