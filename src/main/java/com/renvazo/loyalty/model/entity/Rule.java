/*
 * Stores a rule as a MongoDB document keyed by a RuleId: the event it reacts to, the Condition it
 * tests, the actions it runs, an active window from startTime to endTime, a status and a priority.
 * Both times pass through the Jackson JSR-310 LocalDateTime serializer and deserializer whenever
 * the rule is written or read as JSON. stopFurtherProcessing and stopConditionData are left out of
 * audit4j audit records and described for Swagger. Unlike Reward and RuleSet, the setters return
 * void and cannot be chained.
 */
package com.renvazo.loyalty.model.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.querydsl.core.annotations.Config;
import com.renvazo.core.rules.admin.model.Condition;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.RuleId;
import com.renvazo.loyalty.model.RuleInformation;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import javax.persistence.EmbeddedId;

import org.audit4j.core.annotation.IgnoreAudit;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * No collection name is given, so Spring Data derives it from the class name.
 */
@Document
@Config(defaultVariableName = "rule")
public class Rule extends RuleBaseEntity {

	private static final long serialVersionUID = -996605162383521790L;

	@EmbeddedId
	@Id
	private RuleId id;

	private String event;

	private Condition condition;

	/**
	 * getActions returns this same array, so writing into it changes the rule.
	 */
	private RuleAction[] actions;

	private RuleInformation ruleInformation;

	/**
	 * The Jackson annotations affect JSON only, not how MongoDB stores the value.
	 */
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime endTime;

	@JsonSerialize(using = LocalDateTimeSerializer.class)
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	private LocalDateTime startTime;

	private Status status;

	/**
	 * Primitive int, so a rule saved without a priority has 0.
	 */
	private int priority;

	/**
	 * The description is a ${...} placeholder key, not literal text.
	 */
	@ApiModelProperty(value = "${Promotion.stopFurtherProcessing.ApiModelProperty.value}")
	@IgnoreAudit
	private SubRuleStopFurtherProcess stopFurtherProcessing;

	/**
	 * The example shows the expected shape: an outer Condition with logicalOperator "OR" wrapping
	 * a list of leaf conditions, each giving object, operand, operator, type and value.
	 */
	@ApiModelProperty(value = "Stop condition data", example = "\"stopConditionData\": {\r\n"
			+ "  \"className\": null,\r\n" + "  \"conditions\": [\r\n" + "  {\r\n"
			+ "    \"className\": \"any_className\",\r\n" + "    \"conditions\": null,\r\n"
			+ "    \"key\": null,\r\n" + "    \"logicalOperator\": null,\r\n"
			+ "    \"object\": \"sku\",\r\n" + "    \"operand\": \"catogoryId\",\r\n"
			+ "    \"operator\": \"between\",\r\n" + "    \"type\": \"number\",\r\n"
			+ "    \"value\": \"any_Value\"\r\n" + "  }\r\n" + "  ],\r\n" + "  \"key\": null,\r\n"
			+ "  \"logicalOperator\": \"OR\",\r\n" + "  \"object\": null,\r\n" + "  \"operand\": null,\r\n"
			+ "  \"operator\": null,\r\n" + "  \"type\": null,\r\n" + "  \"value\": null\r\n" + "}")
	@IgnoreAudit
	private Condition stopConditionData;

	public RuleId getId() {
		return id;
	}

	public String getEvent() {
		return event;
	}

	public Condition getCondition() {
		return condition;
	}

	public RuleAction[] getActions() {
		return actions;
	}

	public RuleInformation getRuleInformation() {
		return ruleInformation;
	}

	public LocalDateTime getEndTime() {
		return endTime;
	}

	public LocalDateTime getStartTime() {
		return startTime;
	}

	public Status getStatus() {
		return status;
	}

	public void setId(RuleId id) {
		this.id = id;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	/**
	 * Stores the caller's array as is, with no copy.
	 */
	public void setActions(RuleAction[] actions) {
		this.actions = actions;
	}

	public void setRuleInformation(RuleInformation ruleInformation) {
		this.ruleInformation = ruleInformation;
	}

	public void setEndTime(LocalDateTime endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(LocalDateTime startTime) {
		this.startTime = startTime;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public SubRuleStopFurtherProcess getStopFurtherProcessing() {
		return stopFurtherProcessing;
	}

	public void setStopFurtherProcessing(SubRuleStopFurtherProcess stopFurtherProcessing) {
		this.stopFurtherProcessing = stopFurtherProcessing;
	}

	public Condition getStopConditionData() {
		return stopConditionData;
	}

	public void setStopConditionData(Condition stopConditionData) {
		this.stopConditionData = stopConditionData;
	}
}
