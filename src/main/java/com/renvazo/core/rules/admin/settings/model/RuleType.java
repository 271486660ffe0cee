/*
 * Describes one rule type a rule author can choose: its names, description and int value, the
 * class lists and condition objects for its conditions and stop conditions, and the ActionType
 * groups it offers. All fields are stored as given, and arrays are shared, not copied.
 */
package com.renvazo.core.rules.admin.settings.model;

import java.io.Serializable;

/**
 * A rule type: the classes its conditions and stop conditions may name, and its action types.
 */
public class RuleType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String displayName;
	private String description;
	private String name;
	/**
	 * value is an int and reads 0 until set.
	 */
	private int value;
	/**
	 * Unlike ActionConfiguration, these class lists have no default, so they read null until set.
	 */
	private String conditionClasses;
	private String stopConditionClasses;
	private RuleSettingsInfo[] conditionObjects;
	private RuleSettingsInfo[] stopConditionObjects;
	/**
	 * Each ActionType holds its own ActionConfiguration array, so the actions of a rule type are
	 * reached through two levels of arrays.
	 */
	private ActionType[] actionTypes;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getConditionClasses() {
		return conditionClasses;
	}

	public void setConditionClasses(String conditionClasses) {
		this.conditionClasses = conditionClasses;
	}

	public String getStopConditionClasses() {
		return stopConditionClasses;
	}

	public void setStopConditionClasses(String stopConditionClasses) {
		this.stopConditionClasses = stopConditionClasses;
	}

	public RuleSettingsInfo[] getConditionObjects() {
		return conditionObjects;
	}

	public void setConditionObjects(RuleSettingsInfo[] conditionObjects) {
		this.conditionObjects = conditionObjects;
	}

	public RuleSettingsInfo[] getStopConditionObjects() {
		return stopConditionObjects;
	}

	public void setStopConditionObjects(RuleSettingsInfo[] stopConditionObjects) {
		this.stopConditionObjects = stopConditionObjects;
	}

	public ActionType[] getActionTypes() {
		return actionTypes;
	}

	public void setActionTypes(ActionType[] actionTypes) {
		this.actionTypes = actionTypes;
	}
}
