/*
 * Querydsl query type for RuleId that exposes its identifier, collectionId and ruleSetId as typed
 * paths. It has no nested bean paths, so its constructors need no init spec.
 */
package com.renvazo.loyalty.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QRuleId is a Querydsl bean type
 */
public class QRuleId extends com.querydsl.core.types.dsl.BeanPath<RuleId> {

    private static final long serialVersionUID = -2019559125L;

    public static final QRuleId ruleId = new QRuleId("ruleId");

    /**
     * NumberPath of Long matches the long field and allows numeric comparisons in predicates.
     */
    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public final StringPath ruleSetId = createString("ruleSetId");

    /**
     * Builds a root path named after the given variable.
     */
    public QRuleId(String variable) {
        super(RuleId.class, PathMetadataFactory.forVariable(variable));
    }

    public QRuleId(Path<? extends RuleId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRuleId(PathMetadata metadata) {
        super(RuleId.class, metadata);
    }

}
