/*
 * Carries one loyalty transaction and its request context between layers as a single mutable
 * object. Record data such as user, type, status, reward, merchant and redemption fields sits
 * beside paging, sort, filter and Querydsl predicate fields, caller context such as locale, time
 * zone and admin user, and already-loaded Collection, Loyalty and Reward entities. Every setter
 * assigns its field and returns the same instance, so callers build one with a chain of setters
 * after the no-argument constructor. No method checks, copies or derives a value, and fields never
 * set keep Java defaults, except cycleId, which starts at 1.
 */
package com.renvazo.loyalty.model.domain;

import com.fasterxml.jackson.databind.JsonNode;
import com.querydsl.core.types.Predicate;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.entity.ChildTransaction;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.TransactionProperty;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Only the implicit no-argument constructor exists, so each field holds null, 0 or its initializer
 * until a setter runs, and nothing synchronizes access between threads.
 */
public class TransactionDO {
    /**
     * A primitive long, so an unset collection id reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private long collectionId;
    private String userId;
    private String userInfo;
    private String identifier;

    /**
     * Both enums stay null when unset, so a switch or method call on them needs a null check
     * first.
     */
    private TransactionType type;
    private LoyaltyStatus status;

    private String parentTransactionId;

    /**
     * Starts at 1 rather than 0, so a transaction built without setCycleId reports cycle 1.
     */
    private long cycleId = 1;

    private String rewardType;
    /**
     * A primitive long, so an unset expiry time reads as 0.
     */
    private long expiryTime;
    private String notes;

    private String eventId;
    /**
     * rewardValue, otrValue and balance are BigDecimal, which keeps decimal amounts exact; each is
     * null until set, and calling add or compareTo on an unset one throws NullPointerException.
     */
    private BigDecimal rewardValue;
    private BigDecimal otrValue;
    /**
     * Held by reference, so the list a caller passes in and later changes is the same list this
     * object reports.
     */
    private List<ChildTransaction> childTransactions;

    private String storeId;
    private String channel;
    private String orderId;
    private BigDecimal balance;

    private String industryTransactionId;
    private String industryTransactionReference;
    private String industryTransactionCode;

    private String merchantId;
    private String merchantName;
    private String merchantCity;
    private String merchantState;
    private String merchantZipcode;
    private String merchantClientID;

    private String redemptionType;
    private String redemptionKey;
    private String redemptionValue;
    private String redemptionVendor;
    private String redemptionMethod;
    private String redemptionVendorId;

    /**
     * A boxed Long, so null can mark an absent effective date, unlike startDate and endDate, which
     * fall back to 0.
     */
    private Long effectiveDate;

    private List<TransactionProperty> properties;
    /**
     * Maps a string key to lists of Jackson JsonNode values, so item contents stay untyped JSON
     * here and any structure is read by whoever consumes them.
     */
    private Map<String, List<JsonNode>> items;

    private long startDate;
    private long endDate;

    /**
     * createdOn is a boxed Long and may be null, while updatedOn and the two user ids are
     * primitives that read 0 when unset.
     */
    private Long createdOn;
    private long createdBy;
    private long updatedOn;
    private long updatedBy;
    
    /**
     * A raw string kept apart from predicate; nothing in this class parses it or keeps the two in
     * step.
     */
    private String filters;

    private EcomSorts sort;

    /**
     * Plain ints defaulting to 0, and no setter rejects negative or zero values, so any range rule
     * is left to the code that reads them.
     */
    private int page;
    private int size;
    
    /**
     * Locale and time zone stay as strings, not Locale or ZoneId, so nothing here parses or
     * validates them.
     */
    private String locale;
    private String timeZone;
    private String authToken;
    private long adminUserId;
    
    /**
     * A Querydsl Predicate, null until set, carried alongside the sort and paging fields above.
     */
    private Predicate predicate;
    /**
     * These entity references are stored independently of collectionId, so nothing keeps
     * collection.getId() equal to getCollectionId(); a caller that sets one and not the other gets
     * two different answers.
     */
    private Collection collection;
    private Loyalty loyalty;
    private TransactionOperationMode operationMode;
    
    private Reward reward;

