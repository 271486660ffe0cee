package com.renvazo.loyalty.model.domain;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.core.rules.engine.RuleEngine;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequest;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;

import java.util.List;
import java.util.Map;

/**
 * The LoyaltyRewardsDO Class used to represent the service layer domain
 * object.
 * 
 * @category DO
 *
 */
public class LoyaltyRewardsDO {

	/**
	 * Carries a single rewards evaluation through the service layer. The request, the rule inputs,
	 * the rule engine, the result and the loaded loyalty and collection entities all travel in one
	 * object. Setters return this for chaining and store every argument exactly as given.
	 */
	private long collectionId;
	private String userId;
	private ProcessMode processMode;
	private String locale;
	private LoyaltyRewardsRequest loyaltyRewardsRequest;
	/**
	 * The map and its lists are held by reference, so entries added or removed elsewhere are seen
	 * here. The field is null until set.
	 */
	private Map<String, List<JsonNode>> items;
	/**
	 * The same array instance is stored and returned. Writing to an element through either the
	 * caller's reference or the getter changes what this object holds.
	 */
	private String[] ruleType;
	/**
	 * previewTime is a primitive long, so zero stands both for an unset value and for an explicit
	 * zero.
	 */
	private long previewTime;
	/**
	 * Elements are typed only as Object, so code reading this list has to cast each element to its
	 * actual type.
	 */
	private List<Object> rewardObjects;
	private RuleActionInfo ruleActionInfo;
	/**
	 * Holds a reference to a rule engine instance rather than a copy of its data. Every holder of
	 * this object therefore uses the same engine.
	 */
	private RuleEngine ruleEngine;
	/**
	 * Null until a response has been set. Readers that run before that point must allow for a
	 * missing response.
	 */
	private LoyaltyRewardsResponse loyaltyRewardsResponse;
	private Loyalty loyalty;
	private Collection collection;

	/**
	 * This method is used to get collectionId Information.
	 * 
	 * @return the collectionId.
	 */
	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * This method is used to get userId Information.
	 * 
	 * @return the userId.
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * This method is used to get processMode Information.
	 * 
	 * @return the processMode.
	 */
	public ProcessMode getProcessMode() {
		return processMode;
	}

	/**
	 * This method is used to get locale Information.
	 * 
	 * @return the locale.
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * This method is used to get loyaltyRewardsRequest Information.
	 * 
	 * @return the loyaltyRewardsRequest.
	 */
	public LoyaltyRewardsRequest getLoyaltyRewardsRequest() {
		return loyaltyRewardsRequest;
	}

	/**
	 * This method is used to get items Information.
	 * 
	 * @return the items.
	 */
	public Map<String, List<JsonNode>> getItems() {
		return items;
	}

	/**
	 * This method is used to get ruleType Information.
	 * 
	 * @return the ruleType.
	 */
	public String[] getRuleType() {
		return ruleType;
	}

	/**
	 * This method is used to get previewTime Information.
	 * 
	 * @return the previewTime.
	 */
	public long getPreviewTime() {
		return previewTime;
	}

	/**
	 * This method is used to get rewardObjects Information.
	 * 
	 * @return the rewardObjects.
	 */
	public List<Object> getRewardObjects() {
		return rewardObjects;
	}

	/**
	 * This method is used to get ruleActionInfo Information.
	 * 
	 * @return the ruleActionInfo.
	 */
	public RuleActionInfo getRuleActionInfo() {
		return ruleActionInfo;
	}

	/**
	 * This method is used to get ruleEngine Information.
	 * 
	 * @return the ruleEngine.
	 */
	public RuleEngine getRuleEngine() {
		return ruleEngine;
	}

	/**
	 * This method is used to get LoyaltyRewardsResponse Information.
	 * 
	 * @return the loyaltyRewardsResponse.
	 */
	public LoyaltyRewardsResponse getLoyaltyRewardsResponse() {
		return loyaltyRewardsResponse;
	}

	/**
	 * This method is used to get Loyalty Information.
	 * 
	 * @return the loyalty.
	 */
	public Loyalty getLoyalty() {
		return loyalty;
	}

	/**
	 * This method is used to get Collection Information.
	 * 
	 * @return the collection.
	 */
	public Collection getCollection() {
		return collection;
	}

	/**
	 * The setter method to set the collectionId
	 * 
	 * @param collectionId, represent collection Id.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	/**
	 * The setter method to set the userId
	 * 
	 * @param userId, represent User Id.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	/**
	 * The setter method to set the processMode
	 * 
	 * @param processMode, represent ProcessMode.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setProcessMode(ProcessMode processMode) {
		this.processMode = processMode;
		return this;
	}

	/**
	 * The setter method to set the locale
	 * 
	 * @param locale, represent locale.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	/**
	 * The setter method to set the loyaltyRewardsRequest
	 * 
	 * @param loyaltyRewardsRequest, represent LoyaltyRewardsRequest.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setLoyaltyRewardsRequest(LoyaltyRewardsRequest loyaltyRewardsRequest) {
		this.loyaltyRewardsRequest = loyaltyRewardsRequest;
		return this;
	}

	/**
	 * The setter method to set the items
	 * 
	 * @param items, represent Map<String, List<JsonNode>>.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setItems(Map<String, List<JsonNode>> items) {
		this.items = items;
		return this;
	}

	/**
	 * The setter method to set the ruleType
	 * 
	 * @param ruleType, represent ruleType.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setRuleType(String[] ruleType) {
		this.ruleType = ruleType;
		return this;
	}

	/**
	 * The setter method to set the previewTime
	 * 
	 * @param previewTime, represent previewTime.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setPreviewTime(long previewTime) {
		this.previewTime = previewTime;
		return this;
	}

	/**
	 * The setter method to set the rewardObjects
	 * 
	 * @param rewardObjects, represent List<Object>.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setRewardObjects(List<Object> rewardObjects) {
		this.rewardObjects = rewardObjects;
		return this;
	}

	/**
	 * The setter method to set the ruleActionInfo
	 * 
	 * @param ruleActionInfo, represent ruleActionInfo.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setRuleActionInfo(RuleActionInfo ruleActionInfo) {
		this.ruleActionInfo = ruleActionInfo;
		return this;
	}

	/**
	 * The setter method to set the ruleEngine
	 * 
	 * @param ruleEngine, represent ruleEngine.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setRuleEngine(RuleEngine ruleEngine) {
		this.ruleEngine = ruleEngine;
		return this;
	}

	/**
	 * The setter method to set the loyaltyRewardsResponse
	 * 
	 * @param loyaltyRewardsResponse, represent LoyaltyRewardsResponse.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setLoyaltyRewardsResponse(LoyaltyRewardsResponse loyaltyRewardsResponse) {
		this.loyaltyRewardsResponse = loyaltyRewardsResponse;
		return this;
	}

	/**
	 * The setter method to set the loyalty
	 * 
	 * @param loyalty, represent Loyalty.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setLoyalty(Loyalty loyalty) {
		this.loyalty = loyalty;
		return this;
	}

	/**
	 * The setter method to set the collection
	 * 
	 * @param collection, represent Collection.
	 * @return the object referring to this class.
	 */
	public LoyaltyRewardsDO setCollection(Collection collection) {
		this.collection = collection;
		return this;
	}
}
