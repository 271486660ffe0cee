/*
 * Querydsl path type for the RuleBaseEntity superclass. It holds archive and name and pulls the
 * audit columns from a QLoyaltyAuditEntry. QRule builds one over its own path, so all these
 * properties appear under the rule's variable.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.loyalty.model.field.Archive;

import java.time.LocalDateTime;

/**
 * QRuleBaseEntity is a Querydsl query type for RuleBaseEntity
 */
public class QRuleBaseEntity extends BeanPath<RuleBaseEntity> {

    private static final long serialVersionUID = -46588569L;

    public static final QRuleBaseEntity ruleBaseEntity = new QRuleBaseEntity("ruleBaseEntity");

    /**
     * Built from this path, so when QRule wraps this object the audit paths end up under QRule's
     * metadata as well. It must precede the four alias fields that read it.
     */
    public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

    public final EnumPath<Archive> archive = createEnum("archive", Archive.class);

    public final NumberPath<Long> createdBy = _super.createdBy;

    public final DateTimePath<LocalDateTime> createdOn = _super.createdOn;

    public final StringPath name = createString("name");

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    public final DateTimePath<LocalDateTime> updatedOn = _super.updatedOn;

    public QRuleBaseEntity(String variable) {
        super(RuleBaseEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QRuleBaseEntity(Path<? extends RuleBaseEntity> path) {
        // Used by QRule's _super. Keeping the rule path's type and metadata means archive resolves
        // as rule.archive.
        super(path.getType(), path.getMetadata());
    }

    public QRuleBaseEntity(PathMetadata metadata) {
        super(RuleBaseEntity.class, metadata);
    }

}
