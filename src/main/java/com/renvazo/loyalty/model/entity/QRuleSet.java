/*
 * Querydsl query type for RuleSet, with paths for its time window, priority, status, archive state
 * and audit fields. Unlike a flat query type it holds an embedded id path that is created only on
 * demand. Every constructor funnels into the last one, which builds QRuleSetId only when the
 * PathInits in effect mark "id" as initialised.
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
import com.renvazo.loyalty.model.field.Archive;

import java.time.LocalDateTime;

/**
 * QRuleSet is a Querydsl query type for RuleSet
 */
public class QRuleSet extends EntityPathBase<RuleSet> {

    private static final long serialVersionUID = -1931519390L;

    /**
     * DIRECT2 marks direct properties, and the properties beneath them, as initialised, so a root
     * built from a variable name gets a non-null id path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRuleSet ruleSet = new QRuleSet("ruleSet");

    public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

    public final EnumPath<Archive> archive = createEnum("archive", Archive.class);

    public final NumberPath<Long> createdBy = _super.createdBy;

    public final DateTimePath<LocalDateTime> createdOn = _super.createdOn;

    public final DateTimePath<LocalDateTime> endTime = createDateTime("endTime", LocalDateTime.class);

    public final QRuleSetId id;

    public final StringPath name = createString("name");

    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    public final DateTimePath<LocalDateTime> startTime = createDateTime("startTime", LocalDateTime.class);

    public final EnumPath<Status> status = createEnum("status", Status.class);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    public final DateTimePath<LocalDateTime> updatedOn = _super.updatedOn;

    public QRuleSet(String variable) {
        this(RuleSet.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRuleSet(Path<? extends RuleSet> path) {
        // The inits come from PathInits.getFor for the wrapped path's metadata, so whether id is
        // built depends on where that path sits and not only on INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRuleSet(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRuleSet(PathMetadata metadata, PathInits inits) {
        this(RuleSet.class, metadata, inits);
    }

    public QRuleSet(Class<? extends RuleSet> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When inits leave id null, any expression through ruleSet.id throws a
        // NullPointerException; code that needs id must use a path built with inits that include
        // it.
        this.id = inits.isInitialized("id") ? new QRuleSetId(forProperty("id")) : null;
    }

}
