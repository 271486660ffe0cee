package com.renvazo.core.rules.admin.model;

import java.io.Serializable;

/**
 * A value an action can read, as offered to the rule author: its name (a path) and type.
 */
public class ActionParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
