/*
 * Provides typed Querydsl paths over the fields of the Transaction entity, so predicates and
 * orderings can be built without field-name strings. Each property path is created relative to
 * this instance's metadata, so the static transaction root and a path built from other metadata
 * render under different prefixes. The audit fields come from an embedded QLoyaltyAuditEntry built
 * on this same path. The nested transactionId path exists only when the PathInits allow it, and
 * every constructor ends in the three-argument one.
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
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * QTransaction is a Querydsl query type for Transaction
 */
@SuppressWarnings("serial")
public class QTransaction extends EntityPathBase<Transaction> {

	private static final long serialVersionUID = 781612807L;

	/**
	 * Default initialisation depth for constructors that get no explicit PathInits; the main
	 * constructor checks it to decide whether transactionId is created.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root with alias "transaction"; a query needing two independent aliases, such as a
	 * self-join, must construct a second instance with another variable name.
	 */
	public static final QTransaction transaction = new QTransaction("transaction");

	/**
	 * Built on this path, so createdBy, createdOn, updatedBy and updatedOn resolve under the same
	 * prefix as the transaction's own fields.
	 */
	public final QLoyaltyAuditEntry _super = new QLoyaltyAuditEntry(this);

	public final NumberPath<BigDecimal> balance = createNumber("balance", BigDecimal.class);

	public final StringPath channel = createString("channel");

	/**
	 * Each element is a QChildTransaction initialised with DIRECT2; conditions on elements go
	 * through any() or a join rather than this path directly.
	 */
	public final ListPath<ChildTransaction, QChildTransaction> childTransactions = this.<ChildTransaction, QChildTransaction>createList("childTransactions",
			ChildTransaction.class, QChildTransaction.class, PathInits.DIRECT2);

	// inherited
	public final NumberPath<Long> createdBy = _super.createdBy;

	// inherited
	public final DateTimePath<LocalDateTime> createdOn = _super.createdOn;

	public final NumberPath<Long> cycleId = createNumber("cycleId", Long.class);

	public final DateTimePath<LocalDateTime> effectiveDate = createDateTime("effectiveDate", LocalDateTime.class);

	public final DateTimePath<LocalDateTime> endDate = createDateTime("endDate", LocalDateTime.class);

	public final StringPath eventId = createString("eventId");

	public final DateTimePath<LocalDateTime> expiryTime = createDateTime("expiryTime", LocalDateTime.class);

	public final StringPath industryTransactionCode = createString("industryTransactionCode");

	public final StringPath industryTransactionId = createString("industryTransactionId");

	public final StringPath industryTransactionReference = createString("industryTransactionReference");

	public final StringPath merchantCity = createString("merchantCity");

	public final StringPath merchantClientID = createString("merchantClientID");

	public final StringPath merchantId = createString("merchantId");

	public final StringPath merchantName = createString("merchantName");

	public final StringPath merchantState = createString("merchantState");

	public final StringPath merchantZipcode = createString("merchantZipcode");

	public final StringPath notes = createString("notes");

	public final StringPath orderId = createString("orderId");

	public final NumberPath<BigDecimal> otrValue = createNumber("otrValue", BigDecimal.class);

	public final StringPath parentTransactionId = createString("parentTransactionId");

	/**
	 * Element paths are QTransactionProperty, so one element's name and value can be tested
	 * together.
	 */
	public final ListPath<TransactionProperty, QTransactionProperty> properties = this.<TransactionProperty, QTransactionProperty>createList("properties",
			TransactionProperty.class, QTransactionProperty.class, PathInits.DIRECT2);

	public final StringPath redemptionKey = createString("redemptionKey");

	public final StringPath redemptionMethod = createString("redemptionMethod");

	public final StringPath redemptionType = createString("redemptionType");

	public final StringPath redemptionValue = createString("redemptionValue");

	public final StringPath redemptionVendor = createString("redemptionVendor");

	public final StringPath redemptionVendorId = createString("redemptionVendorId");

	public final StringPath rewardType = createString("rewardType");

	public final NumberPath<BigDecimal> rewardValue = createNumber("rewardValue", BigDecimal.class);

	public final DateTimePath<LocalDateTime> startDate = createDateTime("startDate", LocalDateTime.class);

	public final EnumPath<LoyaltyStatus> status = createEnum("status", LoyaltyStatus.class);

	public final StringPath storeId = createString("storeId");

	/**
	 * Nested path to the embedded id; it stays null when the PathInits did not initialise
	 * "transactionId", and dereferencing it then throws NullPointerException.
	 */
	public final QTransactionId transactionId;

	public final EnumPath<TransactionType> type = createEnum("type", TransactionType.class);

	// inherited
	public final NumberPath<Long> updatedBy = _super.updatedBy;

	// inherited
	public final DateTimePath<LocalDateTime> updatedOn = _super.updatedOn;

	public QTransaction(String variable) {
		this(Transaction.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	/**
	 * Copies type and metadata from an existing path; PathInits.getFor narrows INITS to what
	 * applies at that path's position.
	 */
	public QTransaction(Path<? extends Transaction> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QTransaction(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QTransaction(PathMetadata metadata, PathInits inits) {
		this(Transaction.class, metadata, inits);
	}

	/**
	 * super registers type, metadata and inits, then the field initialisers above run, and only
	 * then is transactionId created as a child under the "transactionId" property.
	 */
	public QTransaction(Class<? extends Transaction> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.transactionId = inits.isInitialized("transactionId") ? new QTransactionId(forProperty("transactionId")) : null;
	}

}
