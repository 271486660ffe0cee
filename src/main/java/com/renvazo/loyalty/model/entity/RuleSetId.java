/*
 * Composite key for RuleSet: a collection id stored as "collection_id" and an identifier stored
 * under its own field name. Its setters return this, so a key can be filled in one chained
 * expression.
 */
package com.renvazo.loyalty.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class RuleSetId implements Serializable {

	private static final long serialVersionUID = -6465604685160461050L;

	/**
	 * Primitive long, so an unset value reads as 0.
	 */
	@Field("collection_id")
	private long collectionId;

	private String identifier;

	public RuleSetId() {
	}

	/**
	 * Argument order is collection id, then identifier, the reverse of RewardId's constructor.
	 */
	public RuleSetId(long collectionId, String identifier) {
		super();
		this.collectionId = collectionId;
		this.identifier = identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public RuleSetId setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public RuleSetId setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

}
