package com.renvazo.core.rules.admin.settings.model;

import java.io.Serializable;

/**
 * The rule model of a collection: the rule types a rule author can choose from.
 */
public class RuleSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private RuleType[] groupRuleTypes;
	private RuleType[] ruleTypes;

	public RuleType[] getGroupRuleTypes() {
		return groupRuleTypes;
	}

	public void setGroupRuleTypes(RuleType[] groupRuleTypes) {
		this.groupRuleTypes = groupRuleTypes;
	}

	public RuleType[] getRuleTypes() {
		return ruleTypes;
	}

	public void setRuleTypes(RuleType[] ruleTypes) {
		this.ruleTypes = ruleTypes;
	}
}
