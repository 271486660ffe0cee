/*
 * Holds one collection attribute's definition for the domain layer and fills itself from a
 * CollectionPropertyAttribute entity. fromEntity writes onto the instance it is called on and
 * returns that same instance through the fluent setters, so a caller usually starts from a new
 * object. The entity's rule string becomes the list of allowed values. id and businessId are not
 * taken from the entity and must be set separately.
 */
package com.renvazo.loyalty.model.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.loyalty.model.entity.CollectionPropertyAttribute;
import com.renvazo.loyalty.model.field.CollectionAttributeType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionAttributeDO implements Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeDO.class);
	private static final long	serialVersionUID = 1L;
	private String				id;
	private long 				businessId;
	private String 				defaultValue;
	private String 				description;
	private String 				name;
	private boolean 			nullable;
	protected CollectionAttributeType 	type;
	/**
	 * Jackson leaves this property out of serialized output when it is null or empty, so an
	 * attribute without a rule carries no possibleValues key.
	 */
	@JsonInclude(JsonInclude.Include.NON_DEFAULT)
	private List<String>		possibleValues;

	public CollectionAttributeDO fromEntity(CollectionPropertyAttribute collectionPropertyAttribute) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered");
		// the rule holds the possible values as a comma-separated list
		if (collectionPropertyAttribute.getRule() != null) {
			// Splitting keeps order and surrounding spaces: a rule of "S,M, L" yields "S", "M" and
			// " L". When the rule is null, the list keeps whatever value it already had.
			String[] possibleValuesFromRules = collectionPropertyAttribute.getRule().split(",");
			// Arrays.asList gives a fixed-size list backed by the array, so adding or removing
			// entries later throws UnsupportedOperationException.
			setPossibleValues(Arrays.asList(possibleValuesFromRules));
		}
		// The exit message is logged before the setter chain below runs, so it appears even if one
		// of those getters throws.
		LOGGER.debug("### {} {} ###", "fromEntity", "Exit");
		// Each setter returns this, so the chain copies name, description, default value, nullable
		// flag and type and then hands back the same object.
		return setName(collectionPropertyAttribute.getName()).setDescription(collectionPropertyAttribute.getDescription())
				.setDefaultValue(collectionPropertyAttribute.getDefaultValue())
				.setNullable(collectionPropertyAttribute.isNullable()).setType(collectionPropertyAttribute.getType());
	}

	public String getId() {
		return id;
	}

	public CollectionAttributeDO setId(String id) {
		this.id = id;
		return this;
	}

	public CollectionAttributeDO setType(CollectionAttributeType type) {
		this.type = type;
		return this;
	}

	public CollectionAttributeDO setPossibleValues(List<String> possibleValues) {
		this.possibleValues = possibleValues;
		return this;
	}

	public long getBusinessId() {
		return businessId;
	}

	public CollectionAttributeDO setBusinessId(long businessId) {
		this.businessId = businessId;
		return this;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public CollectionAttributeDO setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public CollectionAttributeDO setDescription(String description) {
		this.description = description;
		return this;
	}

	public String getName() {
		return name;
	}

	public CollectionAttributeDO setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isNullable() {
		return nullable;
	}

	public CollectionAttributeDO setNullable(boolean nullable) {
		this.nullable = nullable;
		return this;
	}

	public CollectionAttributeType getType() {
		return type;
	}

	public List<String> getPossibleValues() {
		return possibleValues;
	}

}
