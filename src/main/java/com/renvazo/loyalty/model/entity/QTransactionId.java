/*
 * Typed paths for the three fields of the embedded TransactionId value, usable alone or nested
 * under a parent's "transactionId" property, as QTransaction does, so collectionId, identifier and
 * userId render under that prefix.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTransactionId is a Querydsl query type for TransactionId
 */
@SuppressWarnings("serial")
public class QTransactionId extends BeanPath<TransactionId> {

	private static final long serialVersionUID = -489366910L;

	/**
	 * Standalone root; filters on a Transaction's id should go through QTransaction.transactionId,
	 * which carries the parent prefix.
	 */
	public static final QTransactionId transactionId = new QTransactionId("transactionId");

	public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

	public final StringPath identifier = createString("identifier");

	public final StringPath userId = createString("userId");

	public QTransactionId(String variable) {
		super(TransactionId.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Reuses an existing path's type and metadata, keeping its position inside a larger
	 * expression.
	 */
	public QTransactionId(Path<? extends TransactionId> path) {
		super(path.getType(), path.getMetadata());
	}

	public QTransactionId(PathMetadata metadata) {
		super(TransactionId.class, metadata);
	}

}
