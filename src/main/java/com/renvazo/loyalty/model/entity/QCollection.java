/*
 * Querydsl query type for Collection, with one typed path per property so that predicates such as
 * collection.businessId.eq(5L) can be built and checked by the compiler. The audit paths come from
 * a QLoyaltyAuditEntry view of this same path, so createdBy and the other audit fields resolve
 * under this root. The static instance uses the variable name "collection". The three constructors
 * build a root from a variable name, wrap an existing path, or attach to given metadata.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.time.LocalDateTime;

/**
 * QCollection is a Querydsl query type for Collection
 */
public class QCollection extends EntityPathBase<Collection> {

    private static final long serialVersionUID = -1462893421L;

    public static final QCollection collection = new QCollection("collection");

    /**
     * _super must be declared before the audit fields below, because field initializers run in
     * textual order and those fields read from it.
     */
    public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

    public final NumberPath<Long> businessId = createNumber("businessId", Long.class);

    public final NumberPath<Long> createdBy = _super.createdBy;

    public final DateTimePath<LocalDateTime> createdOn = _super.createdOn;

    public final StringPath description = createString("description");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    /**
     * Elements are typed as QCollectionProperty and set up with DIRECT2, so their own paths can be
     * used inside any() predicates on the list.
     */
    public final ListPath<CollectionProperty, QCollectionProperty> properties = this.<CollectionProperty, QCollectionProperty>createList("properties", CollectionProperty.class, QCollectionProperty.class, PathInits.DIRECT2);

    public final EnumPath<LoyaltyStatus> status = createEnum("status", LoyaltyStatus.class);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    public final DateTimePath<LocalDateTime> updatedOn = _super.updatedOn;

    public QCollection(String variable) {
        super(Collection.class, PathMetadataFactory.forVariable(variable));
    }

    public QCollection(Path<? extends Collection> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCollection(PathMetadata metadata) {
        super(Collection.class, metadata);
    }

}
