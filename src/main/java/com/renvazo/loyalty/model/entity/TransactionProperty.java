/*
 * One name-value pair of strings attached to a transaction through its properties list, mapped to
 * the transactionProperty collection and described for the API docs. Setters return the instance
 * for chaining, and the two-argument constructor sets both fields.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "transactionProperty")
@Document(collection = "transactionProperty")
@ApiModel(value = "TransactionProperty", description = "This model contains the properties related to the transaction. It is an array of key-value pairs.")
public class TransactionProperty implements Serializable {

	private static final long serialVersionUID = -8991281976608563796L;

	/**
	 * Both fields are plain strings with no checks, so null or empty names are kept as given,
	 * nothing stops two properties in one list from sharing a name, and any typed value must be
	 * parsed by the reader.
	 */
	@ApiModelProperty(value = "${TransactionProperty.name.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("name")
	private String name;

	@ApiModelProperty(value = "${TransactionProperty.value.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("value")
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public TransactionProperty setName(String name) {
		this.name = name;
		return this;
	}

	public TransactionProperty setValue(String value) {
		this.value = value;
		return this;
	}

	public TransactionProperty(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	public TransactionProperty() {
		super();
	}

}
