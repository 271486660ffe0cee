/*
 * Represents one property value of a collection and converts it to and from the CollectionProperty
 * entity, the collection attribute entity and the exchange-layer CollectionProperty request type.
 * Each from/to method builds a new object and neither reads nor changes the instance it is called
 * on, so any instance, even an empty one, can serve as the factory. The conversions carry
 * different fields: the entity paths use attributeId and value, while the attribute and request
 * paths fill name and value, so attributeId stays null until set.
 */
package com.renvazo.loyalty.model.domain;

import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.loyalty.model.entity.CollectionProperty;
import com.renvazo.loyalty.model.entity.CollectionPropertyAttribute;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionPropertyDO implements Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyDO.class);
	private static final long	serialVersionUID	= 1L;
	private String				id;
	private String				name;
	private String				attributeId;
	private long				collectionId;
	private String				value;
	private boolean				nullable;
	private long				businessId;
	private int					page;
	private int					size;
	/**
	 * Query fields (paging, filters, sort) travel with the object, but no conversion here touches
	 * them.
	 */
	private EcomFilters			filters;
	private EcomSorts			sort;

	/**
	 * Copies only attributeId and value; name, id and the remaining fields stay at their defaults.
	 */
	public CollectionPropertyDO fromEntity(CollectionProperty collectionProperties) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		collectionPropertiesDO.setAttributeId(collectionProperties.getAttributeId());
		collectionPropertiesDO.setValue(collectionProperties.getValue());
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		return collectionPropertiesDO;
	}

	/**
	 * Seeds a property from an attribute's definition: the attribute name becomes the name and its
	 * default value becomes the value, and attributeId is left null.
	 */
	public CollectionPropertyDO fromAttributeEntity(CollectionPropertyAttribute collectionAttribute) {
		LOGGER.debug("### {} {} ###", "fromAttributeEntity", "Entered");
		CollectionPropertyDO collectionAttributeDO = new CollectionPropertyDO();
		collectionAttributeDO.setName(collectionAttribute.getName());
		collectionAttributeDO.setValue(collectionAttribute.getDefaultValue());
		LOGGER.debug("### {} {} ###", "fromAttributeEntity", "Exit");
		return collectionAttributeDO;
	}

	public CollectionProperty toEntity() {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered");
		CollectionProperty properties = new CollectionProperty();
		properties.setAttributeId(attributeId);
		properties.setValue(value);
		LOGGER.debug("### {} {} ###", "toEntity", "Exit");
		return properties;
	}

	/**
	 * Takes the fully qualified exchange type because the entity CollectionProperty is already
	 * imported under the same simple name.
	 */
	public CollectionPropertyDO toDomain(com.renvazo.loyalty.model.exchange.CollectionProperty requestProp) {
		LOGGER.debug("### {} {} ###", "toDomain", "Entered");
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		collectionPropertiesDO.setName(requestProp.getName());
		collectionPropertiesDO.setValue(requestProp.getValue());
		LOGGER.debug("### {} {} ###", "toDomain", "Exit");
		return collectionPropertiesDO;
	}

	public String getId() {
		return id;
	}

	/**
	 * Unlike the other domain objects here, these setters return void and cannot be chained.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public EcomFilters getFilters() {
		return filters;
	}

	public void setFilters(EcomFilters filters) {
		this.filters = filters;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

}
