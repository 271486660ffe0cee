/*
 * Shared exchange model for rule-like objects. The editable fields carry Swagger descriptions
 * given as ${...} keys, and @AuditField labels that name each field in audit records. The audit
 * fields createdBy, createdOn, updatedBy and updatedOn are marked read-only in the API and have no
 * audit label. The window, priority and audit ids are primitives, so when input omits them they
 * read as 0 rather than null.
 */
package com.renvazo.loyalty.model.exchange;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import org.audit4j.core.annotation.AuditField;

/**
 * Name, time window, priority, status and audit fields shared by the rule exchange and domain
 * models. Times are epoch milliseconds.
 */
public class RuleBase extends OutputModel {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${LoyaltySwagger.common.name.ApiParam.value}", required = true)
	@AuditField(field = "Name")
	private String name;

	/**
	 * Epoch milliseconds; because the type is a primitive long, an absent value binds as 0, which
	 * is the epoch itself rather than "unset".
	 */
	@ApiModelProperty(value = "${RuleSet.startDate.ApiModelProperty.value}", required = true, example = "1670734124457")
	@AuditField(field = "Start date")
	private long startTime;

	/**
	 * Same unit as startTime, so the window length is simply endTime - startTime, for example
	 * 86400000 for one day.
	 */
	@ApiModelProperty(value = "${RuleSet.endDate.ApiModelProperty.value}", required = true, example = "1770734124457")
	@AuditField(field = "End date")
	private long endTime;

	/**
	 * Priority is not marked required, so an absent priority binds as 0.
	 */
	@ApiModelProperty(value = "${RuleSet.priority.ApiModelProperty.value}")
	@AuditField(field = "Priority")
	private int priority;

	@ApiModelProperty(value = "${RuleSet.status.ApiModelProperty.value}", required = true)
	@AuditField(field = "Status")
	private Status status;

	/**
	 * The audit ids are primitive longs, so an unset creator or updater reads as 0.
	 */
	@ApiModelProperty(readOnly = true)
	private long createdBy;

	/**
	 * Naming the jsr310 serializer and deserializer on the field lets these times be written and
	 * read even by a mapper with no Java time module registered; updatedOn below does the same.
	 */
	@ApiModelProperty(readOnly = true)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime createdOn;

	@ApiModelProperty(readOnly = true)
	private long updatedBy;

	@ApiModelProperty(readOnly = true)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime updatedOn;

	public String getName() {
		return name;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getPriority() {
		return priority;
	}

	public Status getStatus() {
		return status;
	}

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

	public void setName(String name) {
		this.name = name;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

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
