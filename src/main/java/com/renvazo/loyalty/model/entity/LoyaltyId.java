/*
 * Composite key for Loyalty, pairing a numeric collection id with a string user id stored as
 * collection_id and user_id.
 */
package com.renvazo.loyalty.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class LoyaltyId implements Serializable{

	private static final long serialVersionUID = 5505244211934763337L;
	
	@Field("collection_id")
	private long collectionId;

	@Field("user_id")
	private String userId;

	public LoyaltyId(long collectionId, String userId) {
		this.collectionId = collectionId;
		this.userId = userId;
	}

	/**
	 * Empty constructor lets mapping code create the key and then fill it through the setters.
	 */
	public LoyaltyId() {

	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
