/*
 * Carries a user's loyalty record for output: the user and collection it belongs to, a redemption
 * block flag, status, tier, notes, cycle values, a list of LoyaltyProperty entries, a map of
 * SpecificMath values keyed by string, and audit stamps. Every setter assigns one field and
 * returns this, so instances are built by chaining. Each getter returns the stored value or
 * reference unchanged. No method checks or converts anything; values pass through as given.
 */
package com.renvazo.loyalty.model.exchange;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

/**
 * @category Model
 * 
 */
@ApiModel(value = "Loyalty", description = "This model contains the response of a loyalty, such as identifier, type, etc.")
public class Loyalty extends OutputModel {

  /**
   * A fixed, non-default serial id; changing it breaks Java deserialization of instances written
   * with the old value.
   */
  private static final long serialVersionUID = 500702411588960533L;

  /**
   * Held as a String, unlike the long identifiers elsewhere in this model.
   */
  @ApiModelProperty(value = "${LoyaltySwagger.common.userId.ApiParam.value}", required = false,
      readOnly = false)
  private String userId;

  @ApiModelProperty(value = "${LoyaltySwagger.common.collectionId.ApiParam.value}", required = false,
      readOnly = false)
  private long collectionId;

  /**
   * A boxed Boolean with three states: true, false, and null when never set; code that unboxes it
   * must handle null.
   */
  @ApiModelProperty(value = "${Loyalty.blockRedemption.ApiModelProperty.value}", required = false,
      readOnly = false)
  private Boolean blockRedemption;

  @ApiModelProperty(value = "${Loyalty.status.ApiModelProperty.value}", required = false,
      readOnly = false)
  private LoyaltyStatus status;

  @ApiModelProperty(value = "${Loyalty.tier.ApiModelProperty.value}", required = false,
      readOnly = false)
  private String tier;

  @ApiModelProperty(value = "${Loyalty.notes.ApiModelProperty.value}", required = false,
      readOnly = false)
  private String notes;

  /**
   * A primitive long like collectionId and cycleDate, so an unset value reads as 0 and cannot be
   * told apart from an explicit 0.
   */
  @ApiModelProperty(value = "${Loyalty.cycleId.ApiModelProperty.value}", required = false,
      readOnly = false)
  private long cycleId;

  @ApiModelProperty(value = "${Loyalty.cycleDate.ApiModelProperty.value}", required = false,
      readOnly = false)
  private long cycleDate;

  /**
   * NON_NULL drops this property from the JSON only when the list is null; an empty list is still
   * written as [].
   */
  @ApiModelProperty(value = "${Loyalty.properties.ApiModelProperty.value}", required = false,
      readOnly = false)
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private List<LoyaltyProperty> properties;

  /**
   * The same NON_NULL rule applies: a null map is omitted, while an empty one is written as {}.
   */
  @ApiModelProperty(value = "${Loyalty.userMath.ApiModelProperty.value}", required = false,
      readOnly = false)
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private Map<String, SpecificMath> userMath;

  /**
   * Stored as a long; the shown code does no formatting to or from the layout named in the API
   * text.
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

  public String getUserId() {
    return userId;
  }

  public long getCollectionId() {
    return collectionId;
  }

  public Boolean getBlockRedemption() {
    return blockRedemption;
  }

  public LoyaltyStatus getStatus() {
    return status;
  }

  public String getTier() {
    return tier;
  }

  public String getNotes() {
    return notes;
  }

  public long getCycleId() {
    return cycleId;
  }

  public long getCycleDate() {
    return cycleDate;
  }

  /**
   * Returns the live list, so changes made through it also change this object.
   */
  public List<LoyaltyProperty> getProperties() {
    return properties;
  }

  public Map<String, SpecificMath> getUserMath() {
    return userMath;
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
   * Each setter returns this; a chain such as new Loyalty().setUserId(u).setCollectionId(3) leaves
   * every other field at its default.
   */
  public Loyalty setUserId(String userId) {
    this.userId = userId;

    return this;
  }

  public Loyalty setCollectionId(long collectionId) {
    this.collectionId = collectionId;

    return this;
  }

  public Loyalty setBlockRedemption(Boolean blockRedemption) {
    this.blockRedemption = blockRedemption;

    return this;
  }

  public Loyalty setStatus(LoyaltyStatus status) {
    this.status = status;

    return this;
  }

  public Loyalty setTier(String tier) {
    this.tier = tier;

    return this;
  }

  public Loyalty setNotes(String notes) {
    this.notes = notes;

    return this;
  }

  public Loyalty setCycleId(long cycleId) {
    this.cycleId = cycleId;

    return this;
  }

  public Loyalty setCycleDate(long cycleDate) {
    this.cycleDate = cycleDate;

    return this;
  }

  public Loyalty setProperties(List<LoyaltyProperty> properties) {
    this.properties = properties;

    return this;
  }

  /**
   * Keeps the caller's map reference; no copy is made.
   */
  public Loyalty setUserMath(Map<String, SpecificMath> userMath) {
    this.userMath = userMath;

    return this;
  }

  public Loyalty setCreatedOn(long createdOn) {
    this.createdOn = createdOn;

    return this;
  }

  public Loyalty setCreatedBy(long createdBy) {
    this.createdBy = createdBy;

    return this;
  }

  public Loyalty setUpdatedOn(long updatedOn) {
    this.updatedOn = updatedOn;

    return this;
  }

  public Loyalty setUpdatedBy(long updatedBy) {
    this.updatedBy = updatedBy;

    return this;
  }

}
