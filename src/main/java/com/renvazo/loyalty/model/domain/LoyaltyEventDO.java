/*
 * Carries a loyalty event definition within a collection: its identifier, name, description,
 * status and list of event properties, with audit fields, listing fields for queries and the ids
 * of the user and admin involved. It holds data only; each setter stores its value and returns
 * this for chaining. The eventProperties list is kept by reference, and its LoyaltyEventPropertyDO
 * entries compare by name, value and type.
 */
package com.renvazo.loyalty.model.domain;

import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.util.List;

public class LoyaltyEventDO{
	/**
	 * Numeric fields start at 0 and object fields at null until set, so a query built without
	 * setPage or setSize carries 0 for both.
	 */
	private long                      		collectionId;	
	private String                    		identifier;
	private String                    		name;
	private String                      	description;
	private int                         	page;
	private int                         	size;
	private long                 			createdOn;
	private long                 			createdBy;
	private long                 			updatedOn;
	private long                  			updatedBy;
	/**
	 * Sort and filters are the listing criteria; filters is raw text, as in LoyaltyDO.
	 */
	private EcomSorts                        sort;
	private LoyaltyStatus             		status;
	private String                          filters;
	/**
	 * Entries compare through LoyaltyEventPropertyDO.equals, which ignores id and filter, so two
	 * entries that differ only in those fields are equal.
	 */
	private List<LoyaltyEventPropertyDO> 	eventProperties;
	/**
	 * Held as a long here, unlike the String userId of LoyaltyDO.
	 */
	private long userId;
	private long adminUserId;
	
	
	
	
	public long getCollectionId() { return collectionId; }
    public String getIdentifier() { return identifier; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public int getPage() { return page; }
    public int getSize() { return size; }
    public long getCreatedOn() { return createdOn; }
    public long getCreatedBy() { return createdBy; }
    public long getUpdatedOn() { return updatedOn; }
    public long getUpdatedBy() { return updatedBy; }
    public EcomSorts getSort() { return sort; }
    public LoyaltyStatus getStatus() { return status; }
    public String getFilters() { return filters; }
    public List<LoyaltyEventPropertyDO> getEventProperties() { return eventProperties; } 
    public long getUserId() { return userId; } 
    public long getAdminUserId() { return adminUserId; }

    /**
     * Setters return this, so an event can be built in one expression starting from new
     * LoyaltyEventDO().
     */
    public LoyaltyEventDO setCollectionId(long collectionId) { this.collectionId = collectionId; return this; }
    public LoyaltyEventDO setIdentifier(String identifier) { this.identifier = identifier; return this; }
    public LoyaltyEventDO setName(String name) { this.name = name; return this; }
    public LoyaltyEventDO setDescription(String description) { this.description = description; return this; }
	public LoyaltyEventDO setPage(int page) { this.page = page; return this; }
	public LoyaltyEventDO setSize(int size) { this.size = size; return this; }
	public LoyaltyEventDO setCreatedOn(long createdOn) { this.createdOn = createdOn; return this; }
	public LoyaltyEventDO setCreatedBy(long createdBy) { this.createdBy = createdBy; return this; }
	public LoyaltyEventDO setUpdatedOn(long updatedOn) { this.updatedOn =updatedOn; return this; }
    public LoyaltyEventDO setUpdatedBy(long updatedBy) { this.updatedBy =updatedBy; return this; }
    public LoyaltyEventDO setSort(EcomSorts sort) { this.sort = sort; return this; }
    public LoyaltyEventDO setStatus(LoyaltyStatus status) { this.status = status; return this; }
    public LoyaltyEventDO setFilters(String filters) { this.filters = filters; return this; }
    public LoyaltyEventDO setEventProperties(List<LoyaltyEventPropertyDO> eventProperties) { this.eventProperties = eventProperties; return this; }
    public LoyaltyEventDO setUserId(long userId) { this.userId = userId; return this; }
    public LoyaltyEventDO setAdminUserId(long adminUserId) { this.adminUserId = adminUserId; return this; }
}
