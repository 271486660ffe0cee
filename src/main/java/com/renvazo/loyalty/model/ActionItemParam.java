package com.renvazo.loyalty.model;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * One named parameter of a rule action, such as its reward type or tier.
 */
@ApiModel(value = "ActionItemParam", description = "This model contains a name and value of an action param.")
public class ActionItemParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private Object value;

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
