/*
 * Stores a named rule set as a MongoDB document keyed by a RuleSetId, with archive state, an
 * active window, a status and a priority, plus audit fields from LoyaltyAuditEntry. Every setter
 * returns this for chaining. Start and end times go through the Jackson JSR-310 LocalDateTime
 * serializer and deserializer when the rule set is handled as JSON.
 */
package com.renvazo.loyalty.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.querydsl.core.annotations.Config;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.loyalty.model.field.Archive;

import java.time.LocalDateTime;

import javax.persistence.EmbeddedId;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * @category Entity
 */

@Document
@Config(defaultVariableName = "ruleSet")
public class RuleSet extends LoyaltyAuditEntry {

	private static final long serialVersionUID = -1334974255021982615L;

	@EmbeddedId
	@Id
	private RuleSetId id;

	private String name;

	private Archive archive;

	/**
	 * Both bounds are stored as given; this class does not check that start comes before end.
	 */
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime startTime;

	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime endTime;

	private Status status;

	/**
	 * Primitive int, so an unset priority is 0.
	 */
	private int priority;

	public RuleSetId getId() {
		return id;
	}

	public LocalDateTime getStartTime() {
		return startTime;
	}

	public LocalDateTime getEndTime() {
		return endTime;
	}

	public Status getStatus() {
		return status;
	}

	public int getPriority() {
		return priority;
	}

	public RuleSet setId(RuleSetId id) {
		this.id = id;
		return this;
	}

	public RuleSet setStartTime(LocalDateTime startTime) {
		this.startTime = startTime;
		return this;
	}

	public RuleSet setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
		return this;
	}

	public RuleSet setStatus(Status status) {
		this.status = status;
		return this;
	}

	public RuleSet setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public String getName() {
		return name;
	}

	public RuleSet setName(String name) {
		this.name = name;
		return this;
	}

	public Archive getArchive() {
		return archive;
	}

	public RuleSet setArchive(Archive archive) {
		this.archive = archive;
		return this;
	}

}
