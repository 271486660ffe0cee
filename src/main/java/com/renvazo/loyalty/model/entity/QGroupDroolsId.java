/*
 * Querydsl path for the GroupDroolsId key embedded in GroupDrools, with a Long path for
 * collectionId and a string path for identifier. QGroupDrools builds one under its id property,
 * and the static instance allows use on its own.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QGroupDroolsId is a Querydsl query type for GroupDroolsId
 */
public class QGroupDroolsId extends BeanPath<GroupDroolsId> {

    private static final long serialVersionUID = 682263160L;

    public static final QGroupDroolsId groupDroolsId = new QGroupDroolsId("groupDroolsId");

    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    /**
     * Builds a standalone root under the given variable name instead of under a parent property.
     */
    public QGroupDroolsId(String variable) {
        super(GroupDroolsId.class, PathMetadataFactory.forVariable(variable));
    }

    public QGroupDroolsId(Path<? extends GroupDroolsId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QGroupDroolsId(PathMetadata metadata) {
        super(GroupDroolsId.class, metadata);
    }

}
