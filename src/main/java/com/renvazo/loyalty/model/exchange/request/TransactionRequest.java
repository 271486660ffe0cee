/*
 * Holds the fields of a loyalty transaction request behind getters and chainable setters that each
 * return this: user, identifiers, reward, merchant, redemption, timing and a free-form string map
 * of properties. Its one piece of logic, setTransactionProperties, takes a TransactionDO and
 * copies the properties map into it as TransactionProperty entries. It then builds the DO's items
 * map for rule processing, which pairs this request's eventId with a JSON snapshot of the DO. The
 * pairing is either a single default customEvent entry, or it is stamped onto every entry of a
 * customEvent array supplied as the "items" property. The snapshot is taken during that call, so
 * data put on the DO afterwards is absent from the items.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.validation.InputModel;
import com.renvazo.loyalty.model.TransactionPathType;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.entity.TransactionProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "TransactionRequest", description = "This model contains all the data that is required to create a transaction.")
public class TransactionRequest extends InputModel {
    /**
     * Serial version UID of the class
     */
    private static final long serialVersionUID = 3059835093158262877L;

    /**
     * Used only to write the debug trace of failures in setRulesRequest.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TransactionRequest.class);

    /**
     * Bound to the JSON name collection_id instead of collectionId. As a primitive long, it reads
     * 0 when the name is absent.
     */
    @JsonProperty("collection_id")
    @ApiModelProperty(value = "${LoyaltySwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
    private long collectionId;

    @ApiModelProperty(value = "${LoyaltySwagger.common.userId.ApiParam.value}", required = false, example = "user001", readOnly = true)
    private String userId;

    @ApiModelProperty(value = "${LoyaltySwagger.common.identifier.ApiParam.value}", required = false, example = "transaction001", readOnly = true)
    private String identifier;

    @ApiModelProperty(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false, readOnly = true)
    private String userInfo;

    /**
     * A TransactionPathType enum value, so it holds null until a setter or deserializer supplies
     * one of that enum's constants.
     */
    @ApiModelProperty(value = "${Transaction.type.ApiModelProperty.value}", required = false, readOnly = false)
    private TransactionPathType type;

    @ApiModelProperty(value = "${Transaction.parentTransactionId.ApiModelProperty.value}", required = false, readOnly = false)
    private String parentTransactionId;

    @ApiModelProperty(value = "${Transaction.rewardType.ApiModelProperty.value}", required = false, readOnly = false)
    private String rewardType;

    /**
     * Primitive, so a missing value reads as 0. By contrast, effectiveDate and createdOn are boxed
     * Longs that stay null.
     */
    @ApiModelProperty(value = "${Transaction.expiryTime.ApiModelProperty.value}", required = false, readOnly = false)
    private long expiryTime;

    @ApiModelProperty(value = "${Transaction.notes.ApiModelProperty.value}", required = false, readOnly = false)
    private String notes;

    @ApiModelProperty(value = "${Transaction.eventId.ApiModelProperty.value}", required = false, readOnly = false)
    private String eventId;

    /**
     * A BigDecimal, so the reward amount keeps its exact decimal scale and may be null when not
     * sent.
     */
    @ApiModelProperty(value = "${Transaction.rewardValue.ApiModelProperty.value}", required = false, readOnly = false)
    private BigDecimal rewardValue;

    @ApiModelProperty(value = "${Transaction.storeId.ApiModelProperty.value}", required = false, readOnly = false)
    private String storeId;

    @ApiModelProperty(value = "${Transaction.channel.ApiModelProperty.value}", required = false, readOnly = false)
    private String channel;

    @ApiModelProperty(value = "${Transaction.orderId.ApiModelProperty.value}", required = false, readOnly = false)
    private String orderId;

    @ApiModelProperty(value = "${Transaction.industryTransactionId.ApiModelProperty.value}", required = false, readOnly = false)
    private String industryTransactionId;

    @ApiModelProperty(value = "${Transaction.industryTransactionReference.ApiModelProperty.value}", required = false, readOnly = false)
    private String industryTransactionReference;

    @ApiModelProperty(value = "${Transaction.industryTransactionCode.ApiModelProperty.value}", required = false, readOnly = false)
    private String industryTransactionCode;

    @ApiModelProperty(value = "${Transaction.merchantId.ApiModelProperty.value}", required = false, readOnly = false)
    private String merchantId;

    @ApiModelProperty(value = "${Transaction.merchantName.ApiModelProperty.value}", required = false, readOnly = false)
    private String merchantName;

    @ApiModelProperty(value = "${Transaction.merchantCity.ApiModelProperty.value}", required = false, readOnly = false)
    private String merchantCity;

    @ApiModelProperty(value = "${Transaction.merchantState.ApiModelProperty.value}", required = false, readOnly = false)
    private String merchantState;

    @ApiModelProperty(value = "${Transaction.merchantZipcode.ApiModelProperty.value}", required = false, readOnly = false)
    private String merchantZipcode;

    @ApiModelProperty(value = "${Transaction.merchantClientID.ApiModelProperty.value}", required = false, readOnly = false)
    private String merchantClientID;

    @ApiModelProperty(value = "${Transaction.redemptionType.ApiModelProperty.value}", required = false, readOnly = false)
    private String redemptionType;

    @ApiModelProperty(value = "${Transaction.redemptionKey.ApiModelProperty.value}", required = false, readOnly = false)
    private String redemptionKey;

    @ApiModelProperty(value = "${Transaction.redemptionValue.ApiModelProperty.value}", required = false, readOnly = false)
    private String redemptionValue;

    @ApiModelProperty(value = "${Transaction.redemptionVendor.ApiModelProperty.value}", required = false, readOnly = false)
    private String redemptionVendor;

    @ApiModelProperty(value = "${Transaction.redemptionMethod.ApiModelProperty.value}", required = false, readOnly = false)
    private String redemptionMethod;

    @ApiModelProperty(value = "${Transaction.redemptionVendorId.ApiModelProperty.value}", required = false, readOnly = false)
    private String redemptionVendorId;

    @ApiModelProperty(value = "${Transaction.effectiveDate.ApiModelProperty.value}", required = false, readOnly = false)
    private Long effectiveDate;
    
    /**
     * Copied into the DO by setTransactionProperties. An entry keyed "items" is also read there as
     * the JSON source for the DO's items map.
     */
    @ApiModelProperty(value = "${Transaction.properties.ApiModelProperty.value}", required = false, readOnly = false)
    private Map<String, String> properties;
    
    @ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = false)
    private Long createdOn;

    /**
     * Hidden from the Swagger model. With a null or empty map, the DO's properties are not touched
     * and no items JSON is used. setRulesRequest still runs, so the DO still gets a default items
     * map. Otherwise every entry, including "items", becomes a TransactionProperty in the map's
     * iteration order, and the new list is passed to transactionDO.setProperties.
     */
    @ApiModelProperty(required = false, readOnly = true, hidden = true)
    public void setTransactionProperties(TransactionDO transactionDO) {
    	List<TransactionProperty> transactionProperties = new LinkedList<>();
    	String itemObj = null;
    	if (this.properties != null && !this.properties.isEmpty()) {
    		for(Map.Entry<String, String> entry : this.properties.entrySet()) {
                transactionProperties.add(new TransactionProperty(entry.getKey(),  entry.getValue()));
    		}
            transactionDO.setProperties(transactionProperties);
            // getOrDefault with a null default behaves like get: a missing "items" key, or one
            // mapped to null, both give null and lead to the default single-event items.
            itemObj = this.properties.getOrDefault("items", null);
    	}
    	// Runs after the DO has received its properties, so the snapshot taken inside is of the
    	// updated DO.
    	setRulesRequest(transactionDO, itemObj);
    }
    
	/**
	 * Produces the Map<String, List<JsonNode>> given to transactionDO.setItems by round-tripping
	 * through org.json. Without itemObj the result is
	 * {"customEvent":[{"eventId":E,"transaction":{...}}]}. With itemObj, that default is thrown
	 * away. The parsed itemObj is used instead, after each customEvent element has its eventId and
	 * transaction keys set or overwritten.
	 */
	private void setRulesRequest(TransactionDO transactionDO, String itemObj) {

		JSONObject jsonObject = new JSONObject();
		JSONObject transactionJsone;
		JSONObject customEvent;
		try {
			// Jackson writes the DO to text and org.json parses it back, giving a detached
			// JSONObject snapshot, so later changes to the DO do not appear in it.
			transactionJsone = new JSONObject(new ObjectMapper().writeValueAsString(transactionDO));

			customEvent = new JSONObject();
			// org.json removes a key when put is given a null value, so a null eventId leaves the
			// entry without an eventId field rather than with an explicit null.
			customEvent.put("eventId", eventId);
			customEvent.put("transaction", transactionJsone);
			jsonObject.put("customEvent", new JSONArray().put(customEvent));
			if (itemObj != null) {
				// itemObj must be a JSON object holding a customEvent array. Invalid JSON, a
				// missing key or a non-array value raises JSONException, which is unchecked and is
				// not caught by the IOException handler below. Any other top-level keys in itemObj
				// are carried over unchanged.
				jsonObject = new JSONObject(itemObj);
				JSONArray jsonArray = jsonObject.getJSONArray("customEvent");
				// For example, with eventId "E1" and items
				// {"customEvent":[{"sku":"a"},{"sku":"b"}]}, both elements become
				// {"sku":...,"eventId":"E1","transaction":{...}} and share the same transaction
				// JSONObject. An element that is not an object makes getJSONObject throw.
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonArray.getJSONObject(i).put("eventId", eventId);
					jsonArray.getJSONObject(i).put("transaction", transactionJsone);
				}
			}

			// Every top-level value must be a JSON array to fit List<JsonNode>. A key such as
			// "total":5 in itemObj makes Jackson fail, and that failure reaches the catch below.
			transactionDO.setItems(new ObjectMapper().readValue(jsonObject.toString(),
					new TypeReference<Map<String, List<JsonNode>>>() {
					}));
		} catch (IOException e) {
			// Serialization and mapping failures are logged at debug level and passed on to the
			// caller, so the DO's items are never left silently unset.
			LOGGER.debug("setTransactionProperties", e);
			throw new UncheckedIOException(e);
		}
	}

	public long getCollectionId() {
        return collectionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public TransactionPathType getType() {
        return type;
    }

    public String getParentTransactionId() {
        return parentTransactionId;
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

    public String getStoreId() {
        return storeId;
    }

    public String getChannel() {
        return channel;
    }

    public String getOrderId() {
        return orderId;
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

    public Long getEffectiveDate() {
        return effectiveDate;
    }

    /**
     * Returns the stored map itself, so a caller that edits it changes what
     * setTransactionProperties later copies.
     */
    public Map<String, String> getProperties() {
        return properties;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    /**
     * Each setter returns this, so calls can be chained, as in new
     * TransactionRequest().setUserId(u).setEventId(e).
     */
    public TransactionRequest setCollectionId(long collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public TransactionRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public TransactionRequest setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public TransactionRequest setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public TransactionRequest setType(TransactionPathType type) {
        this.type = type;
        return this;
    }

    public TransactionRequest setParentTransactionId(String parentTransactionId) {
        this.parentTransactionId = parentTransactionId;
        return this;
    }

    public TransactionRequest setRewardType(String rewardType) {
        this.rewardType = rewardType;
        return this;
    }

    /**
     * Takes a primitive, so expiry can be reset to 0 but never to null.
     */
    public TransactionRequest setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
        return this;
    }

    public TransactionRequest setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public TransactionRequest setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public TransactionRequest setRewardValue(BigDecimal rewardValue) {
        this.rewardValue = rewardValue;
        return this;
    }

    public TransactionRequest setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public TransactionRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public TransactionRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public TransactionRequest setIndustryTransactionId(String industryTransactionId) {
        this.industryTransactionId = industryTransactionId;
        return this;
    }

    public TransactionRequest setIndustryTransactionReference(String industryTransactionReference) {
        this.industryTransactionReference = industryTransactionReference;
        return this;
    }

    public TransactionRequest setIndustryTransactionCode(String industryTransactionCode) {
        this.industryTransactionCode = industryTransactionCode;
        return this;
    }

    public TransactionRequest setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public TransactionRequest setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public TransactionRequest setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
        return this;
    }

    public TransactionRequest setMerchantState(String merchantState) {
        this.merchantState = merchantState;
        return this;
    }

    public TransactionRequest setMerchantZipcode(String merchantZipcode) {
        this.merchantZipcode = merchantZipcode;
        return this;
    }

    public TransactionRequest setMerchantClientID(String merchantClientID) {
        this.merchantClientID = merchantClientID;
        return this;
    }

    public TransactionRequest setRedemptionType(String redemptionType) {
        this.redemptionType = redemptionType;
        return this;
    }

    public TransactionRequest setRedemptionKey(String redemptionKey) {
        this.redemptionKey = redemptionKey;
        return this;
    }

    public TransactionRequest setRedemptionValue(String redemptionValue) {
        this.redemptionValue = redemptionValue;
        return this;
    }

    public TransactionRequest setRedemptionVendor(String redemptionVendor) {
        this.redemptionVendor = redemptionVendor;
        return this;
    }

    public TransactionRequest setRedemptionMethod(String redemptionMethod) {
        this.redemptionMethod = redemptionMethod;
        return this;
    }

    public TransactionRequest setRedemptionVendorId(String redemptionVendorId) {
        this.redemptionVendorId = redemptionVendorId;
        return this;
    }

    /**
     * Accepts null, which clears any effective date set earlier.
     */
    public TransactionRequest setEffectiveDate(Long effectiveDate) {
        this.effectiveDate = effectiveDate;
        return this;
    }

    /**
     * Keeps the caller's map rather than a copy, so later changes to it show up when
     * setTransactionProperties reads it.
     */
    public TransactionRequest setProperties(Map<String, String> properties) {
        this.properties = properties;
        return this;
    }

    /**
     * A boxed Long, so passing null leaves the created timestamp unset.
     */
    public TransactionRequest setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
        return this;
    }
}
