/*
 * Holds a reward as returned by the loyalty API: its identifiers, display type and symbol, status,
 * earning, redemption and approval flags, transaction rules and audit stamps. Every setter returns
 * this, so a Reward can be filled in one chained expression, e.g. new
 * Reward().setCollectionId(1).setType("dollar").setSymbol("$"). The class stores and returns
 * values and nothing more; no input is checked or converted on the way in or out.
 */
package com.renvazo.loyalty.model.exchange;

import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.entity.TransactionTypeRule;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "Reward", description = "This model contains the response of a reward, such as identifier, name, symbol, etc.")
public class Reward extends OutputModel {
	
	private static final long					serialVersionUID				= 1L;
	
	/**
	 * Primitive long, so a reward never given a collection reads as 0 rather than null; the same
	 * holds for the four audit fields at the end.
	 */
	@ApiModelProperty (value = "${LoyaltySwagger.common.collectionId.ApiParam.value}", required = false, example = "1", readOnly = true)
	private long								collectionId;
	
	@ApiModelProperty (value = "${LoyaltyReward.identifier.ApiModelProperty.value}", required = false, example = "5d95a416e0358b2b344639dc", readOnly = true)
	private String								identifier;
	
	@ApiModelProperty (value = "${Reward.type.ApiModelProperty.value}", required = false, example = "dollar", readOnly = false)
	private String								type;
	
	@ApiModelProperty (value = "${Reward.symbol.ApiModelProperty.value}", required = false, example = "$", readOnly = false)
	private String								symbol;
	
	@ApiModelProperty (value = "${Reward.status.ApiModelProperty.value}", required = false, example = "ACTIVE", readOnly = false)
	private LoyaltyStatus						status;
	
	/**
	 * This and the next two flags are Boolean wrappers that stay null until set. Callers unboxing
	 * them into boolean get a NullPointerException, so check for null or use Boolean.TRUE.equals.
	 */
	@ApiModelProperty (value = "${Reward.blockEarn.ApiModelProperty.value}", required = true, readOnly = false)
	private Boolean								blockEarning;
	
	@ApiModelProperty (value = "${Reward.blockRedeem.ApiModelProperty.value}", required = true, readOnly = false)
	private Boolean								blockRedemption;
	
	@ApiModelProperty (value = "${Reward.isRewardApprovalRequired.ApiModelProperty.value}", required = true, readOnly = false)
	private Boolean								rewardApprovalRequired;
	
	/**
	 * Unlike the flags above, this is a primitive that defaults to false. Its accessors
	 * isManuallyAdded and setManuallyAdded name the bean property manuallyAdded, not the field
	 * name.
	 */
	@ApiModelProperty(value = "${Reward.isManuallyAdded.ApiModelProperty.value}", required = false, readOnly = false)
	private boolean								isManuallyAdded;
	
	/**
	 * Holds a list of rule entity objects; the getter returns the same list reference that was
	 * passed to the setter.
	 */
	@ApiModelProperty(value = "${Reward.symbol.ApiModelProperty.value}", required = true, example = "p", readOnly = false)
	private List<TransactionTypeRule>          transactionInfo;
	
	/**
	 * Stored here as a long, whereas RuleSet stores its createdOn and updatedOn as String, so
	 * stamp values cannot move between the two models without conversion.
	 */
	@ApiModelProperty (value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private long								createdOn;
	
	@ApiModelProperty (value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long								createdBy;
	
	@ApiModelProperty (value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private long								updatedOn;
	
	@ApiModelProperty (value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long								updatedBy;
	
	public long getCollectionId() {
		return this.collectionId;
	}
	
	public String getIdentifier() {
		return this.identifier;
	}
	
	public String getType() {
		return this.type;
	}
	
	public String getSymbol() {
		return this.symbol;
	}
	
	public LoyaltyStatus getStatus() {
		return this.status;
	}
	
	/**
	 * Returns the wrapper as stored, which is null when the flag was never set.
	 */
	public Boolean getBlockEarning() {
		return this.blockEarning;
	}
	
	public Boolean getBlockRedemption() {
		return this.blockRedemption;
	}
	
	public Boolean getRewardApprovalRequired() {
		return this.rewardApprovalRequired;
	}
	
	public boolean isManuallyAdded() {
		return this.isManuallyAdded;
	}
	
	/**
	 * @return the transactionInfo
	 */
	public List<TransactionTypeRule> getTransactionInfo() {
		return transactionInfo;
	}
	
	public long getCreatedOn() {
		return this.createdOn;
	}
	
	public long getCreatedBy() {
		return this.createdBy;
	}
	
	public long getUpdatedOn() {
		return this.updatedOn;
	}
	
	public long getUpdatedBy() {
		return this.updatedBy;
	}
	
	/**
	 * Assigns and returns this for chaining, and every setter below follows the same pattern.
	 */
	public Reward setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}
	
	public Reward setIdentifier(String identifier) {
		this.identifier = identifier;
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
	
	public Reward setBlockEarning(Boolean blockEarning) {
		this.blockEarning = blockEarning;
		return this;
	}
	
	public Reward setBlockRedemption(Boolean blockRedemption) {
		this.blockRedemption = blockRedemption;
		return this;
	}
	
	public Reward setRewardApprovalRequired(Boolean rewardApprovalRequired) {
		this.rewardApprovalRequired = rewardApprovalRequired;
		return this;
	}
	
	/**
	 * Sets the primitive flag; unlike the Boolean flags, it cannot be returned to an unset state.
	 */
	public Reward setManuallyAdded(boolean isManuallyAdded) {
		this.isManuallyAdded = isManuallyAdded;
		return this;
	}
	
	/**
	 * @param transactionInfo the transactionInfo to set
	 */
	public Reward setTransactionInfo(List<TransactionTypeRule> transactionInfo) {
		// Stores the caller's list itself, so later changes to that list show up through
		// getTransactionInfo.
		this.transactionInfo = transactionInfo;
		return this;
	}
	
	public Reward setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
		return this;
	}
	
	public Reward setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}
	
	public Reward setUpdatedOn(long updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}
	
	public Reward setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	
}
