/*
 * Groups actions under one choice for a rule type: a display name, description, int value and the
 * ActionConfiguration entries it offers. value reads 0 until set, and the actions array is shared
 * with the caller, not copied.
 */
package com.renvazo.core.rules.admin.settings.model;

import java.io.Serializable;

/**
 * A group of actions offered for a rule type.
 */
public class ActionType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String displayName;
	private String description;
	private int value;
	private ActionConfiguration[] actions;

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

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public ActionConfiguration[] getActions() {
		return actions;
	}

	public void setActions(ActionConfiguration[] actions) {
		this.actions = actions;
	}
}
