/*
 * Querydsl query type for LoyaltyEvent, used to build type-checked predicates and projections over
 * events. Simple columns get their own paths. The audit columns come from a QLoyaltyAuditEntry
 * built on this same path. eventId is an embedded QEventId created in the constructor, and
 * eventProperty is a list of QLoyaltyEventProperty element paths. Every constructor funnels into
 * the last one, which decides from PathInits whether the embedded id path exists.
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
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.time.LocalDateTime;

/**
 * QLoyaltyEvent is a Querydsl query type for LoyaltyEvent
 */
public class QLoyaltyEvent extends EntityPathBase<LoyaltyEvent> {

    private static final long serialVersionUID = 1078876907L;

    /**
     * DIRECT2 initializes embedded paths at this level and one below, so a root QLoyaltyEvent
     * built with it gets a non-null eventId.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoyaltyEvent events = new QLoyaltyEvent("events");

    /**
     * Must stay declared before createdBy and the other audit aliases below. Field initializers
     * run in textual order after the superclass constructor, and those fields read _super.
     */
    public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

    public final EnumPath<Archive> archive = createEnum("archive", Archive.class);

    public final NumberPath<Long> createdBy = _super.createdBy;

    public final DateTimePath<LocalDateTime> createdOn = _super.createdOn;

    public final StringPath description = createString("description");

    public final QEventId eventId;

    public final ListPath<LoyaltyEventProperty, QLoyaltyEventProperty> eventProperty = this.<LoyaltyEventProperty, QLoyaltyEventProperty>createList("eventProperty", LoyaltyEventProperty.class, QLoyaltyEventProperty.class, PathInits.DIRECT2);

    public final StringPath name = createString("name");

    public final EnumPath<LoyaltyStatus> status = createEnum("status", LoyaltyStatus.class);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    public final DateTimePath<LocalDateTime> updatedOn = _super.updatedOn;

    public QLoyaltyEvent(String variable) {
        this(LoyaltyEvent.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoyaltyEvent(Path<? extends LoyaltyEvent> path) {
        // getFor keeps INITS only for a root path. When this event path is nested under another
        // path, the narrower set it returns can leave eventId null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoyaltyEvent(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoyaltyEvent(PathMetadata metadata, PathInits inits) {
        this(LoyaltyEvent.class, metadata, inits);
    }

    public QLoyaltyEvent(Class<? extends LoyaltyEvent> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty("eventId") places the key's paths under this path's variable. When the inits
        // exclude eventId, the field is null and navigating through it throws
        // NullPointerException.
        this.eventId = inits.isInitialized("eventId") ? new QEventId(forProperty("eventId")) : null;
    }

}
