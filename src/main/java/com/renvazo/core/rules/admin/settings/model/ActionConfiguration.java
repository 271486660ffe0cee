/*
 * Describes one action a rule author may pick: its name, description and implementing class, its
 * params and fields, and the objects and class lists its conditions and formulas may use. Setters
 * store the given references, and getters return them, arrays included, without copying.
 */
package com.renvazo.core.rules.admin.settings.model;

import java.io.Serializable;
import java.util.Map;

/**
 * An action a rule can name: its class, params and the objects its condition and formula may use.
 */
public class ActionConfiguration implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String description;
	private String className;
	/**
	 * These two start as empty strings instead of null, so reading them before any setter runs
	 * does not give null; passing null to a setter still stores null.
	 */
	private String conditionClasses = "";
	private String formulaClasses = "";
	/**
	 * Each param is a Map keyed by String whose values are untyped Objects, so readers must cast
	 * what they take out.
	 */
	private Map<String, Object>[] params;
	private RuleField[] fields;
	private RuleSettingsInfo[] conditionObjects;
	private RuleSettingsInfo[] formulaObjects;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getConditionClasses() {
		return conditionClasses;
	}

	public void setConditionClasses(String conditionClasses) {
		this.conditionClasses = conditionClasses;
	}

	public String getFormulaClasses() {
		return formulaClasses;
	}

	public void setFormulaClasses(String formulaClasses) {
		this.formulaClasses = formulaClasses;
	}

	public Map<String, Object>[] getParams() {
		return params;
	}

	public void setParams(Map<String, Object>[] params) {
		this.params = params;
	}

	public RuleField[] getFields() {
		return fields;
	}

	public void setFields(RuleField[] fields) {
		this.fields = fields;
	}

	public RuleSettingsInfo[] getConditionObjects() {
		return conditionObjects;
	}

	public void setConditionObjects(RuleSettingsInfo[] conditionObjects) {
		this.conditionObjects = conditionObjects;
	}

	public RuleSettingsInfo[] getFormulaObjects() {
		return formulaObjects;
	}

	public void setFormulaObjects(RuleSettingsInfo[] formulaObjects) {
		this.formulaObjects = formulaObjects;
	}
}
