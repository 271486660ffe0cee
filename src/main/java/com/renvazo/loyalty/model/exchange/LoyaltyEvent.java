/*
 * Carries one loyalty event for output: a string identifier, the owning collection, name,
 * description, status, audit stamps and a list of LoyaltyEventProperty items. Each setter assigns
 * a single field and returns this for chaining, and each getter returns the stored value as is;
 * nothing is validated or converted.
 */
package com.renvazo.loyalty.model.exchange;

import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @category Model
 * 
 */
@ApiModel(value = "Event", description = "This model contains the response of a loyalty event, such as identifier, name, description, etc.")
public class LoyaltyEvent extends OutputModel {

  /**
   * Fixed at 1 so that Java serialization keeps reading instances written with the same value.
   */
  private static final long serialVersionUID = 1L;

  /**
   * A string identifier, unlike the numeric collectionId; the annotation's example only feeds the
   * API documentation.
   */
  @ApiModelProperty(value = "${LoyaltyEvent.identifier.ApiModelProperty.value}", required = false,
      example = "5d95a416e0358b2b344639dc", readOnly = true)
  private String identifier;

  @ApiModelProperty(value = "${LoyaltySwagger.common.collectionId.ApiParam.value}", required = false,
      example = "1", readOnly = true)
  private long collectionId;

  @ApiModelProperty(value = "${LoyaltyEvent.name.ApiModelProperty.value}", required = false,
      example = "points", readOnly = false)
  private String name;

  @ApiModelProperty(value = "${LoyaltyEvent.description.ApiModelProperty.value}", required = false,
      example = "points", readOnly = false)
  private String description;

  /**
   * Declares allowEmptyValue = true and no readOnly flag, so the API docs show status as settable
   * and possibly empty; null here means no status was set.
   */
  @ApiModelProperty(value = "${LoyaltyEvent.status.ApiModelProperty.value}", required = false,
      example = "ACTIVE", allowEmptyValue = true)
  private LoyaltyStatus status;

  /**
   * A primitive long, so an event that never received a stamp reports 0.
   */
  @ApiModelProperty(
      value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.",
      required = false, readOnly = true)
  private long createdOn;

  @ApiModelProperty(
      value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.",
      required = false, readOnly = true)
  private long createdBy;

  @ApiModelProperty(
      value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.",
      required = false, readOnly = true)
  private long updatedOn;

  @ApiModelProperty(
      value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.",
      required = false, readOnly = true)
  private long updatedBy;

  /**
   * Has no JsonInclude rule, so whether a null list is written depends on the mapper's configured
   * default.
   */
  @ApiModelProperty(value = "${LoyaltyEvent.eventProperty.ApiModelProperty.value}",
      required = false, example = "p", readOnly = false)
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

  public long getCreatedOn() {
    return createdOn;
  }

  public long getCreatedBy() {
    return createdBy;
  }

  public long getUpdatedOn() {
    return updatedOn;
  }

  public long getUpdatedBy() {
    return updatedBy;
  }

  /**
   * Returns the stored list itself rather than a copy.
   */
  public List<LoyaltyEventProperty> getEventProperty() {
    return eventProperty;
  }

  public LoyaltyEvent setIdentifier(String identifier) {
    this.identifier = identifier;
    return this;
  }

  public LoyaltyEvent setCollectionId(long collectionId) {
    this.collectionId = collectionId;
    return this;
  }

  public LoyaltyEvent setName(String name) {
    this.name = name;
    return this;
  }

  public LoyaltyEvent setDescription(String description) {
    this.description = description;
    return this;
  }

  public LoyaltyEvent setStatus(LoyaltyStatus status) {
    this.status = status;
    return this;
  }

  public LoyaltyEvent setCreatedOn(long createdOn) {
    this.createdOn = createdOn;
    return this;
  }

  public LoyaltyEvent setCreatedBy(long createdBy) {
    this.createdBy = createdBy;
    return this;
  }

  public LoyaltyEvent setUpdatedOn(long updatedOn) {
    this.updatedOn = updatedOn;
    return this;
  }

  public LoyaltyEvent setUpdatedBy(long updatedBy) {
    this.updatedBy = updatedBy;
    return this;
  }

  /**
   * The parameter is named property but is assigned to eventProperty; the caller's list reference
   * is kept as is.
   */
  public LoyaltyEvent setEventProperty(List<LoyaltyEventProperty> property) {
    this.eventProperty = property;
    return this;
  }
}
