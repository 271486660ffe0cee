/*
 * Querydsl path type for the RewardId composite key, made of a numeric collectionId and a string
 * identifier. QReward builds it for its id field.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QRewardId is a Querydsl query type for RewardId
 */
public class QRewardId extends BeanPath<RewardId> {

    private static final long serialVersionUID = -905691871L;

    public static final QRewardId rewardId = new QRewardId("rewardId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public QRewardId(String variable) {
        super(RewardId.class, PathMetadataFactory.forVariable(variable));
    }

    public QRewardId(Path<? extends RewardId> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * QReward calls this constructor with forProperty("id") metadata, so both key paths resolve
     * beneath it, for example rewards.id.identifier.
     */
    public QRewardId(PathMetadata metadata) {
        super(RewardId.class, metadata);
    }

}
