/*
 * Records one loyalty transaction in the transactions collection, keyed by an embedded
 * TransactionId and carrying its type, status, reward and balance amounts, merchant and redemption
 * details, dates, child transactions and free-form properties. Amounts such as rewardValue,
 * otrValue and balance are BigDecimal, while every redemption field is a String. Every setter
 * returns the same instance, so a record can be built by chaining calls, and every getter hands
 * back the stored reference without copying.
 */
package com.renvazo.loyalty.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.querydsl.core.annotations.Config;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Embedded;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Querydsl uses transaction as the static instance name in the generated query type, while the
 * documents go to the transactions collection.
 */
@Config(defaultVariableName = "transaction")
@Document(collection = "transactions")
public class Transaction extends LoyaltyAuditEntry {

	/**
	 * Changing this value makes Java serialization reject instances written under the old value.
	 */
	private static final long serialVersionUID = 6629145561388701533L;

	/**
	 * The whole TransactionId becomes the Mongo _id, so collection id, user id and identifier
	 * together identify a record; with save, a second object carrying the same three values
	 * replaces the first instead of adding a new one.
	 */
	@Embedded
	@Id
	private TransactionId transactionId;
	
	/**
	 * Kept by constant name, so renaming a TransactionType or LoyaltyStatus constant leaves stored
	 * documents with values that no longer read back.
	 */
	@Field("transaction_type")
	@Enumerated(EnumType.STRING)
	private TransactionType type;
	
	@Field("status")
	@Enumerated(EnumType.STRING)	
	private LoyaltyStatus status;
	
	/**
	 * Links to a parent as a plain string; nothing here checks that the parent exists or matches
	 * any TransactionId.
	 */
	@Field("parent_transaction_id")
	private String parentTransactionId;
	
	/**
	 * A boxed Long, so an unset cycle reads as null rather than 0.
	 */
	@Field("cycle_id")
	private Long cycleId;
	
	@Field("reward_type")
	private String rewardType; // loyalty reward type
	
	/**
	 * These Jackson annotations fix the JSON conversion of this LocalDateTime to the jsr310
	 * serializer and deserializer; LocalDateTime carries no zone or offset, so writers and readers
	 * must agree on the clock the value was taken in.
	 */
	@Field("expiry_time")
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime expiryTime;
	
	@Field("notes")
	private String notes;
	
	@Field("event_id")
	private String eventId;
	
	/**
	 * BigDecimal keeps exact decimal values, but comparisons should use compareTo, because equals
	 * also compares scale and treats 1.0 and 1.00 as different.
	 */
	@Field("reward_value")
	private BigDecimal rewardValue;
	
	@Field("otr_value")
	private BigDecimal otrValue;
	
	/**
	 * The setter and getter share the caller's list reference with no copy, so adding to the list
	 * returned by getChildTransactions changes this entity's children directly; null is kept as
	 * given.
	 */
	@Field("child_transactions")
	private List<ChildTransaction> childTransactions;

	@Field("store_id")
	private String storeId;
	
	@Field("channel")
	private String channel;
	
	@Field("order_id")
	private String orderId;
	
	/**
	 * Stored as given; nothing here derives it from rewardValue or otrValue.
	 */
	@Field("balance")
	private BigDecimal balance;
	
	@Field("industry_transaction_id")
	private String industryTransactionId;
	
	@Field("industry_transaction_reference")
	private String industryTransactionReference;
	
	@Field("industry_transaction_code")
	private String industryTransactionCode;
	
	@Field("merchant_id")
	private String merchantId;
	
	@Field("merchant_name")
	private String merchantName;
	
	@Field("merchant_city")
	private String merchantCity;
	
	@Field("merchant_state")
	private String merchantState;
	
	@Field("merchant_zipcode")
	private String merchantZipcode;
	
