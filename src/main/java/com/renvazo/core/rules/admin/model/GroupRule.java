/*
 * Describes a group of sub rules as it is edited: an id, the owning collection, a start and end in
 * epoch milliseconds, a priority and a status, each stored as given.
 */
package com.renvazo.core.rules.admin.model;

import java.io.Serializable;

/**
 * A group of sub rules (a rule set): its validity window (epoch ms), priority and status.
 */
public class GroupRule implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private long collectionId;
	/**
	 * startDate and endDate are both longs that read 0 until set, and no setter checks that the
	 * start is not after the end.
	 */
	private long startDate;
	private long endDate;
	private int priority;
	private Status status;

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

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
