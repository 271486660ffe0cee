/*
 * A mutable bean for one filter condition. EcomPredicatesBuilder skips it when the field or the
 * operation is null, and compares the value text as the type of the named field, falling back to
 * text.
 */
package com.renvazo.core.qdsl.filter;

import java.io.Serializable;

/**
 * One condition of a filter: JSON {"field":"status","operation":"EQUALS","value":"ACTIVE"}.
 */
public class EcomFilter implements Serializable {

	private static final long serialVersionUID = 3318512476017539268L;

	private String field;

	private EComFilterOperation operation;

	private String value;

	/**
	 * Needed so JSON binding can create the object and fill it through the setters.
	 */
	public EcomFilter() {
	}

	public EcomFilter(String field, EComFilterOperation operation, String value) {
		this.field = field;
		this.operation = operation;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public EComFilterOperation getOperation() {
		return operation;
	}

	public void setOperation(EComFilterOperation operation) {
		this.operation = operation;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
