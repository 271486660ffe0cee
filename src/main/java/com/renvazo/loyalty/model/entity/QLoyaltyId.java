/*
 * Querydsl path type for the LoyaltyId composite key, pairing a numeric collectionId with a string
 * userId.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoyaltyId is a Querydsl query type for LoyaltyId
 */
public class QLoyaltyId extends BeanPath<LoyaltyId> {

    private static final long serialVersionUID = 1966370410L;

    /**
     * Root instance with variable loyaltyId, for queries that treat the key on its own.
     */
    public static final QLoyaltyId loyaltyId = new QLoyaltyId("loyaltyId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath userId = createString("userId");

    public QLoyaltyId(String variable) {
        super(LoyaltyId.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Called when the key is embedded in another path. Reusing that path's type and metadata
     * places collectionId and userId beneath the owning property instead of a new variable.
     */
    public QLoyaltyId(Path<? extends LoyaltyId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLoyaltyId(PathMetadata metadata) {
        super(LoyaltyId.class, metadata);
    }

}
