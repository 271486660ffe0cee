/*
 * Stores one named string value for a collection as a Spring Data MongoDB document.
 */
package com.renvazo.core.rules.admin.settings.model;

import java.io.Serializable;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * A named value kept for a collection's rules, such as the time its rules last changed.
 */
@Document
public class RuleProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String id;

	private long collectionId;

	private String name;

	/**
	 * value is a String, so the caller has to write any non-text value as text.
	 */
	private String value;

	public RuleProperty() {
	}

	public RuleProperty(long collectionId, String name, String value) {
		this.collectionId = collectionId;
		this.name = name;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
