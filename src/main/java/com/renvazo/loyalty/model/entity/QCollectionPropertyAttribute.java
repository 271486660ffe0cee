/*
 * Querydsl query type for CollectionPropertyAttribute, offering typed paths to its id, name,
 * description, default value, rule, nullable flag and attribute type. A predicate such as
 * collectionpropertyattributes.nullable.isFalse().and(collectionpropertyattributes.type.eq(t))
 * combines them. The static instance is the default root, and the constructors rebind the paths
 * elsewhere.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.loyalty.model.field.CollectionAttributeType;

/**
 * QCollectionPropertyAttribute is a Querydsl query type for CollectionPropertyAttribute
 */
public class QCollectionPropertyAttribute extends EntityPathBase<CollectionPropertyAttribute> {

    private static final long serialVersionUID = -249839758L;

    public static final QCollectionPropertyAttribute collectionpropertyattributes = new QCollectionPropertyAttribute("collectionpropertyattributes");

    public final StringPath defaultValue = createString("defaultValue");

    public final StringPath description = createString("description");

    /**
     * The id is a plain string path here, not a nested key type, so it is compared as one whole
     * string.
     */
    public final StringPath id = createString("id");

    public final StringPath name = createString("name");

    /**
     * Boolean path, so predicates use isTrue, isFalse or eq rather than string comparison.
     */
    public final BooleanPath nullable = createBoolean("nullable");

    public final StringPath rule = createString("rule");

    /**
     * Enum path typed to CollectionAttributeType, so eq accepts only that enum's constants.
     */
    public final EnumPath<CollectionAttributeType> type = createEnum("type", CollectionAttributeType.class);

    public QCollectionPropertyAttribute(String variable) {
        super(CollectionPropertyAttribute.class, PathMetadataFactory.forVariable(variable));
    }

    public QCollectionPropertyAttribute(Path<? extends CollectionPropertyAttribute> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCollectionPropertyAttribute(PathMetadata metadata) {
        super(CollectionPropertyAttribute.class, metadata);
    }

}
