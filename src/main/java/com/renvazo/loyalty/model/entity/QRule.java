/*
 * Querydsl query type for the Rule entity, covering scheduling (startTime, endTime, priority), the
 * triggering event string, the action array and rule status. Its superclass chain is two deep.
 * _super is a QRuleBaseEntity on this path, which in turn wraps a QLoyaltyAuditEntry, so archive,
 * name and the audit columns are all read through _super. The constructor creates four embedded
 * paths, two of which share the QCondition type under different property names.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.core.rules.admin.model.QCondition;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.loyalty.model.QRuleId;
import com.renvazo.loyalty.model.QRuleInformation;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.field.Archive;

import java.time.LocalDateTime;

/**
 * QRule is a Querydsl query type for Rule
 */
public class QRule extends EntityPathBase<Rule> {

    private static final long serialVersionUID = 1034182387L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRule rule = new QRule("rule");

    /**
     * Must precede every field that reads _super, because Java runs field initializers top to
     * bottom after the superclass constructor.
     */
    public final QRuleBaseEntity _super = new QRuleBaseEntity(this);

    /**
     * Unlike the list paths elsewhere, an array path carries no element query type. RuleAction's
     * own fields therefore cannot be navigated from here.
     */
    public final ArrayPath<RuleAction[], RuleAction> actions = this.<RuleAction[], RuleAction>createArray("actions", RuleAction[].class);

    //inherited
    public final EnumPath<Archive> archive = _super.archive;

    public final QCondition condition;

    /**
     * Resolves through QRuleBaseEntity to its QLoyaltyAuditEntry, which shares this path's
     * metadata, so it reads as rule.createdBy.
     */
    public final NumberPath<Long> createdBy = _super.createdBy;

    public final DateTimePath<LocalDateTime> createdOn = _super.createdOn;

    public final DateTimePath<LocalDateTime> endTime = createDateTime("endTime", LocalDateTime.class);

    public final StringPath event = createString("event");

    public final QRuleId id;

    //inherited
    public final StringPath name = _super.name;

    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    public final QRuleInformation ruleInformation;

    public final DateTimePath<LocalDateTime> startTime = createDateTime("startTime", LocalDateTime.class);

    public final EnumPath<Status> status = createEnum("status", Status.class);

    public final QCondition stopConditionData;

    public final EnumPath<SubRuleStopFurtherProcess> stopFurtherProcessing = createEnum("stopFurtherProcessing", SubRuleStopFurtherProcess.class);

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    public final DateTimePath<LocalDateTime> updatedOn = _super.updatedOn;

    public QRule(String variable) {
        this(Rule.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRule(Path<? extends Rule> path) {
        // getFor keeps INITS only when the given path is a root. Nested deeper, the embedded paths
        // below may be left null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRule(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRule(PathMetadata metadata, PathInits inits) {
        this(Rule.class, metadata, inits);
    }

    public QRule(Class<? extends Rule> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each embedded path is built only if the inits mark it. With DIRECT2 at the root all four
        // are created, each under its own property name, so condition and stopConditionData never
        // collide.
        this.condition = inits.isInitialized("condition") ? new QCondition(forProperty("condition")) : null;
        this.id = inits.isInitialized("id") ? new QRuleId(forProperty("id")) : null;
        this.ruleInformation = inits.isInitialized("ruleInformation") ? new QRuleInformation(forProperty("ruleInformation")) : null;
        this.stopConditionData = inits.isInitialized("stopConditionData") ? new QCondition(forProperty("stopConditionData")) : null;
    }

}
