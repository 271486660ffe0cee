/*
 * Extends GroupRule, so a sub rule also carries an id, collection, start and end dates, priority
 * and status. It adds its group id, match condition, stop condition, stop mode, actions and two
 * int codes.
 */
package com.renvazo.core.rules.admin.model;

/**
 * A rule of a group: its condition, actions and stop-further-processing settings.
 */
public class SubRule extends GroupRule {

	private static final long serialVersionUID = 1L;

	private String groupId;
	private Condition condition;
	/**
	 * Per SubRuleStopFurtherProcess, this tree decides what IF_STOP_CONDITION_MATCHES stops; the
	 * other modes do not read it.
	 */
	private Condition stopCondition;
	private SubRuleStopFurtherProcess stopFurtherProcessing;
	/**
	 * The getter returns the stored array itself, so writes through it change this rule.
	 */
	private Action[] actions;
	private int type;
	private int actionType;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public Condition getCondition() {
		return condition;
	}

	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	public Condition getStopCondition() {
		return stopCondition;
	}

	public void setStopCondition(Condition stopCondition) {
		this.stopCondition = stopCondition;
	}

	public SubRuleStopFurtherProcess getStopFurtherProcessing() {
		return stopFurtherProcessing;
	}

	public void setStopFurtherProcessing(SubRuleStopFurtherProcess stopFurtherProcessing) {
		this.stopFurtherProcessing = stopFurtherProcessing;
	}

	public Action[] getActions() {
		return actions;
	}

	public void setActions(Action[] actions) {
		this.actions = actions;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
}
