/*
 * Persists a reward definition in the "rewards" collection, keyed by an embedded RewardId and
 * carrying audit fields from LoyaltyAuditEntry. Each setter returns this, so a reward can be built
 * in one chained expression. The getters hand back stored references as they are, so a caller who
 * changes the transactionInfo list also changes the entity. @Config names the Querydsl root
 * "rewards".
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;
import com.querydsl.core.annotations.QueryEntity;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.util.List;

import javax.persistence.Embedded;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@QueryEntity
@Document(collection = "rewards")
@Config(defaultVariableName = "rewards")
public class Reward extends LoyaltyAuditEntry {

	private static final long serialVersionUID = 1950730557389136815L;

	@Id
	@Embedded
	private RewardId id;

	@Field("type")
	private String type;

	@Field("symbol")
	private String symbol;

	/**
	 * Stored by constant name, so renaming a LoyaltyStatus constant stops older documents holding
	 * the old name from reading back.
	 */
	@Enumerated(EnumType.STRING)
	@Field("status")
	private LoyaltyStatus status;

	@Field("archive")
	private Archive archive;

	/**
	 * Primitive, so it defaults to false and the getter never returns null.
	 */
	@Field("block_earning")
	private boolean blockEarning;

	@Field("block_redemption")
	private boolean blockRedemption;;

	/**
	 * Boxed and defaulted to true, so a new reward requires approval until set otherwise; unlike
	 * the primitive flags, it can be set to null, and the getter then returns null.
	 */
	@Field("reward_approval_required")
	private Boolean rewardApprovalRequired = true;;

	/**
	 * Stored under the key "isManuallyAdded", not in the snake_case style of the other keys, so
	 * queries must use that exact name.
	 */
	@Field("isManuallyAdded")
	private boolean isManuallyAdded;

	/**
	 * Per-transaction-type rules (expiration period, execute flag) embedded as a list inside the
	 * reward document.
	 */
	@Field("transaction_info")
	private List<TransactionTypeRule> transactionInfo;

	public RewardId getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getSymbol() {
		return symbol;
	}

	public LoyaltyStatus getStatus() {
		return status;
	}

	public Archive getArchive() {
		return archive;
	}

	public boolean isBlockEarning() {
		return blockEarning;
	}

	public boolean isBlockRedemption() {
		return blockRedemption;
	}

	public Boolean getRewardApprovalRequired() {
		return rewardApprovalRequired;
	}

	public boolean isManuallyAdded() {
		return isManuallyAdded;
	}

	public List<TransactionTypeRule> getTransactionInfo() {
		return transactionInfo;
	}

	public Reward setId(RewardId id) {
		this.id = id;
		return this;
	}

	public Reward setType(String type) {
		this.type = type;
		return this;
	}

	public Reward setSymbol(String symbol) {
		this.symbol = symbol;
		return this;
	}

	public Reward setStatus(LoyaltyStatus status) {
		this.status = status;
		return this;
	}

	public Reward setArchive(Archive archive) {
		this.archive = archive;
		return this;
	}

	public Reward setBlockEarning(boolean blockEarning) {
		this.blockEarning = blockEarning;
		return this;
	}

	public Reward setBlockRedemption(boolean blockRedemption) {
		this.blockRedemption = blockRedemption;
		return this;
	}

	public Reward setRewardApprovalRequired(Boolean rewardApprovalRequired) {
		this.rewardApprovalRequired = rewardApprovalRequired;
		return this;
	}

	public Reward setManuallyAdded(boolean isManuallyAdded) {
		this.isManuallyAdded = isManuallyAdded;
		return this;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through the entity.
	 */
	public Reward setTransactionInfo(List<TransactionTypeRule> transactionInfo) {
		this.transactionInfo = transactionInfo;
		return this;
	}

}
