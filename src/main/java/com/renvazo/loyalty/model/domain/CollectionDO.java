/*
 * Carries a loyalty collection between the persistence entity and the service layer, together with
 * the paging, sorting and filter fields used when collections are queried. toEntity builds a new
 * Collection entity and converts each CollectionPropertyDO through its own toEntity. fromEntity
 * copies an entity onto this instance and converts the properties back through
 * CollectionPropertyDO.fromEntity. The query fields (filters, ignoredPropertyKeys, sort, page,
 * size) and the deleted flag take no part in either conversion.
 */
package com.renvazo.loyalty.model.domain;

import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.CollectionProperty;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.format.annotation.DateTimeFormat;

public class CollectionDO {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionDO.class);

	private long						id; 
	private long						businessId;
	private String 						name;
	private String 						description;
	private LoyaltyStatus				status;	
	/**
	 * Properties of the collection as attribute id and value pairs. After fromEntity this is an
	 * empty list rather than null when the entity has none.
	 */
	private List<CollectionPropertyDO> 	properties;
	private String 						filters;
	/**
	 * Spring parses request values for this field, as for updatedOn, as ISO date-time text.
	 */
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime 					createdOn;
	private long 						createdBy;
	@DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME)
	private LocalDateTime 					updatedOn;
	private long 						updatedBy;
	/**
	 * Read and written only through its accessors here; neither conversion uses it.
	 */
	private Set<String> ignoredPropertyKeys;
	private EcomSorts sort;
	private int page;
	private int size;
	private boolean isDeleted;

	/**
	 * Only businessId, name, description, status and properties reach the new entity; id and the
	 * created/updated audit fields are not copied. Both log lines fire before the entity is built.
	 */
	public Collection toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return new Collection()
				.setBusinessId(businessId)
				.setName(name)
				.setDescription(description)
				.setStatus(status)
				.setProperties(getCollectionPropertyToEntity(properties));
	}

	/**
	 * Converts each element in order with CollectionPropertyDO.toEntity. A null input gives an
	 * empty list, and a null element throws NullPointerException.
	 */
	public static List<CollectionProperty> getCollectionPropertyToEntity(List<CollectionPropertyDO> collectionProperties) {
		LOGGER.debug("### {} {} ###", "getCollectionPropertyToEntity", "Entered");
		List<CollectionProperty> toRet = new ArrayList<>();
		if(collectionProperties!=null){
			for(CollectionPropertyDO collectionProperty: collectionProperties){
				toRet.add(collectionProperty.toEntity());
			}
		}
		LOGGER.debug("### {} {} ###", "getCollectionPropertyToEntity", "Exit");
		return toRet;
	}

	/**
	 * Reverse of getCollectionPropertyToEntity. The single instance made here serves only as a
	 * factory: fromEntity returns a fresh object for each element, so the results never share
	 * state.
	 */
	private static List<CollectionPropertyDO> getCollectionPropertyToDomain(List<CollectionProperty> collectionProperties) {
		LOGGER.debug("### {} {} ###", "getCollectionPropertyToDomain", "Entered");
		List<CollectionPropertyDO> toRet = new ArrayList<>();
		CollectionPropertyDO collectionPropertyDO = new CollectionPropertyDO();
		if(collectionProperties!=null){
			for(CollectionProperty collectionProperty: collectionProperties){
				toRet.add(collectionPropertyDO.fromEntity(collectionProperty));
			}
		}
		LOGGER.debug("### {} {} ###", "getCollectionPropertyToDomain", "Exit");
		return toRet;
	}

	/**
	 * Writes onto this instance and returns it; a null collection throws NullPointerException on
	 * the first getter. Filters, paging, sort, ignored keys and the deleted flag keep their
	 * current values.
	 */
	public CollectionDO fromEntity(Collection collection) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return setBusinessId(collection.getBusinessId())
				.setName(collection.getName())
				.setId(collection.getId())
				.setDescription(collection.getDescription())
				.setStatus(collection.getStatus())
				.setCreatedOn(collection.getCreatedOn())
				.setUpdatedOn(collection.getUpdatedOn())
				.setCreatedBy(collection.getCreatedBy())
				.setUpdatedBy(collection.getUpdatedBy())
				.setProperties(getCollectionPropertyToDomain(collection.getProperties())); 
	}

	public long getId() {
		return id;
	}

	public long getBusinessId() {
		return businessId;
	}
	
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public LoyaltyStatus getStatus() {
		return status;
	}

	public List<CollectionPropertyDO> getProperties() {
		return properties;
	}

	public String getFilters() {
		return filters;
	}

	public LocalDateTime getCreatedOn() {
		return createdOn;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public LocalDateTime getUpdatedOn() {
		return updatedOn;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public Set<String> getIgnoredPropertyKeys() {
		return ignoredPropertyKeys;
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
	
	public boolean isDeleted() {
		return isDeleted;
	}

	/**
	 * Setters return this so calls can be chained, as fromEntity does.
	 */
	public CollectionDO setId(long id) {
		this.id = id;
		return this;
	}

	public CollectionDO setBusinessId(long businessId) {
		this.businessId = businessId;
		return this;
	}

	public CollectionDO setName(String name) {
		this.name = name;
		return this;
	}

	public CollectionDO setDescription(String description) {
		this.description = description;
		return this;
	}

	public CollectionDO setStatus(LoyaltyStatus status) {
		this.status = status;
		return this;
	}

	public CollectionDO setProperties(List<CollectionPropertyDO> properties) {
		this.properties = properties;
		return this;
	}

	public CollectionDO setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	public CollectionDO setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	public CollectionDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public CollectionDO setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	public CollectionDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}
	
	public CollectionDO  setIgnoredPropertyKeys(Set<String> ignoredPropertyKeys) {
		this.ignoredPropertyKeys = ignoredPropertyKeys;
		return this;
	}
	
	public CollectionDO  setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}
	
	public CollectionDO setPage(int page) {
		this.page = page;
		return this;
	}

	public CollectionDO setSize(int size) {
		this.size = size;
		return this;
	}
	
	public CollectionDO setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

}
