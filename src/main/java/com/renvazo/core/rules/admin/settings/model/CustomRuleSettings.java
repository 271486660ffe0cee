/*
 * Wraps the extra condition objects a collection adds; the array is stored and returned as given,
 * so callers share it, and it is null until set.
 */
package com.renvazo.core.rules.admin.settings.model;

import java.io.Serializable;

/**
 * Condition objects a collection adds to its rule settings.
 */
public class CustomRuleSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private RuleSettingsInfo[] conditionObjects;

	public RuleSettingsInfo[] getConditionObjects() {
		return conditionObjects;
	}

	public void setConditionObjects(RuleSettingsInfo[] conditionObjects) {
		this.conditionObjects = conditionObjects;
	}
}
