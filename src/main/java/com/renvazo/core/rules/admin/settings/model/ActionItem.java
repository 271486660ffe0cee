/*
 * Records one fired action while it waits in a queue: which rule and group fired it, the action's
 * index and class, the formula result, and the facts it fired for and the facts it stopped. Unlike
 * the other settings models, it is not Serializable.
 */
package com.renvazo.core.rules.admin.settings.model;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An action fired by a rule, with the facts it fired for, queued until all rules have fired.
 */
public class ActionItem {

	private String ruleId;
	private String groupId;
	private int actionIndex;
	private String className;
	private Object formulaResult;
	/**
	 * Both sets start empty and are LinkedHashSets, so they keep facts in insertion order and hold
	 * each equal fact once. A setter swaps in whatever set it is given, null included.
	 */
	private Set<Object> facts = new LinkedHashSet<>();
	private Set<Object> stopFacts = new LinkedHashSet<>();

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public int getActionIndex() {
		return actionIndex;
	}

	public void setActionIndex(int actionIndex) {
		this.actionIndex = actionIndex;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Object getFormulaResult() {
		return formulaResult;
	}

	public void setFormulaResult(Object formulaResult) {
		this.formulaResult = formulaResult;
	}

	public Set<Object> getFacts() {
		return facts;
	}

	public void setFacts(Set<Object> facts) {
		this.facts = facts;
	}

	public Set<Object> getStopFacts() {
		return stopFacts;
	}

	public void setStopFacts(Set<Object> stopFacts) {
		this.stopFacts = stopFacts;
	}
}
