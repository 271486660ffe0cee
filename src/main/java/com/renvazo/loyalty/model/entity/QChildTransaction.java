/*
 * Querydsl query type for ChildTransaction. Each public field is a typed path to one property,
 * used to build predicates such as child_transaction.rewardValue.gt(BigDecimal.TEN). The static
 * instance is the usual root. The constructors make a root from a variable name, copy another
 * path's type and metadata, or attach under given metadata.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.loyalty.model.TransactionType;

/**
 * QChildTransaction is a Querydsl query type for ChildTransaction
 */
public class QChildTransaction extends com.querydsl.core.types.dsl.EntityPathBase<ChildTransaction> {

    private static final long serialVersionUID = 1730218393L;

    public static final QChildTransaction child_transaction = new QChildTransaction("child_transaction");

    public final StringPath identifier = createString("identifier");

    /**
     * BigDecimal path, so comparisons like goe and between take BigDecimal values, not doubles.
     */
    public final NumberPath<java.math.BigDecimal> rewardValue = createNumber("rewardValue", java.math.BigDecimal.class);

    public final EnumPath<TransactionType> type = createEnum("type", TransactionType.class);

    public QChildTransaction(String variable) {
        super(ChildTransaction.class, PathMetadataFactory.forVariable(variable));
    }

    public QChildTransaction(Path<? extends ChildTransaction> path) {
        super(path.getType(), path.getMetadata());
    }

    public QChildTransaction(PathMetadata metadata) {
        super(ChildTransaction.class, metadata);
    }

}
