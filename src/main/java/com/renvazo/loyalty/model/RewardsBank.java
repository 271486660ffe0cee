package com.renvazo.loyalty.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.renvazo.loyalty.model.entity.LoyaltyAuditEntry;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.time.LocalDateTime;
import java.util.Map;

/**
 * Represents the rewards bank user wallet of a loyalty program.
 */
public class RewardsBank extends LoyaltyAuditEntry {

  /**
   * Kept fixed so serialized instances stay readable after fields change. Changing it makes
   * earlier serialized forms fail to deserialize.
   */
  private static final long serialVersionUID = -176669952356173683L;

  /**
   * Reference to the id of user.
   */
  private LoyaltyId loyaltyId;
  /**
   * Determines whether the user can redeem an order.
   */
  private Boolean blockRedemption;
  /**
   * User account status.
   */
  private LoyaltyStatus status;
  /**
   * The cycle id value of the user.
   */
  private long cycleId;
  /**
   * User tier value can be used to perform promotion engine automations.
   */
  private String tier;
  /**
   * You can provide the notes related to user which can later be used for supporting or tracking purpose.
   */
  private String notes;
  /**
   * Cycle date. This date value can be used to refer the bills cycled date.
   */
  @JsonSerialize(using = LocalDateTimeSerializer.class)
  @JsonDeserialize(using = LocalDateTimeDeserializer.class)
  private LocalDateTime cycleDate;
  /**
   * Map containing set of key value pairs. You can use the key value pair to later refer the details while performing
   * promotion engine automation.
   */
  private Map<String, String> properties;
  /**
   * Custom math container required to select the specific user math object to apply during transaction.
   */
  private Map<String, SpecificMath> userMath;

  /**
   * @return the loyaltyId
   */
  public LoyaltyId getLoyaltyId() {
    return loyaltyId;
  }

  /**
   * @return the blockRedemption
   */
  public Boolean getBlockRedemption() {
    // Null when never set, which callers must tell apart from false.
    return blockRedemption;
  }

  /**
   * @return the status
   */
  public LoyaltyStatus getStatus() {
    return status;
  }

  /**
   * @return the cycleId
   */
  public long getCycleId() {
    // Primitive, so an unset cycle id reads as 0, never null.
    return cycleId;
  }

  /**
   * @return the tier
   */
  public String getTier() {
    return tier;
  }

  /**
   * @return the notes
   */
  public String getNotes() {
    return notes;
  }

  /**
   * @return the cycleDate
   */
  public LocalDateTime getCycleDate() {
    return cycleDate;
  }

  /**
   * @return the properties
   */
  public Map<String, String> getProperties() {
    return properties;
  }

  /**
   * @return the userMath
   */
  public Map<String, SpecificMath> getUserMath() {
    // Returns the stored map itself, or null if never set. Edits by the caller change this wallet.
    return userMath;
  }

  /**
   * @param loyaltyId the loyaltyId to set
   */
  public RewardsBank setLoyaltyId(LoyaltyId loyaltyId) {
    this.loyaltyId = loyaltyId;
    // Every setter returns this, so several updates can be chained in one expression.
    return this;
  }

  /**
   * @param blockRedemption the blockRedemption to set
   */
  public RewardsBank setBlockRedemption(Boolean blockRedemption) {
    this.blockRedemption = blockRedemption;
    return this;
  }

  /**
   * @param status the status to set
   */
  public RewardsBank setStatus(LoyaltyStatus status) {
    this.status = status;
    return this;
  }

  /**
   * @param cycleId the cycleId to set
   */
  public RewardsBank setCycleId(long cycleId) {
    this.cycleId = cycleId;
    return this;
  }

  /**
   * @param tier the tier to set
   */
  public RewardsBank setTier(String tier) {
    this.tier = tier;
    return this;
  }

  /**
   * @param notes the notes to set
   */
  public RewardsBank setNotes(String notes) {
    this.notes = notes;
    return this;
  }

  /**
   * @param cycleDate the cycleDate to set
   */
  public RewardsBank setCycleDate(LocalDateTime cycleDate) {
    // LocalDateTime carries no zone or offset, so writers and readers must agree on the zone the
    // cycle date refers to.
    this.cycleDate = cycleDate;
    return this;
  }

  /**
   * @param properties the properties to set
   */
  public RewardsBank setProperties(Map<String, String> properties) {
    // Keeps the given map without copying, so later changes by the caller show through here.
    this.properties = properties;
    return this;
  }

  /**
   * @param userMath the userMath to set
   */
  public RewardsBank setUserMath(Map<String, SpecificMath> userMath) {
    this.userMath = userMath;
    return this;
  }

}
