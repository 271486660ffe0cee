package com.renvazo.loyalty.model.domain;

import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.loyalty.model.entity.TransactionTypeRule;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.util.List;

/**
 * The LoyaltyRewardDO Class used to represent the service layer domain object.
 * 
 * @category DO
 *
 */
public class LoyaltyRewardDO {

	/**
	 * Plain holder passed through the service layer. Every setter returns this so calls can be
	 * chained, and no setter checks or converts its argument. Primitive fields start at zero, so a
	 * collectionId of zero cannot be told apart from one that was never set.
	 */
	private long collectionId;
	private String identifier;
	private String type;
	private String symbol;
	/**
	 * These four flags are boxed Booleans, so each can be null as well as true or false. Unboxing
	 * a null one into a boolean throws NullPointerException, so callers should test for null
	 * before reading the value as a condition.
	 */
	private Boolean blockEarning;
	private Boolean blockRedemption;
	private Boolean rewardApprovalRequired;
	private Boolean isManuallyAdded;
	/**
	 * The list is kept exactly as passed in, with no copy. Later changes made through the caller's
	 * reference, or through the list returned by the getter, show up in this object.
	 */
	private List<TransactionTypeRule> transactionInfo;
	/**
	 * The audit times and the user ids that follow are primitive longs that default to zero.
	 * Unlike RuleSetDomain, the created and updated times here are plain numbers rather than
	 * LocalDateTime values.
	 */
	private long createdOn;
	private long createdBy;
	private long updatedOn;
	private long updatedBy;
	/**
	 * page, size, sort, status and filters carry listing criteria in the same object as the reward
	 * data. page and size are zero until set, so a caller that forgets them passes zero on.
	 */
	private int page;
	private int size;
	private EcomSorts sort;
	private LoyaltyStatus status;
	private String filters;
	/**
	 * userId is a String here, while adminUserId and the created and updated user ids are longs.
	 * Any conversion between the two forms has to happen outside this class.
	 */
	private String userId;
	private long adminUserId;

	/**
	 * This method is used to get collectionId Information.
	 * 
	 * @return the collectionId.
	 */
	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * This method is used to get identifier Information.
	 * 
	 * @return the identifier.
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * This method is used to get the type.
	 * 
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * This method is used to get the symbol
	 * 
	 * @return the symbol
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * This method is used to get the blockEarning
	 * 
	 * @return the blockEarning.
	 */
	public Boolean getBlockEarning() {
		return blockEarning;
	}

	/**
	 * This method is used to get the blockRedemption
	 * 
	 * @return the blockRedemption
	 */
	public Boolean getBlockRedemption() {
		return blockRedemption;
	}

	/**
	 * This method is used to get the rewardApprovalRequired
	 * 
	 * @return the rewardApprovalRequired
	 */
	public Boolean getRewardApprovalRequired() {
		return rewardApprovalRequired;
	}

	/**
	 * This method is used to get the isManuallyAdded.
	 * 
	 * @return the isManuallyAdded
	 */
	public Boolean getIsManuallyAdded() {
		return isManuallyAdded;
	}

	/**
	 * This method is used to get transactionInfo Information.
	 * 
	 * @return the transactionInfo.
	 */
	public List<TransactionTypeRule> getTransactionInfo() {
		// Returns the stored list itself, or null if it was never set.
		return transactionInfo;
	}

	/**
	 * This method is used to get the createdOn Information.
	 * 
	 * @return the long date for createdOn.
	 */
	public long getCreatedOn() {
		return createdOn;
	}

	/**
	 * This method is used to get the createdBy
	 * 
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * This method is used to get the updatedOn Information.
	 * 
	 * @return the long date for updated.
	 */
	public long getUpdatedOn() {
		return updatedOn;
	}

	/**
	 * This method is used to get the updatedBy.
	 * 
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * This method is used to get the page.
	 * 
	 * @return the page
	 */
	public int getPage() {
		return page;
	}

	/**
	 * This method is used to get the size.
	 * 
	 * @return the size
	 */
	public int getSize() {
		return size;
	}

	/**
	 * This method is used to get the sort.
	 * 
	 * @return the sort
	 */
	public EcomSorts getSort() {
		return sort;
	}

