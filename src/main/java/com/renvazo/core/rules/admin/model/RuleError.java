/*
 * Carries one compile error: the ids of the failing rule and its group plus the message text, all
 * plain strings that stay null until set.
 */
package com.renvazo.core.rules.admin.model;

import java.io.Serializable;

/**
 * A compile error of one rule.
 */
public class RuleError implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ruleId;
	private String groupId;
	private String message;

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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
