/*
 * Pairs a TransactionType with a flag stored as is_execute_rule and a long stored as
 * expiration_period, holding one type's settings. Its Querydsl variable name, Mongo collection and
 * API model name are the same as TransactionProperty's, so the generated query instance is named
 * transactionProperty and its documents go to that collection. Setters return the instance for
 * chaining.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.loyalty.model.TransactionType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "transactionProperty")
@Document(collection = "transactionProperty")
@ApiModel(value = "TransactionProperty", description = "This model contains the properties related to the transaction. It is an array of key-value pairs.")
public class TransactionTypeRule implements Serializable{

	private static final long serialVersionUID = 2218162553705564298L;
	
	@ApiModelProperty(value = "${Transaction.type.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("transaction_type")
	private TransactionType transactionType;
	
	/**
	 * The initializer gives false only through the no-arg constructor; the three-argument
	 * constructor and the setter can store null, and unboxing a null result into a boolean throws
	 * NullPointerException.
	 */
	@ApiModelProperty(value = "${TransactionProperty.isExecuteRule.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("is_execute_rule")
	private Boolean isExecuteRule = false;
	
	/**
	 * Primitive, so a rule built without it reads 0.
	 */
	@ApiModelProperty(value = "${TransactionProperty.expirationPeriod.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("expiration_period")
	private long expirationPeriod;

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public Boolean getIsExecuteRule() {
		return isExecuteRule;
	}

	public long getExpirationPeriod() {
		return expirationPeriod;
	}

	public TransactionTypeRule setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
		return this;
	}

	public TransactionTypeRule setIsExecuteRule(Boolean isExecuteRule) {
		this.isExecuteRule = isExecuteRule;
		return this;
	}

	public TransactionTypeRule setExpirationPeriod(long expirationPeriod) {
		this.expirationPeriod = expirationPeriod;
		return this;
	}

	public TransactionTypeRule(TransactionType transactionType, Boolean isExecuteRule, long expirationPeriod) {
		super();
		this.transactionType = transactionType;
		this.isExecuteRule = isExecuteRule;
		this.expirationPeriod = expirationPeriod;
	}

	public TransactionTypeRule() {
		super();
	}

}
