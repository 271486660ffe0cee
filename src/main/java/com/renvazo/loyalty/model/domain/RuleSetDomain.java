package com.renvazo.loyalty.model.domain;

import com.querydsl.core.types.Predicate;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.loyalty.model.field.Archive;

import java.time.LocalDateTime;

/**
 * The RuleSetDomain Class used to represent the service layer domain object.
 * 
 * @category DO
 *
 */
public class RuleSetDomain {

	/**
	 * Domain object for rule set operations. It mixes rule set data (name, schedule, priority,
	 * status, audit fields) with listing criteria (page, size, search key, predicate, filters,
	 * sort). Setters return this for chaining and do not validate their arguments.
	 */
	private String name;
	/**
	 * startTime and endTime are primitive longs that default to zero. This class enforces no
	 * ordering between them.
	 */
	private long startTime;
	private long endTime;
	/**
	 * priority is zero when unset, which is indistinguishable from an explicit priority of zero.
	 */
	private int priority;
	private Status status;
	/**
	 * createdOn and updatedOn are LocalDateTime objects, so they stay null until set. By contrast,
	 * LoyaltyRewardDO keeps its created and updated times as longs.
	 */
	private LocalDateTime createdOn;
	/**
	 * createdBy, updatedBy, userId and adminUserId are primitive longs, so zero stands for unset.
	 */
	private long createdBy;
	private LocalDateTime updatedOn;
	private long updatedBy;
	private Archive archive;
	private int page;
	private String id;
	private long collectionId;
	private String locale;
	private int size;
	private String searchKey;
	/**
	 * Both a Querydsl predicate and a raw filters string are carried. Nothing here derives either
	 * one from the other.
	 */
	private Predicate predicate;
	private String filters;
	private EcomSorts sort;
	/**
	 * count is a primitive long, so zero covers both an unset value and an empty result.
	 */
	private long count;
	private long userId;
	private String authToken;
	private long adminUserId;

	/**
	 * This method is used to get name Information.
	 * 
	 * @return the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * This method is used to get startTime.
	 * 
	 * @return the startTime Information.
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * This method is used to get endTime Information.
	 * 
	 * @return the endTime.
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * This method is used to get priority Information.
	 * 
	 * @return the priority.
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * This method is used to get status Information.
	 * 
	 * @return the status.
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * This method is used to get createdOn Information.
	 * 
	 * @return the createdOn.
	 */
	public LocalDateTime getCreatedOn() {
		return createdOn;
	}

	/**
	 * This method is used to get createdBy Information.
	 * 
	 * @return the createdBy.
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * This method is used to get updatedOn Information.
	 * 
	 * @return the updatedOn.
	 */
	public LocalDateTime getUpdatedOn() {
		return updatedOn;
	}

	/**
	 * This method is used to get updatedBy Information.
	 * 
	 * @return the updatedBy.
	 */
	public long getUpdatedBy() {
		return updatedBy;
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
	 * This method is used to get page Information.
	 * 
	 * @return the page.
	 */
	public int getPage() {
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
	 * This method is used to get collectionId Information.
	 * 
	 * @return the collectionId.
	 */
	public long getCollectionId() {
		return collectionId;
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
	 * This method is used to get size Information.
	 * 
	 * @return the size.
	 */
	public int getSize() {
		return size;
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
	 * This method is used to get predicate Information.
	 * 
	 * @return the predicate.
	 */
	public Predicate getPredicate() {
		return predicate;
	}

	/**
	 * This method is used to get filters Information.
	 * 
	 * @return the filters.
	 */
	public String getFilters() {
		return filters;
	}

	/**
	 * This method is used to get sort Information.
	 * 
	 * @return the sort.
	 */
	public EcomSorts getSort() {
		return sort;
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
	 * This method is used to get userId Information.
	 * 
	 * @return the userId.
	 */
	public long getUserId() {
		return userId;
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
	 * This method is used to get adminUserId Information.
	 * 
	 * @return the adminUserId.
	 */
	public long getAdminUserId() {
		return adminUserId;
	}

	/**
	 * The setter method to set the name
	 * 
	 * @param name, represent name.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * The setter method to set the startTime
	 * 
	 * @param startTime, represent startTime.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
	}

	/**
	 * The setter method to set the endTime
	 * 
	 * @param endTime, represent endTime.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setEndTime(long endTime) {
		this.endTime = endTime;
		return this;
	}

	/**
	 * The setter method to set the priority
	 * 
	 * @param priority, represent priority.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	/**
	 * The setter method to set the status
	 * 
	 * @param status, represent status.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setStatus(Status status) {
		this.status = status;
		return this;
	}

	/**
	 * The setter method to set the createdOn
	 * 
	 * @param createdOn represent createdOn.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	/**
	 * The setter method to set the createdBy
	 * 
	 * @param createdBy, represent createdBy.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * The setter method to set the updatedOn
	 * 
	 * @param updatedOn, represent updatedOn.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	/**
	 * The setter method to set the updatedBy
	 * 
	 * @param updatedBy, represent updatedBy.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * The setter method to set the archive
	 * 
	 * @param archive, represent archive.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setArchive(Archive archive) {
		this.archive = archive;
		return this;
	}

	/**
	 * The setter method to set the page
	 * 
	 * @param page, represent page.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setPage(int page) {
		this.page = page;
		return this;
	}

	/**
	 * The setter method to set the id
	 * 
	 * @param id, represent id.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setId(String id) {
		this.id = id;
		return this;
	}

	/**
	 * The setter method to set the collectionId
	 * 
	 * @param collectionId, represent collectionId.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	/**
	 * The setter method to set the locale
	 * 
	 * @param locale, represent locale.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	/**
	 * The setter method to set the size
	 * 
	 * @param size, represent size.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setSize(int size) {
		this.size = size;
		return this;
	}

	/**
	 * The setter method to set the searchKey
	 * 
	 * @param searchKey, represent searchKey.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setSearchKey(String searchKey) {
		this.searchKey = searchKey;
		return this;
	}

	/**
	 * The setter method to set the predicate
	 * 
	 * @param predicate, represent predicate.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setPredicate(Predicate predicate) {
		this.predicate = predicate;
		return this;
	}

	/**
	 * The setter method to set the filters
	 * 
	 * @param filters represent filters.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	/**
	 * The setter method to set the sort
	 * 
	 * @param sort represent sort.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	/**
	 * The setter method to set the count
	 * 
	 * @param count, represent count.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setCount(long count) {
		this.count = count;
		return this;
	}

	/**
	 * The setter method to set the userId
	 * 
	 * @param userId, represent userId.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setUserId(long userId) {
		this.userId = userId;
		return this;
	}

	/**
	 * The setter method to set the authToken
	 * 
	 * @param authToken, represent authToken.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}

	/**
	 * The setter method to set the adminUserId
	 * 
	 * @param adminUserId, represent adminUserId.
	 * @return the object referring to this class.
	 */
	public RuleSetDomain setAdminUserId(long adminUserId) {
		this.adminUserId = adminUserId;
		return this;
	}

}
