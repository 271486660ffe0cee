/*
 * Querydsl query type for RuleInformation that exposes its description and message lists as list
 * paths. QRuleAction builds one of these under its ruleInformation property. It has no bean-typed
 * child paths, so none of its constructors take an init spec.
 */
package com.renvazo.loyalty.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QRuleInformation is a Querydsl bean type
 */
public class QRuleInformation extends com.querydsl.core.types.dsl.BeanPath<RuleInformation> {

    private static final long serialVersionUID = 158800668L;

    public static final QRuleInformation ruleInformation = new QRuleInformation("ruleInformation");

    /**
     * Each LocaleText element is a simple path, so elements are matched as whole values and their
     * inner fields are not reachable here.
     */
    public final ListPath<LocaleText, com.querydsl.core.types.dsl.SimplePath<LocaleText>> description = this.<LocaleText, com.querydsl.core.types.dsl.SimplePath<LocaleText>>createList("description", LocaleText.class, com.querydsl.core.types.dsl.SimplePath.class, PathInits.DIRECT2);

    public final ListPath<LocaleText, com.querydsl.core.types.dsl.SimplePath<LocaleText>> message = this.<LocaleText, com.querydsl.core.types.dsl.SimplePath<LocaleText>>createList("message", LocaleText.class, com.querydsl.core.types.dsl.SimplePath.class, PathInits.DIRECT2);

    public QRuleInformation(String variable) {
        super(RuleInformation.class, PathMetadataFactory.forVariable(variable));
    }

    public QRuleInformation(Path<? extends RuleInformation> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * This is the constructor QRuleAction calls, passing child metadata from forProperty.
     */
    public QRuleInformation(PathMetadata metadata) {
        super(RuleInformation.class, metadata);
    }

}
