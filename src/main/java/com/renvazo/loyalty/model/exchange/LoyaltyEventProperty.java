package com.renvazo.loyalty.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.domain.LoyaltyEventPropertyDO;
import com.renvazo.loyalty.model.field.LoyaltyEventPropertyType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;

import org.audit4j.core.annotation.AuditField;
import org.hibernate.validator.constraints.Length;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "EventProperty", description = "This model contains the response of collection property, such as name, "
		+ "value, etc.")
public class LoyaltyEventProperty extends OutputModel {
	
	private static final long				serialVersionUID	= 1L;
	
	private static final Logger				LOGGER				= LoggerFactory
																		.getLogger(LoyaltyEventProperty.class);
	
	@JsonInclude (content = JsonInclude.Include.NON_NULL)
	@NotEmpty (message = "LoyaltyEvent property name must not be null or empty")
	@AuditField (field = "LoyaltyEvent property name")
	@ApiModelProperty (value = "${LoyaltyEventProperty.name.ApiModelProperty.value}", required = true, readOnly = false)
	@Length (min = 2)
	private String							name;
	
	@AuditField (field = "LoyaltyEvent property value")
	@ApiModelProperty (value = "${LoyaltyEventProperty.value.ApiModelProperty.value}", required = true, readOnly = false)
	@Length (min = 1)
	private String							value;
	
	/**
	 * Carries no validation constraint, so a null type passes validation and is copied as null by
	 * both conversions.
	 */
	@AuditField (field = "LoyaltyEvent property type")
	@ApiModelProperty (value = "${LoyaltyEventProperty.type.ApiModelProperty.value}", required = true, readOnly = false)
	private LoyaltyEventPropertyType		type;
	
	/**
	 * Builds and returns a new instance from the argument rather than filling this one, so callers
	 * must use the returned object. A null argument throws NullPointerException at the first
	 * getter call.
	 */
	@JsonIgnore
	public LoyaltyEventProperty fromDomainObject(final LoyaltyEventPropertyDO loyaltyEventPropertyDO) {
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
		LoyaltyEventProperty loyaltyEventProperty = new LoyaltyEventProperty();
		loyaltyEventProperty.setName(loyaltyEventPropertyDO.getName());
		loyaltyEventProperty.setValue(loyaltyEventPropertyDO.getValue());
		loyaltyEventProperty.setType(loyaltyEventPropertyDO.getType());
		LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
		return loyaltyEventProperty;
	}
	
	@JsonIgnore
	public LoyaltyEventPropertyDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		// Creates a new domain object on each call; the field references are copied, not the
		// objects they point to.
		LoyaltyEventPropertyDO loyaltyEventPropertyDO = new LoyaltyEventPropertyDO();
		loyaltyEventPropertyDO.setName(this.name);
		loyaltyEventPropertyDO.setValue(this.value);
		loyaltyEventPropertyDO.setType(this.type);
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return loyaltyEventPropertyDO;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public LoyaltyEventPropertyType getType() {
		return this.type;
	}
	
	public void setType(LoyaltyEventPropertyType type) {
		this.type = type;
	}
	
}
