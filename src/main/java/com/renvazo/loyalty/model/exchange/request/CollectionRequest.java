/*
 * Defines the request body describing a collection: name, description, status, creator and updater
 * ids, and a list of CollectionProperty entries, on top of InputModel. Getters and void setters
 * read and store fields without checks, so the required flags in the Swagger annotations only
 * document the API.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.validation.InputModel;
import com.renvazo.loyalty.model.exchange.CollectionProperty;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.audit4j.core.annotation.AuditField;

/**
 * The ApiModel name and description feed the generated Swagger schema only.
 */
@ApiModel(value = "CollectionRequest", description = "This model contains the request for a collection, such as name, description, etc.")
public class CollectionRequest extends InputModel {

	/**
	 * Fixed serial version; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -7579480594411279613L;

	@ApiModelProperty(value = "${LoyaltySwagger.common.name.ApiParam.value}", required = true, readOnly = false)
	private String name;

	@ApiModelProperty(value = "${Collection.description.ApiParam.value}", required = false, readOnly = false)
	private String description;

	/**
	 * Documented as required yet allowed empty; no code here enforces it, so status can be null.
	 */
	@ApiModelProperty(value = "${Collection.status.ApiParam.value}", required = true, allowEmptyValue = true)
	private LoyaltyStatus status;

	/**
	 * Primitive longs marked read-only for the docs; they read 0 when unset and the setters still
	 * accept any value.
	 */
	@ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long createdBy;

	@ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long updatedBy;

	@ApiModelProperty(value = "${CollectionRequest.properties.ApiModelProperty.value}")
	@AuditField(field = "Collection Properties")
	private List<CollectionProperty> properties;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public LoyaltyStatus getStatus() {
		return status;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatus(LoyaltyStatus status) {
		this.status = status;
	}

	public void setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
	}

	public void setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
	}

	public List<CollectionProperty> getProperties() {
		return properties;
	}

	public void setProperties(List<CollectionProperty> properties) {
		this.properties = properties;
	}
}
