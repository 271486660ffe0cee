/*
 * A plain serializable bean with nine properties, each read and written through its own getter and
 * setter. All start null, and none is checked or derived from another.
 */
package com.renvazo.core.rules.admin.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An action of a sub rule: the class run when the rule fires, and the formula whose result it gets.
 */
public class Action implements Serializable {

	/**
	 * A fixed value keeps serialized instances readable while the field layout stays compatible;
	 * changing it makes existing serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The collection setters keep the caller's own object rather than a copy. Changes the caller
	 * makes afterwards therefore show through the getters and are serialized with the action.
	 */
	private Set<String> actionParamConditionNames;
	private List<ActionParam> actionParamConditions;
	/**
	 * The values are typed Object, so whatever is stored here must itself be serializable for the
	 * action to serialize.
	 */
	private Map<String, Object> actionParams;
	private String className;
	private Condition conditionData;
	private String formula;
	private String formulaTypes;
	private String name;
	private List<ActionParam> params;

	public Set<String> getActionParamConditionNames() {
		return actionParamConditionNames;
	}

	public void setActionParamConditionNames(Set<String> actionParamConditionNames) {
		this.actionParamConditionNames = actionParamConditionNames;
	}

	public List<ActionParam> getActionParamConditions() {
		return actionParamConditions;
	}

	public void setActionParamConditions(List<ActionParam> actionParamConditions) {
		this.actionParamConditions = actionParamConditions;
	}

	public Map<String, Object> getActionParams() {
		return actionParams;
	}

	public void setActionParams(Map<String, Object> actionParams) {
		this.actionParams = actionParams;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Condition getConditionData() {
		return conditionData;
	}

	public void setConditionData(Condition conditionData) {
		this.conditionData = conditionData;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getFormulaTypes() {
		return formulaTypes;
	}

	public void setFormulaTypes(String formulaTypes) {
		this.formulaTypes = formulaTypes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ActionParam> getParams() {
		return params;
	}

	public void setParams(List<ActionParam> params) {
		this.params = params;
	}
}
