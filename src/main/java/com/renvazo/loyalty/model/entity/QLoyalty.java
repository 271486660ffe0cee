/*
 * Querydsl query type for Loyalty, exposing a typed path for each stored field, the embedded
 * LoyaltyId, the property list and the userMath map, together with the inherited audit paths.
 * Queries combine them, for example loyalty.loyaltyId.userId.eq(u).and(loyalty.cycleId.gt(3L)).
 * Every public constructor reaches the last one, where PathInits decides whether the nested
 * loyaltyId path exists.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

/**
 * QLoyalty is a Querydsl query type for Loyalty
 */
public class QLoyalty extends EntityPathBase<Loyalty> {

    private static final long serialVersionUID = 337241327L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoyalty loyalty = new QLoyalty("loyalty");

    /**
     * Must stay above the inherited fields, since they read _super during field initialization and
     * would get null if it came later.
     */
    public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

    public final BooleanPath blockRedemption = createBoolean("blockRedemption");

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    public final DateTimePath<java.time.LocalDateTime> cycleDate = createDateTime("cycleDate", java.time.LocalDateTime.class);

    /**
     * Long path for the primitive cycleId, so comparisons take Long values such as 3L.
     */
    public final NumberPath<Long> cycleId = createNumber("cycleId", Long.class);

    public final QLoyaltyId loyaltyId;

    public final StringPath notes = createString("notes");

    /**
     * List path whose elements are QLoyaltyProperty, so properties.any() gives a path for matching
     * any one list entry.
     */
    public final ListPath<LoyaltyProperty, QLoyaltyProperty> properties = this.<LoyaltyProperty, QLoyaltyProperty>createList("properties", LoyaltyProperty.class, QLoyaltyProperty.class, PathInits.DIRECT2);

    public final EnumPath<LoyaltyStatus> status = createEnum("status", LoyaltyStatus.class);

    public final StringPath tier = createString("tier");

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    /**
     * Map path keyed by String, so userMath.get(k) yields a QSpecificMath path for the value under
     * that key.
     */
    public final MapPath<String, SpecificMath, QSpecificMath> userMath = this.<String, SpecificMath, QSpecificMath>createMap("userMath", String.class, SpecificMath.class, QSpecificMath.class);

    public QLoyalty(String variable) {
        this(Loyalty.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoyalty(Path<? extends Loyalty> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoyalty(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoyalty(PathMetadata metadata, PathInits inits) {
        this(Loyalty.class, metadata, inits);
    }

    public QLoyalty(Class<? extends Loyalty> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built only when the inits include loyaltyId; the default DIRECT2 includes it, and
        // otherwise the field is null.
        this.loyaltyId = inits.isInitialized("loyaltyId") ? new QLoyaltyId(forProperty("loyaltyId")) : null;
    }

}
