/*
 * Holds one user's loyalty record as a MongoDB document in the loyalty collection. The record is
 * keyed by a composite LoyaltyId and carries status, tier, cycle data, a list of name/value
 * properties and a map of SpecificMath values per string key. The audit fields come from
 * LoyaltyAuditEntry, and QLoyalty mirrors each field as a query path whose default root variable
 * is loyalty. Setters return the same instance, so a record can be filled in one chained
 * expression.
 */
package com.renvazo.loyalty.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.querydsl.core.annotations.Config;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import javax.persistence.Embedded;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "loyalty")
@Document(collection = "loyalty")
public class Loyalty extends LoyaltyAuditEntry {
	
	private static final long serialVersionUID = -176669952356173683L;

	/**
	 * Composite key of collectionId and userId; the same userId under two collectionIds gives two
	 * separate records.
	 */
	@Embedded
	@Id
	private LoyaltyId loyaltyId;

	/**
	 * Boxed Boolean, so an unset value stays null rather than false, and callers must handle all
	 * three states.
	 */
	@Field("block_redemption")
	private Boolean blockRedemption;

	@Field("status")
	@Enumerated(EnumType.STRING)
	private LoyaltyStatus status;

	@Field("tier")
	private String tier;

	/**
	 * Primitive long, so a record that never had a cycle set reads back as 0.
	 */
	@Field("cycle_id")
	private long cycleId;

	@Field("notes")
	private String notes;

	@Field("cycle_date")
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime cycleDate;
	
	@Field("properties")
	private List<LoyaltyProperty> properties;
	
	@Field("user_math")
	private Map<String, SpecificMath> userMath;



	public LoyaltyId getLoyaltyId() {
		return loyaltyId;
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

	public long getCycleId() {
		return cycleId;
	}

	public String getNotes() {
		return notes;
	}

	public LocalDateTime getCycleDate() {
		return cycleDate;
	}
	
	/**
	 * Returns the stored list itself, so changes made through it change this entity.
	 */
	public List<LoyaltyProperty> getProperties() {
		return properties;
	}
	
	public Map<String, SpecificMath> getUserMath() {
		return userMath;
	}
	
	

	/**
	 * Returns this for chaining; for example, new Loyalty().setTier(t).setCycleId(3) yields one
	 * object with both fields set.
	 */
	public Loyalty setLoyaltyId(LoyaltyId loyaltyId) {
		this.loyaltyId = loyaltyId;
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

	public Loyalty setCycleId(long cycleId) {
		this.cycleId = cycleId;
		return this;
	}

	public Loyalty setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	public Loyalty setCycleDate(LocalDateTime cycleDate) {
		this.cycleDate = cycleDate;
		return this;
	}
	
	public Loyalty setProperties(List<LoyaltyProperty> properties) {
		this.properties = properties;
		return this;
	}
	
	public Loyalty setUserMath(Map<String, SpecificMath> userMath) {
		this.userMath = userMath;
		return this;
	}

}
