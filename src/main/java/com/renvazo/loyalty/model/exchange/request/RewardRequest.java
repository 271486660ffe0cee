/*
 * Carries the attributes of one loyalty reward as sent by a client: status, type, symbol, earning
 * and redemption blocks, approval and manual-entry flags, and transaction-type rules. Its setters
 * return this for chaining, and its getters return the stored values without change. The flag
 * fields use Boolean wrappers, so an absent value stays distinct from false. Identifier and
 * collection id are marked read-only in the API model, while status, type, symbol and the block
 * and approval flags are listed as required there.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.entity.TransactionTypeRule;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "RewardRequest", description = "This request model contains the details of a reward, such as status, symbol, type, etc.")
public class RewardRequest extends OutputModel {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${LoyaltyReward.identifier.ApiModelProperty.value}", required = false, example = "5d95a416e0358b2b344639dc", readOnly = true)
	private String identifier;

	/**
	 * Primitive, so it is 0 until set, unlike the nullable wrapper flags.
	 */
	@ApiModelProperty(value = "${LoyaltySwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;

	/**
	 * Swagger's required flag only documents the field; this class does not reject a null status.
	 */
	@ApiModelProperty(value = "${Reward.status.ApiModelProperty.value}", required = true, example = "ACTIVE", allowEmptyValue = true)
	private LoyaltyStatus status;

	@ApiModelProperty(value = "${Reward.type.ApiModelProperty.value}", required = true, readOnly = false)
	private String type;

	@ApiModelProperty(value = "${Reward.symbol.ApiModelProperty.value}", required = true, example = "p", readOnly = false)
	private String symbol;

	/**
	 * A flag not sent stays null, so a PATCH leaves the stored one. Create stores false for it,
	 * and true for approval (LoyaltyRewardFactoryImpl.toEntity).
	 */
	@ApiModelProperty(value = "${Reward.blockEarn.ApiModelProperty.value}", required = true, readOnly = false)
	private Boolean blockEarning;

	/**
	 * Nullable like blockEarning: null means the client did not send the flag.
	 */
	@ApiModelProperty(value = "${Reward.blockRedeem.ApiModelProperty.value}", required = true, readOnly = false)
	private Boolean blockRedemption;

	/**
	 * Nullable, so an absent value stays apart from an explicit false.
	 */
	@ApiModelProperty(value = "${Reward.isRewardApprovalRequired.ApiModelProperty.value}", required = true, readOnly = false)
	private Boolean rewardApprovalRequired;

	/**
	 * Nullable and optional in the model.
	 */
	@ApiModelProperty(value = "${Reward.isManuallyAdded.ApiModelProperty.value}", required = false, example = "true", readOnly = false)
	private Boolean isManuallyAdded;

	@ApiModelProperty(value = "${Reward.symbol.ApiModelProperty.value}", required = true, readOnly = false)
	private List<TransactionTypeRule> transactionInfo;
	
	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public LoyaltyStatus getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getSymbol() {
		return symbol;
	}

	public Boolean getBlockEarning() {
		return blockEarning;
	}

	public Boolean getBlockRedemption() {
		return blockRedemption;
	}

	public Boolean getRewardApprovalRequired() {
		return rewardApprovalRequired;
	}

	/**
	 * Named getIsManuallyAdded, so bean tools such as Jackson expose the property as
	 * isManuallyAdded, matching the field.
	 */
	public Boolean getIsManuallyAdded() {
		return isManuallyAdded;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this request.
	 */
	public List<TransactionTypeRule> getTransactionInfo() {
		return transactionInfo;
	}

	/**
	 * Each setter assigns its field and returns this, allowing chained calls.
	 */
	public RewardRequest setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public RewardRequest setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public RewardRequest setStatus(LoyaltyStatus status) {
		this.status = status;
		return this;
	}

	public RewardRequest setType(String type) {
		this.type = type;
		return this;
	}

	public RewardRequest setSymbol(String symbol) {
		this.symbol = symbol;
		return this;
	}

	public RewardRequest setBlockEarning(Boolean blockEarning) {
		this.blockEarning = blockEarning;
		return this;
	}

	public RewardRequest setBlockRedemption(Boolean blockRedemption) {
		this.blockRedemption = blockRedemption;
		return this;
	}
	
	public RewardRequest setRewardApprovalRequired(Boolean rewardApprovalRequired) {
		this.rewardApprovalRequired = rewardApprovalRequired;
		return this;
	}

	public RewardRequest setIsManuallyAdded(Boolean isManuallyAdded) {
		this.isManuallyAdded = isManuallyAdded;
		return this;
	}

	public RewardRequest setTransactionInfo(List<TransactionTypeRule> transactionInfo) {
		this.transactionInfo = transactionInfo;
		return this;
	}


}