	/**
	 * This method is used to get the status object.
	 * 
	 * @return the LoyaltyStatus.
	 */
	public LoyaltyStatus getStatus() {
		return status;
	}

	/**
	 * This method is used to get the filters object.
	 * 
	 * @return the filters.
	 */
	public String getFilters() {
		return filters;
	}

	/**
	 * This method is used to get the userId.
	 * 
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * This method is used to get the adminUserId.
	 * 
	 * @return the adminUserId
	 */
	public long getAdminUserId() {
		return adminUserId;
	}

	/**
	 * The setter method to set the collectionId
	 * 
	 * @param collectionId, represent collection Id.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	/**
	 * The setter method to set the identifier
	 * 
	 * @param identifier, represent Loyalty reward identifier.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	/**
	 * The setter method to set the type
	 * 
	 * @param type, represent Loyalty reward type.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setType(String type) {
		this.type = type;
		return this;
	}

	/**
	 * The setter method to set the symbol
	 * 
	 * @param symbol, represent Loyalty reward symbol.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setSymbol(String symbol) {
		this.symbol = symbol;
		return this;
	}

	/**
	 * The setter method to set the blockEarning
	 * 
	 * @param blockEarning represent Loyalty reward blockEarning.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setBlockEarning(Boolean blockEarning) {
		this.blockEarning = blockEarning;
		return this;
	}

	/**
	 * The setter method to set the blockRedemption
	 * 
	 * @param blockRedemption represent Loyalty reward blockRedemption.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setBlockRedemption(Boolean blockRedemption) {
		this.blockRedemption = blockRedemption;
		return this;
	}

	/**
	 * The setter method to set the rewardApprovalRequired
	 * 
	 * @param rewardApprovalRequired represent Loyalty reward rewardApprovalRequired.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setRewardApprovalRequired(Boolean rewardApprovalRequired) {
		this.rewardApprovalRequired = rewardApprovalRequired;
		return this;
	}

	/**
	 * The setter method to set the isManuallyAdded
	 * 
	 * @param isManuallyAdded represent Loyalty reward isManuallyAdded.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setIsManuallyAdded(Boolean isManuallyAdded) {
		this.isManuallyAdded = isManuallyAdded;
		return this;
	}

	/**
	 * The setter method to set the transactionInfo
	 * 
	 * @param transactionInfo represent Loyalty reward transactionInfo.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setTransactionInfo(List<TransactionTypeRule> transactionInfo) {
		this.transactionInfo = transactionInfo;
		return this;
	}

	/**
	 * The setter method to set the createdOn date.
	 * 
	 * @param createdOn representing the Loyalty reward created date.
	 * @return the setting the current object reference.
	 */
	public LoyaltyRewardDO setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	/**
	 * The setter method to set the createdBy
	 * 
	 * @param createdBy represent Loyalty reward createdBy.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * The setter method to set the updatedOn date.
	 * 
	 * @param updatedOn representing the Loyalty updatedOn.
	 * @return the setting the current object reference.
	 */
	public LoyaltyRewardDO setUpdatedOn(long updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	/**
	 * The setter method to set the updatedBy
	 * 
	 * @param updatedBy represent Loyalty reward updatedBy.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * The setter method to set the page
	 * 
	 * @param page represent Loyalty reward page.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setPage(int page) {
		this.page = page;
		return this;
	}

	/**
	 * The setter method to set the size
	 * 
	 * @param size represent Loyalty reward page size.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setSize(int size) {
		this.size = size;
		return this;
	}

	/**
	 * The setter method to set the sort
	 * 
	 * @param sort represent Loyalty reward sort.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	/**
	 * The setter method to set the status
	 * 
	 * @param status represent Loyalty reward status.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setStatus(LoyaltyStatus status) {
		this.status = status;
		return this;
	}

	/**
	 * The setter method to set the filters
	 * 
	 * @param filters represent Loyalty reward filters.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	/**
	 * The setter method to set the userId
	 * 
	 * @param userId represent user Id.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	/**
	 * The setter method to set the adminUserId
	 * 
	 * @param adminUserId represent admin user Id.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardDO setAdminUserId(long adminUserId) {
		this.adminUserId = adminUserId;
		return this;
	}
}
