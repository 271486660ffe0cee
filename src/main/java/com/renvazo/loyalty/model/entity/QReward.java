/*
 * Querydsl query type for the Reward entity. The flags for blocking earning and redemption,
 * approval and manual addition are boolean paths. The audit columns are aliases into a
 * QLoyaltyAuditEntry built on this path. id is an embedded QRewardId, and transactionInfo is a
 * list of QTransactionTypeRule element paths. All constructors chain into the last, which creates
 * id only when the PathInits allow it.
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
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.time.LocalDateTime;

/**
 * QReward is a Querydsl query type for Reward
 */
public class QReward extends EntityPathBase<Reward> {

    private static final long serialVersionUID = 1697379686L;

    /**
     * DIRECT2 covers this level and the next, so a root QReward gets a non-null id path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QReward rewards = new QReward("rewards");

    /**
     * Declared before createdBy, createdOn, updatedBy and updatedOn, because their initializers
     * read it and fields initialize in textual order.
     */
    public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

    public final EnumPath<Archive> archive = createEnum("archive", Archive.class);

    public final BooleanPath blockEarning = createBoolean("blockEarning");

    public final BooleanPath blockRedemption = createBoolean("blockRedemption");

    public final NumberPath<Long> createdBy = _super.createdBy;

    public final DateTimePath<LocalDateTime> createdOn = _super.createdOn;

    public final QRewardId id;

    public final BooleanPath isManuallyAdded = createBoolean("isManuallyAdded");

    public final BooleanPath rewardApprovalRequired = createBoolean("rewardApprovalRequired");

    public final EnumPath<LoyaltyStatus> status = createEnum("status", LoyaltyStatus.class);

    public final StringPath symbol = createString("symbol");

    /**
     * Each element path of the list is given DIRECT2 inits of its own, so its embedded paths are
     * set up too.
     */
    public final ListPath<TransactionTypeRule, QTransactionTypeRule> transactionInfo = this.<TransactionTypeRule, QTransactionTypeRule>createList("transactionInfo", TransactionTypeRule.class, QTransactionTypeRule.class, PathInits.DIRECT2);

    public final StringPath type = createString("type");

    public final NumberPath<Long> updatedBy = _super.updatedBy;

    public final DateTimePath<LocalDateTime> updatedOn = _super.updatedOn;

    public QReward(String variable) {
        this(Reward.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QReward(Path<? extends Reward> path) {
        // A root path keeps INITS; for a nested one, getFor picks a narrower set, so id can come
        // out null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReward(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReward(PathMetadata metadata, PathInits inits) {
        this(Reward.class, metadata, inits);
    }

    public QReward(Class<? extends Reward> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty("id") makes the key's paths resolve under this path, such as
        // rewards.id.collectionId. When the inits exclude id, the field is null and reading
        // through it throws NullPointerException.
        this.id = inits.isInitialized("id") ? new QRewardId(forProperty("id")) : null;
    }

}
