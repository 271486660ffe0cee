package com.renvazo.core.rules.admin.settings.model;

import java.io.Serializable;

/**
 * An object a condition can read: its class, the type a condition names it by, and its fields.
 */
public class RuleSettingsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String className;
	private String displayName;
	private String type;
	private RuleField[] fields;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public RuleField[] getFields() {
		return fields;
	}

	public void setFields(RuleField[] fields) {
		this.fields = fields;
	}
}
