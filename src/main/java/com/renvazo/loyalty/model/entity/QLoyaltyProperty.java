/*
 * Querydsl query type for the LoyaltyProperty entity, exposing its name, value and customProperty
 * flag as paths. It has no embedded paths, so unlike the other entity types here it declares no
 * PathInits, and its constructors go straight to EntityPathBase.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoyaltyProperty is a Querydsl query type for LoyaltyProperty
 */
public class QLoyaltyProperty extends EntityPathBase<LoyaltyProperty> {

    private static final long serialVersionUID = 310495204L;

    /**
     * The static instance's variable is userProperty, not loyaltyProperty, so queries built from
     * it alias the entity that way.
     */
    public static final QLoyaltyProperty userProperty = new QLoyaltyProperty("userProperty");

    public final BooleanPath customProperty = createBoolean("customProperty");

    public final StringPath name = createString("name");

    public final StringPath value = createString("value");

    public QLoyaltyProperty(String variable) {
        super(LoyaltyProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QLoyaltyProperty(Path<? extends LoyaltyProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLoyaltyProperty(PathMetadata metadata) {
        super(LoyaltyProperty.class, metadata);
    }

}
