/*
 * Stores a loyalty event definition as a MongoDB document in the events collection, keyed by an
 * embedded EventId of collection id and identifier. It holds a name, description, status, archive
 * data and a list of typed event properties. QueryEntity marks it for a Querydsl query type whose
 * default variable is events, and the inherited audit fields travel with it. Setters return this,
 * so an event can be built in one chain.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;
import com.querydsl.core.annotations.QueryEntity;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.util.List;

import javax.persistence.Embedded;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@QueryEntity
@Document(collection = "events")
@Config(defaultVariableName = "events")
public class LoyaltyEvent extends LoyaltyAuditEntry{

	private static final long serialVersionUID = 1L;

	@Id
	@Embedded
	private EventId eventId;

	@Field("name")
	private String name;

	@Field("description")
	private String description;

	@Field("status")
	private LoyaltyStatus status;

	@Field("archive")
	private Archive archive;

	/**
	 * Each entry is a LoyaltyEventProperty; an unset list stays null, not empty.
	 */
	@Field("event_property")
	private List<LoyaltyEventProperty> eventProperty;

	public EventId getEventId() {
		return eventId;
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

	public Archive getArchive() {
		return archive;
	}

	public List<LoyaltyEventProperty> getEventProperty() {
		return eventProperty;
	}

	/**
	 * Returns this, so setEventId(id).setName(n) sets both fields on one object.
	 */
	public LoyaltyEvent setEventId(EventId eventId) {
		this.eventId = eventId;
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

	public LoyaltyEvent setArchive(Archive archive) {
		this.archive = archive;
		return this;
	}

	public LoyaltyEvent setEventProperty(List<LoyaltyEventProperty> eventProperty) {
		this.eventProperty = eventProperty;
		return this;
	}

}
