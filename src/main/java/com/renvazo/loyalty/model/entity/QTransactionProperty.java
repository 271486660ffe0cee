/*
 * Typed paths for the name and value fields of TransactionProperty. QTransaction's properties list
 * uses this type for its elements, so a condition on one property's name together with its value
 * can be built from a single element path.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTransactionProperty is a Querydsl query type for TransactionProperty
 */
@SuppressWarnings("serial")
public class QTransactionProperty extends EntityPathBase<TransactionProperty> {

	private static final long serialVersionUID = -558448132L;

	/**
	 * Root with alias "transactionProperty" for queries that start from TransactionProperty
	 * itself.
	 */
	public static final QTransactionProperty transactionProperty = new QTransactionProperty("transactionProperty");

	public final StringPath name = createString("name");

	public final StringPath value = createString("value");

	public QTransactionProperty(String variable) {
		super(TransactionProperty.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Keeps the given path's metadata, so name and value render under that path's prefix.
	 */
	public QTransactionProperty(Path<? extends TransactionProperty> path) {
		super(path.getType(), path.getMetadata());
	}

	public QTransactionProperty(PathMetadata metadata) {
		super(TransactionProperty.class, metadata);
	}

}
