/*
 * Querydsl path type for the audit columns of LoyaltyAuditEntry: who created and last updated a
 * row, and when. It extends BeanPath rather than EntityPathBase, so entity paths build it over
 * their own path, and its four properties then resolve beneath that entity's variable.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.LocalDateTime;

/**
 * QLoyaltyAuditEntry is a Querydsl query type for LoyaltyAuditEntry
 */
public class QLoyaltyAuditEntry extends BeanPath<LoyaltyAuditEntry> {

    private static final long serialVersionUID = 332550054L;

    /**
     * Root instance with the variable loyaltyAuditEntry, for queries that use the audit type as
     * its own alias.
     */
    public static final QLoyaltyAuditEntry loyaltyAuditEntry = new QLoyaltyAuditEntry("loyaltyAuditEntry");

    public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

    public final DateTimePath<LocalDateTime> createdOn = createDateTime("createdOn", LocalDateTime.class);

    public final NumberPath<Long> updatedBy = createNumber("updatedBy", Long.class);

    public final DateTimePath<LocalDateTime> updatedOn = createDateTime("updatedOn", LocalDateTime.class);

    public QLoyaltyAuditEntry(String variable) {
        super(LoyaltyAuditEntry.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Entity paths call this constructor for their _super field. Because it reuses the other
     * path's type and metadata, createdBy resolves as events.createdBy inside QLoyaltyEvent, not
     * under a separate variable.
     */
    public QLoyaltyAuditEntry(Path<? extends LoyaltyAuditEntry> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLoyaltyAuditEntry(PathMetadata metadata) {
        super(LoyaltyAuditEntry.class, metadata);
    }

}
