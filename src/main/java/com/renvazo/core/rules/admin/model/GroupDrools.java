/*
 * Holds a group rule in its stored, generated form: three pieces of Drools rule text next to the
 * group's id, collection, status, end date and priority. It is a plain bean whose setters store
 * values as given with no checks, so unset references stay null and unset numbers stay 0.
 */
package com.renvazo.core.rules.admin.model;

import java.io.Serializable;

/**
 * The compiled form of a group rule as stored.
 */
public class GroupDrools implements Serializable {

	/**
	 * Kept fixed so Java serialization can still read streams written with more or fewer fields;
	 * changing it makes such streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private long collectionId;
	private Status status;
	private long endDate;
	private int priority;
	/**
	 * The rule text, sub rule text and default rule text are separate strings; nothing here parses
	 * or validates them.
	 */
	private String droolsRule;
	private String droolsSubRules;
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

	public String getDroolsRule() {
		return droolsRule;
	}

	public void setDroolsRule(String droolsRule) {
		this.droolsRule = droolsRule;
	}

	public String getDroolsSubRules() {
		return droolsSubRules;
	}

	public void setDroolsSubRules(String droolsSubRules) {
		this.droolsSubRules = droolsSubRules;
	}

	public String getDefaultDroolsRule() {
		return defaultDroolsRule;
	}

	public void setDefaultDroolsRule(String defaultDroolsRule) {
		this.defaultDroolsRule = defaultDroolsRule;
	}
}
