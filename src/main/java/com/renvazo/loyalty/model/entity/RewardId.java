/*
 * Composite key for Reward made of a string identifier and a numeric collection id, stored as
 * "identifier" and "collection_id". The no-argument constructor lets a mapper create an empty key
 * and fill it through the setters.
 */
package com.renvazo.loyalty.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class RewardId implements Serializable {

	private static final long serialVersionUID = 6712720750732421277L;

	@Field("identifier")
	private String identifier;

	/**
	 * Primitive long, so an unset collection id reads as 0 rather than null.
	 */
	@Field("collection_id")
	private long collectionId;

	public RewardId() {
	}

	/**
	 * Argument order is identifier, then collection id.
	 */
	public RewardId(String identifier, long collectionId) {
		super();
		this.identifier = identifier;
		this.collectionId = collectionId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

}
