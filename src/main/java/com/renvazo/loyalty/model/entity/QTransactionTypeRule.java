/*
 * Typed paths for TransactionTypeRule's expiration period, execute flag and transaction type, the
 * rule objects Reward keeps in its transactionInfo list. Each path is resolved relative to the
 * metadata this instance was built with.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.renvazo.loyalty.model.TransactionType;

/**
 * QTransactionTypeRule is a Querydsl query type for TransactionTypeRule
 */
@SuppressWarnings("serial")
public class QTransactionTypeRule extends EntityPathBase<TransactionTypeRule> {

	private static final long serialVersionUID = -241675907L;

	/**
	 * Field and alias are both named transactionProperty, so expressions built from this root
	 * render with that alias.
	 */
	public static final QTransactionTypeRule transactionProperty = new QTransactionTypeRule("transactionProperty");

	public final NumberPath<Long> expirationPeriod = createNumber("expirationPeriod", Long.class);

	/**
	 * A BooleanPath is itself a predicate, and can also be tested with isTrue() or isFalse().
	 */
	public final BooleanPath isExecuteRule = createBoolean("isExecuteRule");

	/**
	 * Compared against TransactionType constants, for example eq(someType).
	 */
	public final EnumPath<TransactionType> transactionType = createEnum("transactionType", TransactionType.class);

	public QTransactionTypeRule(String variable) {
		super(TransactionTypeRule.class, PathMetadataFactory.forVariable(variable));
	}

	public QTransactionTypeRule(Path<? extends TransactionTypeRule> path) {
		super(path.getType(), path.getMetadata());
	}

	public QTransactionTypeRule(PathMetadata metadata) {
		super(TransactionTypeRule.class, metadata);
	}

}
