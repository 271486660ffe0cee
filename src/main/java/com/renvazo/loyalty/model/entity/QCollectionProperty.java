/*
 * Querydsl query type for CollectionProperty, with string paths for attributeId and value, so a
 * lookup reads collectionproperty.attributeId.eq(a).and(collectionproperty.value.eq(v)). The
 * static instance serves as the root variable, and the other constructors rebind the same paths to
 * another variable, path or metadata.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCollectionProperty is a Querydsl query type for CollectionProperty
 */
public class QCollectionProperty extends com.querydsl.core.types.dsl.EntityPathBase<CollectionProperty> {

    private static final long serialVersionUID = -926515638L;

    public static final QCollectionProperty collectionproperty = new QCollectionProperty("collectionproperty");

    public final StringPath attributeId = createString("attributeId");

    public final StringPath value = createString("value");

    public QCollectionProperty(String variable) {
        super(CollectionProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QCollectionProperty(Path<? extends CollectionProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCollectionProperty(PathMetadata metadata) {
        super(CollectionProperty.class, metadata);
    }

}
