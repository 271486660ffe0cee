/*
 * Base class that gives Loyalty and LoyaltyEvent four audit fields: who created and last changed a
 * record, and when. The by-fields carry Spring Data's CreatedBy and LastModifiedBy marks, so
 * auditing support can fill them. createdOn and updatedOn have no such mark and are filled only
 * through their setters or JSON.
 */
package com.renvazo.loyalty.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.EntityListeners;

import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@EntityListeners(AuditingEntityListener.class)
public class LoyaltyAuditEntry implements Serializable{

	private static final long serialVersionUID = -728536578108817836L;
	
	/**
	 * Primitive long, so an unset creator reads as 0, never null.
	 */
	@CreatedBy
	protected long createdBy;

	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	protected LocalDateTime createdOn;

	@LastModifiedBy
	protected long updatedBy;

	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	protected LocalDateTime updatedOn;
	
	public long getCreatedBy() {
		return createdBy;
	}
	
	public LocalDateTime getCreatedOn() {
		return createdOn;
	}
	
	public long getUpdatedBy() {
		return updatedBy;
	}
	
	public LocalDateTime getUpdatedOn() {
		return updatedOn;
	}
	
	/**
	 * Setters here return void, unlike the chained setters of the subclasses, so they cannot sit
	 * inside a chain.
	 */
	public void setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
	}
	
	public void setCreatedOn(LocalDateTime createdOn) {
		this.createdOn = createdOn;
	}
	
	public void setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
	}
	
	public void setUpdatedOn(LocalDateTime updatedOn) {
		this.updatedOn = updatedOn;
	}
	

}