    /**
     * Getters return fields exactly as stored, with no defaulting, and for lists and the map they
     * return the live object rather than a copy.
     */
    public long getCollectionId() {
        return collectionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getIdentifier() {
        return identifier;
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

    /**
     * Returns 1 when setCycleId was never called, because of the field initializer.
     */
    public long getCycleId() {
        return cycleId;
    }

    public String getRewardType() {
        return rewardType;
    }

    public long getExpiryTime() {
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

    /**
     * The returned list is the stored one, so adding to it changes this object's children, and it
     * is null if never set.
     */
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

    /**
     * May return null; assigning the result to a primitive long unboxes it and throws
     * NullPointerException in that case.
     */
    public Long getEffectiveDate() {
        return effectiveDate;
    }

    public List<TransactionProperty> getProperties() {
        return properties;
    }

    public Map<String, List<JsonNode>> getItems() {
        return items;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * Returns a boxed Long that may be null, unlike getUpdatedOn, which returns 0 when unset.
     */
    public Long getCreatedOn() {
        return createdOn;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public String getFilters() {
        return filters;
    }

    public EcomSorts getSort() {
        return sort;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getLocale() {
        return locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getAuthToken() {
        return authToken;
    }

    public long getAdminUserId() {
        return adminUserId;
    }

    /**
     * Returns null when no predicate was set.
     */
    public Predicate getPredicate() {
        return predicate;
    }

    public Collection getCollection() {
        return collection;
    }

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public TransactionOperationMode getOperationMode() {
        return operationMode;
    }
    
    public Reward getReward() {
        return reward;
    }

    /**
     * Each setter from here on assigns one field and returns this, so new
     * TransactionDO().setCollectionId(5).setPage(0).setSize(20) yields one object with those three
     * fields set and the rest at defaults.
     */
    public TransactionDO setCollectionId(long collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public TransactionDO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public TransactionDO setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public TransactionDO setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public TransactionDO setType(TransactionType type) {
        this.type = type;
        return this;
    }

    public TransactionDO setStatus(LoyaltyStatus status) {
        this.status = status;
        return this;
    }

    public TransactionDO setParentTransactionId(String parentTransactionId) {
        this.parentTransactionId = parentTransactionId;
        return this;
    }

    /**
     * Replaces the default of 1; any value, including 0 or a negative number, is accepted.
     */
    public TransactionDO setCycleId(long cycleId) {
        this.cycleId = cycleId;
        return this;
    }

    public TransactionDO setRewardType(String rewardType) {
        this.rewardType = rewardType;
        return this;
    }

    public TransactionDO setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
        return this;
    }

    public TransactionDO setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public TransactionDO setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public TransactionDO setRewardValue(BigDecimal rewardValue) {
        this.rewardValue = rewardValue;
        return this;
    }

    public TransactionDO setOtrValue(BigDecimal otrValue) {
        this.otrValue = otrValue;
        return this;
    }

    /**
     * Stores the caller's list as is, and passing null clears the children.
     */
    public TransactionDO setChildTransactions(List<ChildTransaction> childTransactions) {
        this.childTransactions = childTransactions;
        return this;
    }

    public TransactionDO setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public TransactionDO setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public TransactionDO setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public TransactionDO setBalance(BigDecimal balance) {
        this.balance = balance;
        return this;
    }

    public TransactionDO setIndustryTransactionId(String industryTransactionId) {
        this.industryTransactionId = industryTransactionId;
        return this;
    }

    public TransactionDO setIndustryTransactionReference(String industryTransactionReference) {
        this.industryTransactionReference = industryTransactionReference;
        return this;
    }

    public TransactionDO setIndustryTransactionCode(String industryTransactionCode) {
        this.industryTransactionCode = industryTransactionCode;
        return this;
    }

    public TransactionDO setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public TransactionDO setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public TransactionDO setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
        return this;
    }

    public TransactionDO setMerchantState(String merchantState) {
        this.merchantState = merchantState;
        return this;
    }

    public TransactionDO setMerchantZipcode(String merchantZipcode) {
        this.merchantZipcode = merchantZipcode;
        return this;
    }

    public TransactionDO setMerchantClientID(String merchantClientID) {
        this.merchantClientID = merchantClientID;
        return this;
    }

    public TransactionDO setRedemptionType(String redemptionType) {
        this.redemptionType = redemptionType;
        return this;
    }

    public TransactionDO setRedemptionKey(String redemptionKey) {
        this.redemptionKey = redemptionKey;
        return this;
    }

    public TransactionDO setRedemptionValue(String redemptionValue) {
        this.redemptionValue = redemptionValue;
        return this;
    }

    public TransactionDO setRedemptionVendor(String redemptionVendor) {
        this.redemptionVendor = redemptionVendor;
        return this;
    }

    public TransactionDO setRedemptionMethod(String redemptionMethod) {
        this.redemptionMethod = redemptionMethod;
        return this;
    }

    public TransactionDO setRedemptionVendorId(String redemptionVendorId) {
        this.redemptionVendorId = redemptionVendorId;
        return this;
    }

    /**
     * Accepts null, which puts the effective date back to absent.
     */
    public TransactionDO setEffectiveDate(Long effectiveDate) {
        this.effectiveDate = effectiveDate;
        return this;
    }

    public TransactionDO setProperties(List<TransactionProperty> properties) {
        this.properties = properties;
        return this;
    }

    public TransactionDO setItems(Map<String, List<JsonNode>> items) {
        this.items = items;
        return this;
    }

    public TransactionDO setStartDate(long startDate) {
        this.startDate = startDate;
        return this;
    }

    public TransactionDO setEndDate(long endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Accepts null, leaving the creation time absent.
     */
    public TransactionDO setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
        return this;
    }

    public TransactionDO setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public TransactionDO setUpdatedOn(long updatedOn) {
        this.updatedOn = updatedOn;
        return this;
    }

    public TransactionDO setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
        return this;
    }

    public TransactionDO setFilters(String filters) {
        this.filters = filters;
        return this;
    }

    public TransactionDO setSort(EcomSorts sort) {
        this.sort = sort;
        return this;
    }

    /**
     * Stores the page number unchecked, so a negative page is kept as given.
     */
    public TransactionDO setPage(int page) {
        this.page = page;
        return this;
    }

    public TransactionDO setSize(int size) {
        this.size = size;
        return this;
    }

    public TransactionDO setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public TransactionDO setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public TransactionDO setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public TransactionDO setAdminUserId(long adminUserId) {
        this.adminUserId = adminUserId;
        return this;
    }

    public TransactionDO setPredicate(Predicate predicate) {
        this.predicate = predicate;
        return this;
    }

    /**
     * Only replaces the Collection reference; collectionId keeps whatever value it had.
     */
    public TransactionDO setCollection(Collection collection) {
        this.collection = collection;
        return this;
    }

    public TransactionDO setLoyalty(Loyalty loyalty) {
        this.loyalty = loyalty;
        return this;
    }

    public TransactionDO setOperationMode(TransactionOperationMode operationMode) {
        this.operationMode = operationMode;
        return this;
    }
    
    /**
     * Stores the Reward reference without touching rewardType or rewardValue, which are set
     * separately.
     */
    public TransactionDO setReward(Reward reward) {
        this.reward = reward;
        return this;
    }
}
