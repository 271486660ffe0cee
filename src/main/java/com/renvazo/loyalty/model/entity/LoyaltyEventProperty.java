/*
 * Carries one event property as a name, a string value and a LoyaltyEventPropertyType. It is
 * embedded in the eventProperty list of LoyaltyEvent and returned to API clients as an
 * OutputModel. Annotations on each field label it for audit4j audit records and Swagger docs, and
 * a Bean Validation rule requires a name.
 */
package com.renvazo.loyalty.model.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.field.LoyaltyEventPropertyType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;

import org.audit4j.core.annotation.AuditField;

@ApiModel(value = "EventProperty", description = "This model contains "
		+ "the response of event property, such as name, value, etc.")
public class LoyaltyEventProperty extends OutputModel{
	
	private static final long serialVersionUID = 1L;

	/**
	 * When validated, a null or empty name fails with the given message; value and type have no
	 * such rule.
	 */
	@JsonInclude(content = JsonInclude.Include.NON_NULL)
	@NotEmpty(message = "Event property name must not be null or empty")
	@AuditField(field = "Event property name")
	@ApiModelProperty(value = "${LOYALTYEVENTPROPERTY_NAME}", required = false, readOnly = true)
	private String name;
	
	@AuditField(field = "Event property value")
	@ApiModelProperty(value = "${LOYALTYEVENTPROPERTY_VALUE}", required = false, readOnly = true)
	private String value;
	
	@AuditField(field = "Event property type")
	@ApiModelProperty(value = "${LOYALTYEVENTPROPERTY_TYPE}", required = false, readOnly = true)
	private LoyaltyEventPropertyType type;
	
	/**
	 * No-argument constructor lets JSON and MongoDB mapping create the object before setting its
	 * fields.
	 */
	public LoyaltyEventProperty() {
		super();
	}

	public LoyaltyEventProperty(String name, String value, LoyaltyEventPropertyType type) {
		super();
		this.name = name;
		this.value = value;
		this.type = type;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public LoyaltyEventPropertyType getType() {
		return type;
	}
	
	public void setType(LoyaltyEventPropertyType type) {
		this.type = type;
	}
}
