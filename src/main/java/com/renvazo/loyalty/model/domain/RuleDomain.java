package com.renvazo.loyalty.model.domain;

import com.querydsl.core.types.Predicate;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.rules.admin.model.Condition;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.RuleInformation;
import com.renvazo.loyalty.model.exchange.RuleBase;
import com.renvazo.loyalty.model.field.Archive;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.audit4j.core.annotation.IgnoreAudit;

/**
 * Domain object for rule operations. It carries rule content (conditions, stop settings, actions,
 * rule information) together with listing criteria (page, size, filters, sorts, predicate, search
 * key, fields). Setters return this for chaining and store values as given.
 */
public class RuleDomain extends RuleBase {

	/**
	 * Takes effect only if the class is serializable through RuleBase. Changing the value makes
	 * earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private int page;
	private String id;
	private int size;
	private String event;
	private long collectionId;
	private Condition conditionData;
	private SubRuleStopFurtherProcess stopFurtherProcessing;
	@ApiModelProperty(value = "Stop condition data", example = "\"stopConditionData\": {\r\n" + 
			"  \"className\": null,\r\n" + 
			"  \"conditions\": [\r\n" + 
			"  {\r\n" + 
			"    \"className\": \"any_className\",\r\n" + 
			"    \"conditions\": null,\r\n" + 
			"    \"key\": null,\r\n" + 
			"    \"logicalOperator\": null,\r\n" + 
			"    \"object\": \"sku\",\r\n" + 
			"    \"operand\": \"catogoryId\",\r\n" + 
			"    \"operator\": \"between\",\r\n" + 
			"    \"type\": \"number\",\r\n" + 
			"    \"value\": \"any_Value\"\r\n" + 
			"  }\r\n" + 
			"  ],\r\n" + 
			"  \"key\": null,\r\n" + 
			"  \"logicalOperator\": \"OR\",\r\n" + 
			"  \"object\": null,\r\n" + 
			"  \"operand\": null,\r\n" + 
			"  \"operator\": null,\r\n" + 
			"  \"type\": null,\r\n" + 
			"  \"value\": null\r\n" + 
			"}")
	@IgnoreAudit
	private Condition stopConditionData;
	private String ruleSetId;
	/**
	 * The array is stored and returned as the same instance, so element changes made by any holder
	 * are shared.
	 */
	private RuleAction [] actions;
	private RuleInformation ruleInformation;
	private String locale;
	/**
	 * A Querydsl predicate is kept alongside the raw ecommFilters string. Nothing in this class
	 * keeps the two consistent with each other.
	 */
	private Predicate predicate;
	private String ecommFilters;
	private EcomSorts ecomSorts;
	private List<String> fields;
	private String searchKey;
	/**
	 * count is a primitive long, so zero means either no count was set or the count really is
	 * zero.
	 */
	private long count;
	private Archive archive;
	/**
	 * userId is a long here, unlike the String userId in LoyaltyRewardDO and LoyaltyRewardsDO.
	 * Like adminUserId, it is zero when unset.
	 */
	private long userId;
	private long adminUserId;
	
	private String authToken;

	/**
	 * This method is used to get page Information.
	 * 
	 * @return the page.
	 */
	public int getPage() {
		// page and size default to zero when not set.
		return page;
	}

	/**
	 * This method is used to get id Information.
	 * 
	 * @return the id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * This method is used to get size Information.
	 * 
	 * @return the size.
	 */
	public int getSize() {
		return size;
	}

	/**
	 * This method is used to get event Information.
	 * 
	 * @return the event.
	 */
	public String getEvent() {
		return event;
	}

	/**
	 * This method is used to get collectionId Information.
	 * 
	 * @return the collectionId.
	 */
	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * This method is used to get conditionData Information.
	 * 
	 * @return the conditionData.
	 */
	public Condition getConditionData() {
		return conditionData;
	}

	/**
	 * This method is used to get stopFurtherProcessing Information.
	 * 
	 * @return the stopFurtherProcessing.
	 */
	public SubRuleStopFurtherProcess getStopFurtherProcessing() {
		return stopFurtherProcessing;
	}

