/*
 * Stores a rule entry in the subDrools collection, keyed by a composite SubDroolsId and holding a
 * status, an end date kept as a long, a priority, an action type and two rule texts. Its setters
 * return void, unlike the chained setters of the other entities here.
 */
package com.renvazo.loyalty.model.entity;

import com.renvazo.core.rules.admin.model.Status;

import javax.persistence.EmbeddedId;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "subDrools")
public class SubDrools extends LoyaltyAuditEntry {

	private static final long serialVersionUID = -1397800479845835843L;
	
	/**
	 * The whole SubDroolsId is the key, so entries are told apart by identifier, collectionId and
	 * groupId together.
	 */
	@Id
	@EmbeddedId
	private SubDroolsId id;
	
	private Status status;
	/**
	 * Primitives read as 0 when unset.
	 */
	private long endDate;
	private int priority;
	private int actionType;
	
	private String droolsRule;
	private String defaultDroolsRule;
	
	public SubDroolsId getId() {
		return id;
	}
	public Status getStatus() {
		return status;
	}
	public long getEndDate() {
		return endDate;
	}
	
	public int getPriority() {
		return priority;
	}
	public int getActionType() {
		return actionType;
	}
	public String getDroolsRule() {
		return droolsRule;
	}
	public String getDefaultDroolsRule() {
		return defaultDroolsRule;
	}
	public void setId(SubDroolsId id) {
		this.id = id;
	}
	public void setStatus(Status status) {
		this.status = status;
	}
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	public void setDroolsRule(String droolsRule) {
		this.droolsRule = droolsRule;
	}
	public void setDefaultDroolsRule(String defaultDroolsRule) {
		this.defaultDroolsRule = defaultDroolsRule;
	}
	
}
