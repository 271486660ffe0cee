/*
 * Querydsl path type for the SubDroolsId composite key, which adds a string groupId to the
 * collectionId and identifier pair. QSubDrools creates it for its id property.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSubDroolsId is a Querydsl query type for SubDroolsId
 */
public class QSubDroolsId extends BeanPath<SubDroolsId> {

    private static final long serialVersionUID = -477864071L;

    /**
     * Root instance with variable subDroolsId, for queries that treat the key on its own.
     */
    public static final QSubDroolsId subDroolsId = new QSubDroolsId("subDroolsId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath groupId = createString("groupId");

    public final StringPath identifier = createString("identifier");

    public QSubDroolsId(String variable) {
        super(SubDroolsId.class, PathMetadataFactory.forVariable(variable));
    }

    public QSubDroolsId(Path<? extends SubDroolsId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSubDroolsId(PathMetadata metadata) {
        // Reached from QSubDrools via forProperty("id"), so all three key paths resolve beneath
        // it, for example subDrools.id.groupId.
        super(SubDroolsId.class, metadata);
    }

}
