/*
 * Querydsl query type for the SubDrools entity. It stores a drools rule string, a default rule
 * string, an action type, priority, status and an end date. Audit columns come from a
 * QLoyaltyAuditEntry on the same path. The composite key is an embedded QSubDroolsId, made in the
 * constructor when the PathInits include id.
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

import java.time.LocalDateTime;

/**
 * QSubDrools is a Querydsl query type for SubDrools
 */
public class QSubDrools extends EntityPathBase<SubDrools> {

    private static final long serialVersionUID = 8441278L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSubDrools subDrools = new QSubDrools("subDrools");

    /**
     * Read by the four audit alias fields below, so it has to stay above them in declaration
     * order.
     */
    public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

    public final NumberPath<Integer> actionType = createNumber("actionType", Integer.class);

    public final NumberPath<Long> createdBy = _super.createdBy;

    public final DateTimePath<LocalDateTime> createdOn = _super.createdOn;

    public final StringPath defaultDroolsRule = createString("defaultDroolsRule");

    public final StringPath droolsRule = createString("droolsRule");

    /**
     * Typed as a Long number path, not a date-time path, so queries compare it with numeric
     * values.
     */
    public final NumberPath<Long> endDate = createNumber("endDate", Long.class);

    public final QSubDroolsId id;

    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    public final EnumPath<Status> status = createEnum("status", Status.class);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    public final DateTimePath<LocalDateTime> updatedOn = _super.updatedOn;

    public QSubDrools(String variable) {
        this(SubDrools.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSubDrools(Path<? extends SubDrools> path) {
        // getFor keeps INITS only when the given path is a root. Nested below another entity path,
        // the inits narrow and id may be null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubDrools(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubDrools(PathMetadata metadata, PathInits inits) {
        this(SubDrools.class, metadata, inits);
    }

    public QSubDrools(Class<? extends SubDrools> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With forProperty("id"), key paths resolve as subDrools.id.identifier under the static
        // instance.
        this.id = inits.isInitialized("id") ? new QSubDroolsId(forProperty("id")) : null;
    }

}
