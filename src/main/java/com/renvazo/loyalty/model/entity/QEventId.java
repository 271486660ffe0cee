/*
 * Querydsl path for the embedded EventId key, with collectionId as a Long path and identifier as a
 * string path. It extends BeanPath rather than EntityPathBase because it describes a value inside
 * a document, not a root document.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEventId is a Querydsl query type for EventId
 */
public class QEventId extends BeanPath<EventId> {

    private static final long serialVersionUID = -1397989890L;

    public static final QEventId eventId = new QEventId("eventId");

    /**
     * Long path for a numeric id, so eq takes a Long such as 5L.
     */
    public final NumberPath<Long> collectionId = createNumber("collectionId", Long.class);

    public final StringPath identifier = createString("identifier");

    public QEventId(String variable) {
        super(EventId.class, PathMetadataFactory.forVariable(variable));
    }

    public QEventId(Path<? extends EventId> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEventId(PathMetadata metadata) {
        super(EventId.class, metadata);
    }

}