	/**
	 * This method is used to get stopConditionData Information.
	 * 
	 * @return the stopConditionData.
	 */
	public Condition getStopConditionData() {
		return stopConditionData;
	}

	/**
	 * This method is used to get ruleSetId Information.
	 * 
	 * @return the ruleSetId.
	 */
	public String getRuleSetId() {
		return ruleSetId;
	}

	/**
	 * This method is used to get actions Information.
	 * 
	 * @return the actions.
	 */
	public RuleAction[] getActions() {
		// Returns the stored array itself, or null if it was never set.
		return actions;
	}

	/**
	 * This method is used to get ruleInformation Information.
	 * 
	 * @return the ruleInformation.
	 */
	public RuleInformation getRuleInformation() {
		return ruleInformation;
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
	 * This method is used to get predicate Information.
	 * 
	 * @return the predicate.
	 */
	public Predicate getPredicate() {
		return predicate;
	}

	/**
	 * This method is used to get ecommFilters Information.
	 * 
	 * @return the ecommFilters.
	 */
	public String getEcommFilters() {
		return ecommFilters;
	}

	/**
	 * This method is used to get ecomSorts Information.
	 * 
	 * @return the ecomSorts.
	 */
	public EcomSorts getEcomSorts() {
		return ecomSorts;
	}

	/**
	 * This method is used to get fields Information.
	 * 
	 * @return the fields.
	 */
	public List<String> getFields() {
		// Returns the stored list itself, so changes to it alter this object.
		return fields;
	}

	/**
	 * This method is used to get searchKey Information.
	 * 
	 * @return the searchKey.
	 */
	public String getSearchKey() {
		return searchKey;
	}

	/**
	 * This method is used to get count Information.
	 * 
	 * @return the count.
	 */
	public long getCount() {
		return count;
	}

	/**
	 * This method is used to get archive Information.
	 * 
	 * @return the archive.
	 */
	public Archive getArchive() {
		return archive;
	}

	/**
	 * This method is used to get authToken Information.
	 * 
	 * @return the authToken.
	 */
	public String getAuthToken() {
		return authToken;
	}

	/**
	 * The setter method to set the page
	 * 
	 * @param page, represent page.
	 * @return the object referring to this class.
	 */
	public RuleDomain setPage(int page) {
		this.page = page;
		return this;
	}

	/**
	 * The setter method to set the id
	 * 
	 * @param id, represent id.
	 * @return the object referring to this class.
	 */
	public RuleDomain setId(String id) {
		this.id = id;
		return this;
	}

	/**
	 * The setter method to set the size
	 * 
	 * @param size, represent size.
	 * @return the object referring to this class.
	 */
	public RuleDomain setSize(int size) {
		this.size = size;
		return this;
	}

	/**
	 * The setter method to set the event
	 * 
	 * @param event, represent event.
	 * @return the object referring to this class.
	 */
	public RuleDomain setEvent(String event) {
		this.event = event;
		return this;
	}

	/**
	 * The setter method to set the collectionId
	 * 
	 * @param collectionId, represent collectionId.
	 * @return the object referring to this class.
	 */
	public RuleDomain setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	/**
	 * The setter method to set the conditionData
	 * 
	 * @param conditionData, represent conditionData.
	 * @return the object referring to this class.
	 */
	public RuleDomain setConditionData(Condition conditionData) {
		this.conditionData = conditionData;
		return this;
	}

	/**
	 * The setter method to set the stopFurtherProcessing
	 * 
	 * @param stopFurtherProcessing, represent stopFurtherProcessing.
	 * @return the object referring to this class.
	 */
	public RuleDomain setStopFurtherProcessing(SubRuleStopFurtherProcess stopFurtherProcessing) {
		this.stopFurtherProcessing = stopFurtherProcessing;
		return this;
	}

	/**
	 * The setter method to set the stopConditionData
	 * 
	 * @param stopConditionData, represent stopConditionData.
	 * @return the object referring to this class.
	 */
	public RuleDomain setStopConditionData(Condition stopConditionData) {
		this.stopConditionData = stopConditionData;
		return this;
	}

	/**
	 * The setter method to set the ruleSetId
	 * 
	 * @param ruleSetId, represent ruleSetId.
	 * @return the object referring to this class.
	 */
	public RuleDomain setRuleSetId(String ruleSetId) {
		this.ruleSetId = ruleSetId;
		return this;
	}

	/**
	 * The setter method to set the actions
	 * 
	 * @param actions, represent actions.
	 * @return the object referring to this class.
	 */
	public RuleDomain setActions(RuleAction[] actions) {
		this.actions = actions;
		return this;
	}

	/**
	 * The setter method to set the ruleInformation
	 * 
	 * @param ruleInformation, represent ruleInformation.
	 * @return the object referring to this class.
	 */
	public RuleDomain setRuleInformation(RuleInformation ruleInformation) {
		this.ruleInformation = ruleInformation;
		return this;
	}

	/**
	 * The setter method to set the locale
	 * 
	 * @param locale, represent locale.
	 * @return the object referring to this class.
	 */
	public RuleDomain setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	/**
	 * The setter method to set the predicate
	 * 
	 * @param predicate, represent predicate.
	 * @return the object referring to this class.
	 */
	public RuleDomain setPredicate(Predicate predicate) {
		this.predicate = predicate;
		return this;
	}

	/**
	 * The setter method to set the ecommFilters
	 * 
	 * @param ecommFilters, represent ecommFilters.
	 * @return the object referring to this class.
	 */
	public RuleDomain setEcommFilters(String ecommFilters) {
		this.ecommFilters = ecommFilters;
		return this;
	}

	/**
	 * The setter method to set the ecomSorts
	 * 
	 * @param ecomSorts represent ecomSorts.
	 * @return the object referring to this class.
	 */
	public RuleDomain setEcomSorts(EcomSorts ecomSorts) {
		this.ecomSorts = ecomSorts;
		return this;
	}

	/**
	 * The setter method to set the fields
	 * 
	 * @param fields, represent fields.
	 * @return the object referring to this class.
	 */
	public RuleDomain setFields(List<String> fields) {
		this.fields = fields;
		return this;
	}

	/**
	 * The setter method to set the searchKey
	 * 
	 * @param searchKey, represent searchKey.
	 * @return the object referring to this class.
	 */
	public RuleDomain setSearchKey(String searchKey) {
		this.searchKey = searchKey;
		return this;
	}

	/**
	 * The setter method to set the count
	 * 
	 * @param count, represent count.
	 * @return the object referring to this class.
	 */
	public RuleDomain setCount(long count) {
		this.count = count;
		return this;
	}

	/**
	 * The setter method to set the archive
	 * 
	 * @param archive, represent archive.
	 * @return the object referring to this class.
	 */
	public RuleDomain setArchive(Archive archive) {
		this.archive = archive;
		return this;
	}

	/**
	 * The setter method to set the authToken
	 * 
	 * @param authToken, represent authToken.
	 * @return the object referring to this class.
	 */
	public RuleDomain setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}
	
	/**
	 * The getter method to get the userId
	 * 
	 * @return the userId.
	 */
	public long getUserId() {
		return userId;
	}

	/**
	 * The setter method to set the userId
	 * 
	 * @param userId, represent userId.
	 * @return the object referring to this class.
	 */
	public RuleDomain setUserId(long userId) {
		this.userId = userId;
		return this;
	}

	/**
	 * The getter method to get the adminUserId
	 * 
	 * @return the adminUserId.
	 */
	public long getAdminUserId() {
		return adminUserId;
	}

	/**
	 * The setter method to set the adminUserId
	 * 
	 * @param adminUserId, represent adminUserId.
	 * @return the object referring to this class.
	 */
	public RuleDomain setAdminUserId(long adminUserId) {
		this.adminUserId = adminUserId;
		return this;
	}

}
