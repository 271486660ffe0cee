/*
 * Describes one field for the rule settings: its name, display name and two separate type strings,
 * type and dataType, which this class stores side by side without relating or checking them.
 */
package com.renvazo.core.rules.admin.settings.model;

import java.io.Serializable;

/**
 * A field of a condition object or action.
 */
public class RuleField implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String displayName;
	private String type;
	private String dataType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
