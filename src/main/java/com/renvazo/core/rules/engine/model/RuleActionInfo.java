package com.renvazo.core.rules.engine.model;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An action of a fired rule: which rule and action, its formula result, the facts it fired for, and
 * the facts it took away from the rules of lower priority (removedObjects by fact type, stopFacts).
 */
public class RuleActionInfo {

	private final RuleRequest ruleRequest;

	private final String ruleId;

	private final String groupId;

	private final int actionIndex;

	private final String className;

	private final Object formulaResult;

	private final Object[] objects;

	private final Map<String, List<Object>> removedObjects = new LinkedHashMap<>();

	private final Set<Object> stopFacts = new LinkedHashSet<>();

	public RuleActionInfo(RuleRequest ruleRequest, String ruleId, String groupId, int actionIndex, String className,
			Object formulaResult, Object... objects) {
		this.ruleRequest = ruleRequest;
		this.ruleId = ruleId;
		this.groupId = groupId;
		this.actionIndex = actionIndex;
		this.className = className;
		this.formulaResult = formulaResult;
		this.objects = objects == null ? new Object[0] : objects;
	}

	public RuleRequest getRuleRequest() {
		return ruleRequest;
	}

	public String getRuleId() {
		return ruleId;
	}

	public String getGroupId() {
		return groupId;
	}

	public int getActionIndex() {
		return actionIndex;
	}

	public String getClassName() {
		return className;
	}

	public Object getFormulaResult() {
		return formulaResult;
	}

	public Object[] getObjects() {
		return objects;
	}

	public Map<String, List<Object>> getRemovedObjects() {
		return removedObjects;
	}

	public Set<Object> getStopFacts() {
		return stopFacts;
	}
}
