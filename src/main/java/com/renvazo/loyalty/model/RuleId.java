/*
 * Identifier made of three values that JPA can embed and Spring Data MongoDB can map. Setters
 * return this so that calls can be chained.
 */
package com.renvazo.loyalty.model;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class RuleId implements Serializable {

	private static final long serialVersionUID = -6465604685160461050L;

	private String identifier;

	/**
	 * Stored in MongoDB under "collection_id"; the other two fields keep their Java names as keys.
	 */
	@Field("collection_id")
	private long collectionId;

	private String ruleSetId;

	/**
	 * Used by mapping frameworks; it leaves collectionId at 0 and both strings null.
	 */
	public RuleId() {
		super();
	}

	public RuleId(String identifier, long collectionId, String ruleSetId) {
		this.identifier = identifier;
		this.collectionId = collectionId;
		this.ruleSetId = ruleSetId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getRuleSetId() {
		return ruleSetId;
	}

	public RuleId setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public RuleId setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public RuleId setRuleSetId(String ruleSetId) {
		this.ruleSetId = ruleSetId;
		return this;
	}

}
