/*
 * Describes a loyalty event in an API body: identifier, collection id, name, description, status
 * and a list of LoyaltyEventProperty items. It extends OutputModel, and each setter returns this
 * so values can be set in one chain, such as new
 * LoyaltyEventRequest().setName("points").setStatus(status).
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.LoyaltyEventProperty;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

/**
 * Swagger exposes this model under the name EventRequest, not the class name.
 */
@ApiModel(value = "EventRequest", description ="This model contains the response of an event, such as identifier, name, symbol etc.")
public class LoyaltyEventRequest extends OutputModel{
	
	private static final long serialVersionUID = 1L;

	/**
	 * identifier and collectionId are read-only in the docs, but the setters still store any value
	 * given.
	 */
	@ApiModelProperty(value = "${LoyaltyEventRequest.identifier.ApiModelProperty.value}",required = false, example ="5d95a416e0358b2b344639dc", readOnly = true)
	private String identifier;
	
	@ApiModelProperty(value = "${LoyaltySwagger.common.collectionId.ApiParam.value}", required = false, example ="1", readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${LoyaltyEvent.name.ApiModelProperty.value}",  required = true, example ="points", readOnly = false)
	private String name;

	@ApiModelProperty(value = "${LoyaltyEvent.description.ApiModelProperty.value}",  required = true, example ="points", readOnly = false)
	private String description;

	@ApiModelProperty(value = "${LoyaltyEvent.status.ApiModelProperty.value}", required = true, example = "ACTIVE", allowEmptyValue = true)
	private LoyaltyStatus status;
	
	@ApiModelProperty(value = "${LoyaltyEvent.eventProperty.ApiModelProperty.value}", required = true, readOnly = false)
	@Valid
	private List<LoyaltyEventProperty> eventProperty;
	

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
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

	public List<LoyaltyEventProperty> getEventProperty() {
		return eventProperty;
	}

	/**
	 * Returns the same instance, not a copy, so chained calls all change one object.
	 */
	public LoyaltyEventRequest setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public LoyaltyEventRequest setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public LoyaltyEventRequest setName(String name) {
		this.name = name;
		return this;
	}

	public LoyaltyEventRequest setDescription(String description) {
		this.description = description;
		return this;
	}

	public LoyaltyEventRequest setStatus(LoyaltyStatus status) {
		this.status = status;
		return this;
	}
	
	/**
	 * Keeps the caller's list reference, so later changes to that list show through this request.
	 */
	public LoyaltyEventRequest setEventProperty(List<LoyaltyEventProperty> eventProperty) {
		this.eventProperty = eventProperty;
		return this;
	}

}
