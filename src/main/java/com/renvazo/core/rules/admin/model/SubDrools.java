/*
 * Holds one sub rule in its stored, generated form: its DRL text and a default DRL text, with the
 * id of its group, its collection, status, end date, priority and action type. Unlike GroupDrools
 * it has no sub rule text field; all fields are stored as given, and the numbers read 0 until set.
 */
package com.renvazo.core.rules.admin.model;

import java.io.Serializable;

/**
 * The compiled form of a sub rule as stored: droolsRule holds its DRL.
 */
public class SubDrools implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private long collectionId;
	private String groupId;
	private Status status;
	private long endDate;
	private int priority;
	/**
	 * actionType is a plain int code; nothing in this class limits its range, and an unset value
	 * reads as 0.
	 */
	private int actionType;
	private String droolsRule;
	private String defaultDroolsRule;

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

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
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

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getDroolsRule() {
		return droolsRule;
	}

	public void setDroolsRule(String droolsRule) {
		this.droolsRule = droolsRule;
	}

	public String getDefaultDroolsRule() {
		return defaultDroolsRule;
	}

	public void setDefaultDroolsRule(String defaultDroolsRule) {
		this.defaultDroolsRule = defaultDroolsRule;
	}
}
