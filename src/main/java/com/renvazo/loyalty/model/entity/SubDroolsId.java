/*
 * Composite key for SubDrools made of an identifier, a collection id and a group id, with setters
 * that return the instance for chaining.
 */
package com.renvazo.loyalty.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * equals and hashCode are inherited from Object, so two keys built from the same three values are
 * not equal and match only themselves in a map or set.
 */
@Embeddable
public class SubDroolsId implements Serializable{

	private static final long serialVersionUID = 2783164581862669921L;

	private String identifier;
	private long collectionId;
	private String groupId;
	
	public SubDroolsId(String identifier, long collectionId, String groupId) {
		super();
		this.identifier = identifier;
		this.collectionId = collectionId;
		this.groupId = groupId;
	}
	
	public SubDroolsId() {
		super();
	}
	public String getIdentifier() {
		return identifier;
	}
	public long getCollectionId() {
		return collectionId;
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	public SubDroolsId setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}
	public SubDroolsId setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}
	public SubDroolsId setGroupId(String groupId) {
		this.groupId = groupId;
		return this;
	}

}
