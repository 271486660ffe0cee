/*
 * Querydsl query type for GroupDrools, giving typed paths to its rule texts, priority, status, end
 * date and embedded GroupDroolsId, plus the audit paths it inherits. The audit paths are taken
 * from the _super LoyaltyAuditEntry path, so both refer to the same metadata. All public
 * constructors funnel into the last one, which decides through PathInits whether the nested id
 * path is built.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.core.rules.admin.model.Status;

/**
 * QGroupDrools is a Querydsl query type for GroupDrools
 */
public class QGroupDrools extends EntityPathBase<GroupDrools> {

    private static final long serialVersionUID = -1031691139L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QGroupDrools groupDrools = new QGroupDrools("groupDrools");

    /**
     * Declared before the inherited fields because field initializers run in order; if moved below
     * them, _super would still be null when createdBy reads it.
     */
    public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

    //inherited
    public final NumberPath<Long> createdBy = _super.createdBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> createdOn = _super.createdOn;

    public final StringPath defaultDroolsRule = createString("defaultDroolsRule");

    public final StringPath droolsRule = createString("droolsRule");

    public final StringPath droolsSubRules = createString("droolsSubRules");

    /**
     * End date is kept as a Long number path, not a date path, so it is compared numerically, e.g.
     * endDate.lt(1000L).
     */
    public final NumberPath<Long> endDate = createNumber("endDate", Long.class);

    public final QGroupDroolsId id;

    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    public final EnumPath<Status> status = createEnum("status", Status.class);

    //inherited
    public final NumberPath<Long> updatedBy = _super.updatedBy;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> updatedOn = _super.updatedOn;

    public QGroupDrools(String variable) {
        this(GroupDrools.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGroupDrools(Path<? extends GroupDrools> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGroupDrools(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGroupDrools(PathMetadata metadata, PathInits inits) {
        this(GroupDrools.class, metadata, inits);
    }

    public QGroupDrools(Class<? extends GroupDrools> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With DIRECT2 the id path is built, so groupDrools.id.collectionId.eq(5L) works; if the
        // inits exclude id, the field is null and such access throws NullPointerException.
        this.id = inits.isInitialized("id") ? new QGroupDroolsId(forProperty("id")) : null;
    }

}