	/**
	 * The Java name merchantClientID maps to the stored key merchant_client_id, so raw Mongo
	 * queries must use the stored key.
	 */
	@Field("merchant_client_id")
	private String merchantClientID;
	
	@Field("redemption_type")
	private String redemptionType;
	
	@Field("redemption_key")
	private String redemptionKey;
	
	/**
	 * Unlike rewardValue and otrValue this is a String, so any number in it must be parsed by the
	 * reader.
	 */
	@Field("redemption_value")
	private String redemptionValue;
	
	@Field("redemption_vendor")
	private String redemptionVendor;
	
	@Field("redemption_method")
	private String redemptionMethod;
	
	@Field("redemption_vendor_id")
	private String redemptionVendorId;
	
	/**
	 * The stored keys for effectiveDate, startDate and endDate keep a capital D, as
	 * effective_Date, start_Date and end_Date, and Mongo keys are case-sensitive, so raw queries
	 * and indexes must spell them exactly so.
	 */
	@Field("effective_Date")
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime effectiveDate;
	
	
	@Field("start_Date")
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime startDate;
	
	/**
	 * Nothing here checks that endDate falls after startDate or that either one is set.
	 */
	@Field("end_Date")
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime endDate;
	
	
	/**
	 * Shared with the caller the same way as childTransactions, and two properties with the same
	 * name are both kept.
	 */
	@Field("properties")
	private List<TransactionProperty> properties;
	
	
	
	/******************** Getters ********************/


	public TransactionId getTransactionId() {
		// Returns the key object itself, so calling its setters changes this transaction's id in
		// place.
		return transactionId;
	}

	public TransactionType getType() {
		return type;
	}

	public LoyaltyStatus getStatus() {
		return status;
	}

	public String getParentTransactionId() {
		return parentTransactionId;
	}

	public Long getCycleId() {
		return cycleId;
	}

	public String getRewardType() {
		return rewardType;
	}

	public LocalDateTime getExpiryTime() {
		return expiryTime;
	}

	public String getNotes() {
		return notes;
	}

	public String getEventId() {
		return eventId;
	}

	public BigDecimal getRewardValue() {
		return rewardValue;
	}

	public BigDecimal getOtrValue() {
		return otrValue;
	}

