/*
 * Querydsl path type for the RuleSetId composite key, a numeric collectionId plus a string
 * identifier, the same shape as QRewardId.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QRuleSetId is a Querydsl query type for RuleSetId
 */
public class QRuleSetId extends BeanPath<RuleSetId> {

    private static final long serialVersionUID = -1278130710L;

    /**
     * Root instance with variable ruleSetId.
     */
    public static final QRuleSetId ruleSetId = new QRuleSetId("ruleSetId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public QRuleSetId(String variable) {
        super(RuleSetId.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * For embedding under another path. Taking that path's type and metadata puts both key columns
     * beneath the owning property instead of a new variable.
     */
    public QRuleSetId(Path<? extends RuleSetId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRuleSetId(PathMetadata metadata) {
        super(RuleSetId.class, metadata);
    }

}
