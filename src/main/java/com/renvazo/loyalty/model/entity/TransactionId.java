/*
 * Composite key for Transaction that combines a collection id, a user id and an identifier, with
 * setters that return the instance so they can be chained.
 */
package com.renvazo.loyalty.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

/**
 * With equals and hashCode inherited from Object, two ids built from the same values are not equal
 * in Java.
 */
@Embeddable
public class TransactionId implements Serializable {

	private static final long serialVersionUID = -288972178690722421L;

	@Field("collection_id")
	private long collectionId;

	@Field("user_id")
	private String userId;

	private String identifier;

	public TransactionId(long collectionId, String userId, String identifier) {
		super();
		this.collectionId = collectionId;
		this.userId = userId;
		this.identifier = identifier;
	}

	public TransactionId() {
		super();
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getUserId() {
		return userId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public TransactionId setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public TransactionId setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public TransactionId setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

}
