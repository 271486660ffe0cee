/*
 * Carries a user's loyalty record through the service layer. It holds the user and the collection
 * the record belongs to, status, tier, redemption block, cycle data, properties and per-key math
 * entries. It also holds audit fields, query fields for listing, and the locale, time zone and
 * acting admin id of a request. It is a plain holder with no conversion logic; every setter stores
 * its argument and returns this so values can be set in one chain. Lists and maps are stored by
 * reference, so changes the caller makes after setting them show through the getters.
 */
package com.renvazo.loyalty.model.domain;

import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.util.List;
import java.util.Map;

public class LoyaltyDO {

    /**
     * The user id is text here, while LoyaltyEventDO holds it as a long.
     */
    private String                  userId;
    private long                    collectionId;
    private String                  userInfo;
    /**
     * Boxed, so it stays null until set, unlike the primitive fields, which start at false or 0.
     */
    private Boolean                 blockRedemption;
    private LoyaltyStatus           status;
    private String                  tier;
    private String                  notes;
    /**
     * Starts at 1 rather than 0, so a new object reports cycle 1 unless setCycleId changes it.
     */
    private long                     cycleId = 1;
    private long                     cycleDate;
    private List<LoyaltyProperty>   properties;
    /**
     * Maps a string key to a SpecificMath entry. The getter returns the same map that was set, or
     * null if none was.
     */
    private Map<String, SpecificMath> userMath;
    /**
     * Audit times are stored as long values here, not as LocalDateTime as in CollectionDO.
     */
    private long                     createdOn;
    private long                    createdBy;
    private long                    updatedOn;
    private long                    updatedBy;
    /**
     * Listing fields: filters as raw text, a sort spec, and page and size, all left at null or 0
     * when not given.
     */
    private String                  filters;
    private EcomSorts                sort;
    private int                     page;
    private int                     size;
    /**
     * Request context fields. adminUserId defaults to 0 when it is not set.
     */
    private String locale;
	private String timeZone;
	private long adminUserId;
   
    public String getUserId() { return userId; }
    public long getCollectionId() { return collectionId; }
    public String getUserInfo() { return userInfo; }
    public Boolean getBlockRedemption() { return blockRedemption; }
    public LoyaltyStatus getStatus() { return status; }
    public String getTier() { return tier; }
    public String getNotes() { return notes; }
    public long getCycleId() { return cycleId; }
    public long getCycleDate() { return cycleDate; }
    public List<LoyaltyProperty> getProperties() { return properties; }
    public Map<String, SpecificMath> getUserMath() { return userMath; }
    public long getCreatedOn() { return createdOn; }
    public long getCreatedBy() { return createdBy; }
    public long getUpdatedOn() { return updatedOn; }
    public long getUpdatedBy() { return updatedBy; }
    public String getFilters() { return filters; }
    public EcomSorts getSort() { return sort; }
    public int getPage() { return page; }
    public int getSize() { return size; }
    public String getLocale() {return locale;}
	public String getTimeZone() {return timeZone;}
	public long getAdminUserId() { return adminUserId; }
    
    /**
     * Each setter assigns and returns this. For example, new
     * LoyaltyDO().setUserId(id).setCollectionId(5) gives a record for collection 5 with cycleId
     * still 1.
     */
    public LoyaltyDO setUserId(String userId) { this.userId = userId; return this; }
    public LoyaltyDO setCollectionId(long collectionId) { this.collectionId = collectionId; return this; }
    public LoyaltyDO setUserInfo(String userInfo) { this.userInfo = userInfo; return this; }
    public LoyaltyDO setBlockRedemption(Boolean blockRedemption) { this.blockRedemption = blockRedemption; return this; }
    public LoyaltyDO setStatus(LoyaltyStatus status) { this.status = status; return this; }
    public LoyaltyDO setTier(String tier) { this.tier = tier; return this; }
    public LoyaltyDO setNotes(String notes) { this.notes = notes; return this; }
    public LoyaltyDO setCycleId(long cycleId) { this.cycleId = cycleId; return this; }
    public LoyaltyDO setCycleDate(long cycleDate) { this.cycleDate = cycleDate; return this; }
    public LoyaltyDO setProperties(List<LoyaltyProperty> properties) { this.properties = properties; return this; }
    public LoyaltyDO setUserMath(Map<String, SpecificMath> userMath) { this.userMath = userMath; return this; }
    public LoyaltyDO setCreatedOn(long createdOn) { this.createdOn = createdOn; return this; }
    public LoyaltyDO setCreatedBy(long createdBy) { this.createdBy = createdBy; return this; }
    public LoyaltyDO setUpdatedOn(long updatedOn) { this.updatedOn = updatedOn; return this; }
    public LoyaltyDO setUpdatedBy(long updatedBy) { this.updatedBy = updatedBy; return this; }
    public LoyaltyDO setFilters(String filters) { this.filters = filters; return this; }
    public LoyaltyDO setSort(EcomSorts sort) { this.sort = sort; return this; }
    public LoyaltyDO setPage(int page) { this.page = page; return this; }
    public LoyaltyDO setSize(int size) { this.size = size; return this; }
    public LoyaltyDO setLocale(String locale) { this.locale = locale; return this; }
	public LoyaltyDO setTimeZone(String timeZone) { this.timeZone = timeZone; return this; }
	public LoyaltyDO setAdminUserId(long adminUserId) { this.adminUserId=adminUserId; return this; }
}
