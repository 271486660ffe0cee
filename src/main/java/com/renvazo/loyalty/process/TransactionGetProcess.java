/*
 * Reads loyalty transactions for a collection, either as a filtered, sorted, one-based page or as
 * a single transaction looked up by its composite key of collection, user and identifier. Both
 * reads first resolve the collection through CommonProcess and use its id for every key and
 * predicate. A user id, when given, is first passed to TransactionProcessInternal.getLoyaltyUser
 * before the query is narrowed to that user. An empty page or a missing transaction ends in
 * TransactionNotFoundException.
 */
package com.renvazo.loyalty.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.loyalty.exception.TransactionNotFoundException;
import com.renvazo.loyalty.factory.TransactionFactory;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.QTransaction;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.TransactionId;
import com.renvazo.loyalty.model.exchange.response.PageableInfo;
import com.renvazo.loyalty.repository.TransactionRepository;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.PredicateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class TransactionGetProcess {

    public static final String IDENTIFIER = "identifier";
    public static final String CONST_LOYALTY = "loyalty";
    public static final int CONST_10 = 10;
    
    @Autowired
    protected CommonProcess commonProcess; 
    
    @Autowired
    protected AuthTokenHandler authTokenHandler;
    
    @Autowired
    protected TransactionRepository transactionRepository;
    
    @Autowired
    protected TransactionProcessInternal transactionProcessInternal;
    
    @Autowired
    protected TransactionFactory transactionFactory;
    
    public PageableDO<TransactionDO> findAll(TransactionDO transactionDO) {
	// The resolved collection's id, not the raw request value, scopes the query.
	Collection collection = commonProcess.getCollection(transactionDO.getCollectionId());
	int page = transactionDO.getPage() - 1;
	int size = transactionDO.getSize();
	String filters = transactionDO.getFilters();
	EcomSorts ecomSorts = transactionDO.getSort();
	if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
	    ecomSorts = LoyaltyUtil.processSortForIdentifier(ecomSorts, "transactionId");
	}
	Sort sort = PredicateUtil.getSort(Transaction.class, ecomSorts);
	QTransaction root = QTransaction.transaction;
	BooleanExpression compositePredicate = root.transactionId.collectionId.eq(collection.getId());
	// A null or empty user id lists transactions of every user in the collection.
	if(transactionDO.getUserId() != null && !transactionDO.getUserId().isEmpty()) {
	    // Called only for its effect; its return value is not used.
	    transactionProcessInternal.getLoyaltyUser(collection.getId(), transactionDO.getUserId());
	    compositePredicate = compositePredicate.and(root.transactionId.userId.eq(transactionDO.getUserId()));
	}
	if(transactionDO.getPredicate() != null){
	    // A predicate supplied on the request is ANDed onto the collection and user conditions.
	    compositePredicate = compositePredicate.and(transactionDO.getPredicate());
	}
	if (filters != null)
	    filters = LoyaltyUtil.renameFilterField(filters, IDENTIFIER, "transactionId.identifier");
	Page<Transaction> transactionable = search(filters, sort, page, size, compositePredicate);
	List<Transaction> transactionsEntity = LoyaltyUtil.getListFromIterator(transactionable.iterator());
	// An empty page, including one past the last page, is reported as not found.
	if (transactionsEntity.isEmpty())
	    throw new TransactionNotFoundException("");
	List<TransactionDO> transactionsDO = new ArrayList<>();
	for (Transaction transaction : transactionsEntity) {
	    transactionsDO.add(transactionFactory.transactionFromEntity(transaction));
	}
	// The repository's zero-based page number goes back to one-based for the response.
	page = transactionable.getNumber() + 1;
	size = transactionable.getSize();
	int count = transactionable.getNumberOfElements();
	long totalCount = transactionable.getTotalElements();
	PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);

	return new PageableDO<>(transactionsDO, pageableInfo);

    }

    public TransactionDO findById(TransactionDO transactionDO) {
	Collection collection = commonProcess.getCollection(transactionDO.getCollectionId());
	String userId = transactionDO.getUserId();
	// Unlike findAll, the user is always checked here, even when the user id is null or empty.
	transactionProcessInternal.getLoyaltyUser(collection.getId(), userId);
	String identifier = transactionDO.getIdentifier();
	// The key is collection id, user id and identifier; the transaction must belong to that user.
	Optional<Transaction> transaction = transactionRepository
		.findByTransactionId(new TransactionId(collection.getId(), userId, identifier));
	if (!transaction.isPresent())
	    throw new TransactionNotFoundException(String.valueOf(identifier));
	return transactionFactory.transactionFromEntity(transaction.get());
    }

    /**
     * Builds the repository query from the page, sort, collection predicate and filter string.
     */
    public Page<Transaction> search(String filters, Sort sort, int page, int size,
	    BooleanExpression compositePredicate) {
	Pageable pageable = null;
	// PageRequest rejects a negative page or a size below 1, which happens when the caller's page
	// is 0.
	if (sort != null) {
	    pageable = PageRequest.of(page, size, sort);
	} else {
	    pageable = PageRequest.of(page, size);
	}
	// ExpressionUtils.allOf joins the parts with AND and skips null entries.
	Predicate predicate = ExpressionUtils.allOf(Arrays.asList(compositePredicate,
		PredicateUtil.getPredicate(Transaction.class, filters)));
	return transactionRepository.findAll(predicate, pageable);
    }
}
