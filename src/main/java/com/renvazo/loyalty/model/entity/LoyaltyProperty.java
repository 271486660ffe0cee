package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/************************************************************************************
 * 
 * PURPOSE: To store the details of the loyalty property
 * 
 ************************************************************************************/

@Config(defaultVariableName = "userProperty")
@Document(collection = "userProperty")
@ApiModel(value = "LoyaltyProperty", description = "This model holds the details of the loyalty property.")
public class LoyaltyProperty implements Serializable {

	/**
	 * Stored in the userProperty collection and also embedded in each Loyalty's properties list.
	 * QLoyalty queries it as a list path there.
	 */
	private static final long serialVersionUID = -4727886106444763656L;

	@ApiModelProperty(value = "${LoyaltyProperty.name.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("name")
	private String name;

	/**
	 * Kept as a string whatever the logical type; callers parse it as needed.
	 */
	@ApiModelProperty(value = "${LoyaltyProperty.value.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("value")
	private String value;

	/**
	 * Primitive boolean, so a document without custom_property reads as false, meaning not custom.
	 */
	@ApiModelProperty(value = "${LoyaltyProperty.customProperty.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("custom_property")
	private boolean customProperty;

	/**
	 * Returns the name of the loyalty property
	 * 
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the value of the loyalty property
	 * 
	 * @return value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Returns whether the loyalty property is a custom property
	 * 
	 * @return customProperty
	 */
	public boolean isCustomProperty() {
		return customProperty;
	}

	/**
	 * Set the name of the loyalty property
	 * 
	 * @param name
	 * @return LoyaltyProperty
	 */
	public LoyaltyProperty setName(String name) {
		// Setters return this so a property can be built in one chained expression.
		this.name = name;
		return this;
	}

	/**
	 * Set the value of the loyalty property
	 * 
	 * @param value
	 * @return LoyaltyProperty
	 */
	public LoyaltyProperty setValue(String value) {
		this.value = value;
		return this;
	}

	/**
	 * Set true if this is a custom property
	 * 
	 * @param customProperty
	 * @return LoyaltyProperty
	 */
	public LoyaltyProperty setCustomProperty(boolean customProperty) {
		this.customProperty = customProperty;
		return this;
	}

	/**
	 * LoyaltyProperty Constructor
	 * 
	 * @param name
	 * @param value
	 * @param customProperty
	 */
	public LoyaltyProperty(String name, String value, boolean customProperty) {
		super();
		this.name = name;
		this.value = value;
		this.customProperty = customProperty;
	}

	/**
	 * Default Constructor
	 */
	public LoyaltyProperty() {
		// Needed so the mapping and JSON layers can build an instance before they fill fields.
		// name and value stay null and customProperty stays false.
		super();
	}

}
