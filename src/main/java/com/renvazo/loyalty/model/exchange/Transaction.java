/*
 * Holds one loyalty transaction as it is sent back to API callers: its owner and collection, type
 * and status, reward and balance amounts, merchant and redemption details, child transactions,
 * free-form properties and audit stamps. Values go in through setters that each return the same
 * instance, so a caller can build the object in one chained expression. They come back out through
 * plain getters with no logic between them. When Jackson writes the object out, fields left null
 * are dropped, while the primitive long fields are always written and show 0 when never set. The
 * Swagger annotations only describe each field in the generated API docs; they do not enforce
 * requiredness or read-only status at runtime.
 */
package com.renvazo.loyalty.model.exchange;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.entity.ChildTransaction;
import com.renvazo.loyalty.model.entity.TransactionProperty;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * NON_NULL applies to the whole class. A String, BigDecimal, List, type or status field left null
 * is omitted from the JSON instead of being written as null, so clients must treat a missing key
 * as unset. It has no effect on the long fields, which can never be null.
 */
@ApiModel(value="Transaction", description="This model contains the response of a transaction, such as identifier, type, etc.")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Transaction extends OutputModel
{
	/**
	 * This is the serialVersionUID variable. It is used to generate an Unique Id for 
	 * Serialization and Deserialization processes.
	 */
	private static final long serialVersionUID = -7799653369182822845L;
	
	/**
	 * Marked readOnly here and on userId, startDate, endDate and the four audit fields, which
	 * tells clients reading the docs that the server fills these in. The class itself still
	 * exposes public setters for all of them. The description is a ${...} property key rather than
	 * inline text.
	 */
	@ApiModelProperty(value="${LoyaltySwagger.common.collectionId.ApiParam.value}", required=false, readOnly=true)
	private long collectionId;
	
	@ApiModelProperty(value="${LoyaltySwagger.common.userId.ApiParam.value}", required=false, example="user001", readOnly=true)
	private String userId;
	
	@ApiModelProperty(value="${LoyaltySwagger.common.identifier.ApiParam.value}", required=false, example="transaction001", readOnly=false)
	private String identifier;
	
	/**
	 * Unlike the long fields, type and status are object references, so they drop out of the JSON
	 * entirely when left null.
	 */
	@ApiModelProperty(value="${Transaction.type.ApiModelProperty.value}", required=false, readOnly=false)
	private TransactionType type;
	
	@ApiModelProperty(value="${Transaction.status.ApiModelProperty.value}", required=false, readOnly=false)
	private LoyaltyStatus status;
	
	@ApiModelProperty(value="${Transaction.parentTransactionId.ApiModelProperty.value}", required=false, readOnly=false)
	private String parentTransactionId;
	
	/**
	 * A primitive long, so an unset cycle reads as 0 rather than absent. It is still serialized,
	 * for example as "cycleId":0, so a reader cannot tell "never set" from an explicit 0.
	 */
	@ApiModelProperty(value="${Loyalty.cycleId.ApiModelProperty.value}", required=false, readOnly=false)
	private long cycleId;
	
	@ApiModelProperty(value="${Transaction.rewardType.ApiModelProperty.value}", required=false, readOnly=false)
	private String rewardType;
	
	/**
	 * Same rule as cycleId. An expiry that was never set goes out as 0, as do effectiveDate,
	 * startDate and endDate.
	 */
	@ApiModelProperty(value="${Transaction.expiryTime.ApiModelProperty.value}", required=false, readOnly=false)
	private long expiryTime;
	
	@ApiModelProperty(value="${Transaction.notes.ApiModelProperty.value}", required=false, readOnly=false)
	private String notes;
	
	@ApiModelProperty(value="${Transaction.eventId.ApiModelProperty.value}", required=false, readOnly=false)
	private String eventId;
	
	/**
	 * Amounts use BigDecimal so that a value such as 10.25 is kept exactly instead of as the
	 * nearest binary double. The same holds for otrValue and balance, and a null amount is left
	 * out of the output.
	 */
	@ApiModelProperty(value="${Transaction.rewardValue.ApiModelProperty.value}", required=false, readOnly=false)
	private BigDecimal rewardValue;
	
	@ApiModelProperty(value="${Transaction.otrValue.ApiModelProperty.value}", required=false, readOnly=false)
	private BigDecimal otrValue;
	
	/**
	 * Holds whatever list the setter was given. A null list is omitted from the JSON, while an
	 * empty list is written as [].
	 */
	@ApiModelProperty(value="${Transaction.childTransaction.ApiModelProperty.value}", required=false, readOnly=false)
	private List<ChildTransaction> childTransactions;
	
	@ApiModelProperty(value="${Transaction.storeId.ApiModelProperty.value}", required=false, readOnly=false)
	private String storeId;
	
	@ApiModelProperty(value="${Transaction.channel.ApiModelProperty.value}", required=false, readOnly=false)
	private String channel;
	
	@ApiModelProperty(value="${Transaction.orderId.ApiModelProperty.value}", required=false, readOnly=false)
	private String orderId;
	
	@ApiModelProperty(value="${Transaction.balance.ApiModelProperty.value}", required=false, readOnly=false)
	private BigDecimal balance;
	
	@ApiModelProperty(value="${Transaction.industryTransactionId.ApiModelProperty.value}", required=false, readOnly=false)
	private String industryTransactionId;
	
	@ApiModelProperty(value="${Transaction.industryTransactionReference.ApiModelProperty.value}", required=false, readOnly=false)
	private String industryTransactionReference;
	
	@ApiModelProperty(value="${Transaction.industryTransactionCode.ApiModelProperty.value}", required=false, readOnly=false)
	private String industryTransactionCode;
	
	@ApiModelProperty(value="${Transaction.merchantId.ApiModelProperty.value}", required=false, readOnly=false)
	private String merchantId;
	
	@ApiModelProperty(value="${Transaction.merchantName.ApiModelProperty.value}", required=false, readOnly=false)
	private String merchantName;
	
	@ApiModelProperty(value="${Transaction.merchantCity.ApiModelProperty.value}", required=false, readOnly=false)
	private String merchantCity;
	
	@ApiModelProperty(value="${Transaction.merchantState.ApiModelProperty.value}", required=false, readOnly=false)
	private String merchantState;
	
	@ApiModelProperty(value="${Transaction.merchantZipcode.ApiModelProperty.value}", required=false, readOnly=false)
	private String merchantZipcode;
	
	@ApiModelProperty(value="${Transaction.merchantClientID.ApiModelProperty.value}", required=false, readOnly=false)
	private String merchantClientID;
	
	@ApiModelProperty(value="${Transaction.redemptionType.ApiModelProperty.value}", required=false, readOnly=false)
	private String redemptionType;
	
	@ApiModelProperty(value="${Transaction.redemptionKey.ApiModelProperty.value}", required=false, readOnly=false)
	private String redemptionKey;
	
	/**
	 * Unlike rewardValue, this is plain text, so no numeric precision or format is applied to it
	 * here.
	 */
	@ApiModelProperty(value="${Transaction.redemptionValue.ApiModelProperty.value}", required=false, readOnly=false)
	private String redemptionValue;
	
	@ApiModelProperty(value="${Transaction.redemptionVendor.ApiModelProperty.value}", required=false, readOnly=false)
	private String redemptionVendor;
	
	@ApiModelProperty(value="${Transaction.redemptionMethod.ApiModelProperty.value}", required=false, readOnly=false)
	private String redemptionMethod;
	
	@ApiModelProperty(value="${Transaction.redemptionVendorId.ApiModelProperty.value}", required=false, readOnly=false)
	private String redemptionVendorId;
	
	@ApiModelProperty(value="${Transaction.effectiveDate.ApiModelProperty.value}", required=false, readOnly=false)
	private long effectiveDate;
	
	/**
	 * Follows the same rules as childTransactions: the stored reference is the caller's own list,
	 * null drops the key, and empty gives [].
	 */
	@ApiModelProperty(value="${Transaction.properties.ApiModelProperty.value}", required=false, readOnly=false)
	private List<TransactionProperty> properties;;
	
	@ApiModelProperty(value="${Transaction.startDate.ApiModelProperty.value}", required=false, readOnly=true)
	private long startDate;
	
	@ApiModelProperty(value="${Transaction.endDate.ApiModelProperty.value}", required=false, readOnly=true)
	private long endDate;
	
	@ApiModelProperty(value="Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required=false, readOnly=true)
	private long createdOn;
	
	/**
	 * A numeric user id. Like the other audit fields, it is 0 when never set, and it is written
	 * even then.
	 */
	@ApiModelProperty(value="Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. "
			+ "This data is generated and maintained by the User microservice and logically referred in this microservice.", required=false, readOnly=true)
	private long createdBy;
	
	@ApiModelProperty(value="Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required=false, readOnly=true)
	private long updatedOn;
	
	@ApiModelProperty(value="Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. "
			+ "This data is generated and maintained by the User microservice and logically referred in this microservice.", required=false, readOnly=true)
	private long updatedBy;
	
	// Getters

	public long getCollectionId() 
	{
		// Each getter hands back its field exactly as stored, with no defaulting or copying.
		// Jackson builds the JSON from these public getters, so every private field with a getter
		// appears in the output, subject to the NON_NULL rule.
		return collectionId;
	}
	
	public String getUserId() 
	{
		return userId;
	}

	public String getIdentifier() 
	{
		return identifier;
	}
	
	public TransactionType getType() 
	{
		return type;
	}

	public LoyaltyStatus getStatus() 
	{
		return status;
	}

	public String getParentTransactionId() 
	{
		return parentTransactionId;
	}

	public long getCycleId() 
	{
		return cycleId;
	}
	
	public String getRewardType() 
	{
		return rewardType;
	}

	public long getExpiryTime() 
	{
		return expiryTime;
	}

	public String getNotes() 
	{
		return notes;
	}

	public String getEventId() 
	{
		return eventId;
	}

	public BigDecimal getRewardValue() 
	{
		return rewardValue;
	}

	public BigDecimal getOtrValue() 
	{
		return otrValue;
	}

	public List<ChildTransaction> getChildTransactions()
	{
		// Returns the held list itself, not a copy, so changes a caller makes to it also change
		// this transaction.
		return childTransactions;
	}

	public String getStoreId()
	{
		return storeId;
	}

	public String getChannel() 
	{
		return channel;
	}

	public String getOrderId() 
	{
		return orderId;
	}

	public BigDecimal getBalance() 
	{
		return balance;
	}

	public String getIndustryTransactionId() 
	{
		return industryTransactionId;
	}

	public String getIndustryTransactionReference() 
	{
		return industryTransactionReference;
	}

	public String getIndustryTransactionCode() 
	{
		return industryTransactionCode;
	}

	public String getMerchantId() 
	{
		return merchantId;
	}

	public String getMerchantName()
	{
		return merchantName;
	}

	public String getMerchantCity() 
	{
		return merchantCity;
	}

	public String getMerchantState() 
	{
		return merchantState;
	}

	public String getMerchantZipcode() 
	{
		return merchantZipcode;
	}

	public String getMerchantClientID() 
	{
		return merchantClientID;
	} 
	
	public String getRedemptionType() 
	{
		return redemptionType;
	}

	public String getRedemptionKey() 
	{
		return redemptionKey;
	}

	public String getRedemptionValue() 
	{
		return redemptionValue;
	}

	public String getRedemptionVendor() 
	{
		return redemptionVendor;
	}

	public String getRedemptionMethod() 
	{
		return redemptionMethod;
	}

	public String getRedemptionVendorId() 
	{
		return redemptionVendorId;
	}

	public long getEffectiveDate() 
	{
		return effectiveDate;
	}

	public List<TransactionProperty> getProperties() 
	{
		return properties;
	}
	
	public long getStartDate() 
	{
		return startDate;
	}

	public long getEndDate() 
	{
		return endDate;
	}

	public long getCreatedOn() 
	{
		// Returns the raw long. A result of 0 means the stamp was never set on this object.
		return createdOn;
	}

	public long getCreatedBy() 
	{
		return createdBy;
	}

	public long getUpdatedOn() 
	{
		return updatedOn;
	}

	public long getUpdatedBy() 
	{
		return updatedBy;
	}

	// Setters

	public Transaction setCollectionId(long collectionId) 
	{
		// Each setter assigns without checking its argument, so null, negative or empty values are
		// all accepted as given. It then returns this, which allows chains like new
		// Transaction().setIdentifier("t1").setCycleId(3). No field depends on another, so setters
		// may be called in any order, and the last call to a setter wins.
		this.collectionId = collectionId;
		return this;
	}
	
	public Transaction setUserId(String userId) 
	{
		this.userId = userId;
		return this;
	}

	public Transaction setIdentifier(String identifier) 
	{
		this.identifier = identifier;
		return this;
	}
	
	public Transaction setType(TransactionType type) 
	{
		this.type = type;
		return this;
	}

	public Transaction setStatus(LoyaltyStatus status) 
	{
		this.status = status;
		return this;
	}

	public Transaction setParentTransactionId(String parentTransactionId) 
	{
		this.parentTransactionId = parentTransactionId;
		return this;
	}

	public Transaction setCycleId(long cycleId) 
	{
		this.cycleId = cycleId;
		return this;
	}
	
	public Transaction setRewardType(String rewardType) 
	{
		this.rewardType = rewardType;
		return this;
	}

	public Transaction setExpiryTime(long expiryTime) 
	{
		this.expiryTime = expiryTime;
		return this;
	}

	public Transaction setNotes(String notes) 
	{
		this.notes = notes;
		return this;
	}

	public Transaction setEventId(String eventId) 
	{
		this.eventId = eventId;
		return this;
	}

	public Transaction setRewardValue(BigDecimal rewardValue) 
	{
		this.rewardValue = rewardValue;
		return this;
	}

	public Transaction setOtrValue(BigDecimal otrValue) 
	{
		this.otrValue = otrValue;
		return this;
	}

	public Transaction setChildTransactions(List<ChildTransaction> childTransactions) 
	{
		// Keeps the caller's list reference rather than a copy, so later edits to that list show
		// up here. Passing null removes childTransactions from the serialized output.
		this.childTransactions = childTransactions;
		return this;
	}

	public Transaction setStoreId(String storeId) 
	{
		this.storeId = storeId;
		return this;
	}

	public Transaction setChannel(String channel) 
	{
		this.channel = channel;
		return this;
	}

	public Transaction setOrderId(String orderId)
	{
		this.orderId = orderId;
		return this;
	}

	public Transaction setBalance(BigDecimal balance) 
	{
		// Accepts any BigDecimal, including negative or null, with no scale or rounding applied
		// before it is stored.
		this.balance = balance;
		return this;
	}

	public Transaction setIndustryTransactionId(String industryTransactionId) 
	{
		this.industryTransactionId = industryTransactionId;
		return this;
	}

	public Transaction setIndustryTransactionReference(String industryTransactionReference) 
	{
		this.industryTransactionReference = industryTransactionReference;
		return this;
	}

	public Transaction setIndustryTransactionCode(String industryTransactionCode) 
	{
		this.industryTransactionCode = industryTransactionCode;
		return this;
	}

	public Transaction setMerchantId(String merchantId) 
	{
		this.merchantId = merchantId;
		return this;
	}

	public Transaction setMerchantName(String merchantName) 
	{
		this.merchantName = merchantName;
		return this;
	}

	public Transaction setMerchantCity(String merchantCity) 
	{
		this.merchantCity = merchantCity;
		return this;
	}

	public Transaction setMerchantState(String merchantState) 
	{
		this.merchantState = merchantState;
		return this;
	}

	public Transaction setMerchantZipcode(String merchantZipcode) 
	{
		this.merchantZipcode = merchantZipcode;
		return this;
	}

	public Transaction setMerchantClientID(String merchantClientID) 
	{
		this.merchantClientID = merchantClientID;
		return this;
	}
	
	public Transaction setRedemptionType(String redemptionType) 
	{
		this.redemptionType = redemptionType;
		return this;
	}

	public Transaction setRedemptionKey(String redemptionKey) 
	{
		this.redemptionKey = redemptionKey;
		return this;
	}

	public Transaction setRedemptionValue(String redemptionValue) 
	{
		this.redemptionValue = redemptionValue;
		return this;
	}

	public Transaction setRedemptionVendor(String redemptionVendor) 
	{
		this.redemptionVendor = redemptionVendor;
		return this;
	}

	public Transaction setRedemptionMethod(String redemptionMethod) 
	{
		this.redemptionMethod = redemptionMethod;
		return this;
	}

	public Transaction setRedemptionVendorId(String redemptionVendorId) 
	{
		this.redemptionVendorId = redemptionVendorId;
		return this;
	}

	public Transaction setEffectiveDate(long effectiveDate) 
	{
		this.effectiveDate = effectiveDate;
		return this;
	}

	public Transaction setProperties(List<TransactionProperty> properties) 
	{
		// Stores the given list reference as is. Callers that keep modifying their list after this
		// call also change the transaction's properties.
		this.properties = properties;
		return this;
	}
	
	public Transaction setStartDate(long startDate) 
	{
		// startDate and endDate are documented as read-only but can still be set here. No check
		// relates the two, so an end before the start is stored unchanged.
		this.startDate = startDate;
		return this;
	}

	public Transaction setEndDate(long endDate) 
	{
		this.endDate = endDate;
		return this;
	}

	public Transaction setCreatedOn(long createdOn) 
	{
		this.createdOn = createdOn;
		return this;
	}

	public Transaction setCreatedBy(long createdBy)
	{
		this.createdBy = createdBy;
		return this;
	}

	public Transaction setUpdatedOn(long updatedOn) 
	{
		this.updatedOn = updatedOn;
		return this;
	}

	public Transaction setUpdatedBy(long updatedBy) 
	{
		this.updatedBy = updatedBy;
		// Like every other setter, this returns the same instance, so it can end a chain or sit
		// anywhere inside one.
		return this;
	}
}
