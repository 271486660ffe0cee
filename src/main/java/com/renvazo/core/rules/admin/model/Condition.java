package com.renvazo.core.rules.admin.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A condition tree node. A group node has a logicalOperator and conditions; a leaf compares the
 * operand (a path on the fact named by object, or the key when the operand is "property") with the
 * value through the operator, reading the operand as the given type.
 */
public class Condition implements Serializable {

	private static final long serialVersionUID = 1L;

	private String className;
	private Condition[] conditions;
	private String input;
	private String key;
	private String logicalOperator;
	private String object;
	private String operand;
	private String operator;
	private Map<String, String> property;
	private String type;
	private String value;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Condition[] getConditions() {
		return conditions;
	}

	public void setConditions(Condition[] conditions) {
		this.conditions = conditions;
	}

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLogicalOperator() {
		return logicalOperator;
	}

	public void setLogicalOperator(String logicalOperator) {
		this.logicalOperator = logicalOperator;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getOperand() {
		return operand;
	}

	public void setOperand(String operand) {
		this.operand = operand;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Map<String, String> getProperty() {
		return property;
	}

	public void setProperty(Map<String, String> property) {
		this.property = property;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