	public List<ChildTransaction> getChildTransactions() {
		return childTransactions;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getChannel() {
		return channel;
	}

	public String getOrderId() {
		return orderId;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public String getIndustryTransactionId() {
		return industryTransactionId;
	}

	public String getIndustryTransactionReference() {
		return industryTransactionReference;
	}

	public String getIndustryTransactionCode() {
		return industryTransactionCode;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMerchantCity() {
		return merchantCity;
	}

	public String getMerchantState() {
		return merchantState;
	}

	public String getMerchantZipcode() {
		return merchantZipcode;
	}

	public String getMerchantClientID() {
		return merchantClientID;
	}

	public String getRedemptionType() {
		return redemptionType;
	}

	public String getRedemptionKey() {
		return redemptionKey;
	}

	public String getRedemptionValue() {
		return redemptionValue;
	}

	public String getRedemptionVendor() {
		return redemptionVendor;
	}

	public String getRedemptionMethod() {
		return redemptionMethod;
	}

	public String getRedemptionVendorId() {
		return redemptionVendorId;
	}

	public LocalDateTime getEffectiveDate() {
		return effectiveDate;
	}

	public LocalDateTime getStartDate() {
		return startDate;
	}

	public LocalDateTime getEndDate() {
		return endDate;
	}

	public List<TransactionProperty> getProperties() {
		return properties;
	}

	
	/******************** Setters ********************/


	public Transaction setTransactionId(TransactionId transactionId) {
		this.transactionId = transactionId;
		return this;
	}

	/**
	 * Setters assign without validation, so a null type, status or amount is stored as null.
	 */
	public Transaction setType(TransactionType type) {
		this.type = type;
		return this;
	}

	public Transaction setStatus(LoyaltyStatus status) {
		this.status = status;
		return this;
	}

	public Transaction setParentTransactionId(String parentTransactionId) {
		this.parentTransactionId = parentTransactionId;
		return this;
	}

	/**
	 * Because the field is a boxed Long, passing null here clears the cycle, which a primitive
	 * field could not do.
	 */
	public Transaction setCycleId(Long cycleId) {
		this.cycleId = cycleId;
		return this;
	}

	public Transaction setRewardType(String rewardType) {
		this.rewardType = rewardType;
		return this;
	}

	/**
	 * Stores the time as given without comparing it to effectiveDate or any clock.
	 */
	public Transaction setExpiryTime(LocalDateTime expiryTime) {
		this.expiryTime = expiryTime;
		return this;
	}

	public Transaction setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	public Transaction setEventId(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public Transaction setRewardValue(BigDecimal rewardValue) {
		this.rewardValue = rewardValue;
		return this;
	}

	public Transaction setOtrValue(BigDecimal otrValue) {
		this.otrValue = otrValue;
		return this;
	}

	public Transaction setChildTransactions(List<ChildTransaction> childTransactions) {
		this.childTransactions = childTransactions;
		return this;
	}

	public Transaction setStoreId(String storeId) {
		this.storeId = storeId;
		return this;
	}

	public Transaction setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public Transaction setOrderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	public Transaction setBalance(BigDecimal balance) {
		this.balance = balance;
		return this;
	}

	public Transaction setIndustryTransactionId(String industryTransactionId) {
		this.industryTransactionId = industryTransactionId;
		return this;
	}

	public Transaction setIndustryTransactionReference(String industryTransactionReference) {
		this.industryTransactionReference = industryTransactionReference;
		return this;
	}

	public Transaction setIndustryTransactionCode(String industryTransactionCode) {
		this.industryTransactionCode = industryTransactionCode;
		return this;
	}

	public Transaction setMerchantId(String merchantId) {
		this.merchantId = merchantId;
		return this;
	}

	public Transaction setMerchantName(String merchantName) {
		this.merchantName = merchantName;
		return this;
	}

	public Transaction setMerchantCity(String merchantCity) {
		this.merchantCity = merchantCity;
		return this;
	}

	public Transaction setMerchantState(String merchantState) {
		this.merchantState = merchantState;
		return this;
	}

	public Transaction setMerchantZipcode(String merchantZipcode) {
		this.merchantZipcode = merchantZipcode;
		return this;
	}

	public Transaction setMerchantClientID(String merchantClientID) {
		this.merchantClientID = merchantClientID;
		return this;
	}

	public Transaction setRedemptionType(String redemptionType) {
		this.redemptionType = redemptionType;
		return this;
	}

	public Transaction setRedemptionKey(String redemptionKey) {
		this.redemptionKey = redemptionKey;
		return this;
	}

	public Transaction setRedemptionValue(String redemptionValue) {
		this.redemptionValue = redemptionValue;
		return this;
	}

	public Transaction setRedemptionVendor(String redemptionVendor) {
		this.redemptionVendor = redemptionVendor;
		return this;
	}

	public Transaction setRedemptionMethod(String redemptionMethod) {
		this.redemptionMethod = redemptionMethod;
		return this;
	}

	public Transaction setRedemptionVendorId(String redemptionVendorId) {
		this.redemptionVendorId = redemptionVendorId;
		return this;
	}

	public Transaction setEffectiveDate(LocalDateTime effectiveDate) {
		this.effectiveDate = effectiveDate;
		return this;
	}

	public Transaction setStartDate(LocalDateTime startDate) {
		this.startDate = startDate;
		return this;
	}

	public Transaction setEndDate(LocalDateTime endDate) {
		this.endDate = endDate;
		return this;
	}

	public Transaction setProperties(List<TransactionProperty> properties) {
		this.properties = properties;
		return this;
	}

	
}
