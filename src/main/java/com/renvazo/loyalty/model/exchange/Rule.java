/*
 * Describes one rule for the API: the event it reacts to, its condition tree, the actions to run,
 * descriptive information, a stop-further-processing setting and a stop condition, plus its own
 * and its rule set's identifiers. It extends RuleBase and adds only fields and plain void
 * accessors, with no logic of its own. Under the class-level @Audit, event is the only field here
 * with an @AuditField label. Every other field except ruleSetId is marked @IgnoreAudit.
 */
package com.renvazo.loyalty.model.exchange;

import com.renvazo.core.rules.admin.model.Condition;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.RuleInformation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;

@Audit
@ApiModel (description = "This model holds the state of a rule.")
public class Rule extends RuleBase {

	private static final long	serialVersionUID	= 1L;
	// Marked readOnly in the API description and excluded from auditing. The ruleSetId below is
	// also readOnly, but it is not excluded from auditing.
	@ApiModelProperty (value = "${Rule.ruleId.ApiParam.value}", readOnly = true)
	@IgnoreAudit
	private String				id;

	@ApiModelProperty (value = "${Rule.ruleSetId.ApiParam.value}", readOnly = true)
	private String				ruleSetId;

	@ApiModelProperty ("${Rule.conditionData.ApiModelProperty.value}")
	@IgnoreAudit
	private Condition			conditionData;

	// The only field here with a validation constraint: @NotBlank rejects null, "" and
	// whitespace-only values such as "  ".
	@ApiModelProperty (value = "${Rule.event.ApiModelProperty.value}", required = true)
	@NotBlank (message = "Event must not be null or empty")
	@AuditField (field = "Event type")
	private String				event;

	// Stored as a plain array: setActions keeps the caller's array and getActions returns it, so
	// element changes on either side are shared.
	@ApiModelProperty ("${Rule.actions.ApiModelProperty.value}")
	@IgnoreAudit
	private RuleAction[]		actions;

	// @Valid makes validation of a Rule descend into the RuleInformation object and check its own
	// constraints; a null value is skipped, not rejected.
	@ApiModelProperty ("${Rule.ruleInformation.ApiModelProperty.value}")
	@Valid
	@IgnoreAudit
	private RuleInformation		ruleInformation;

	@ApiModelProperty ("${Rule.stopFurtherProcessing.ApiModelProperty.value}")
	@IgnoreAudit
	private SubRuleStopFurtherProcess stopFurtherProcessing;

	// Uses the same Condition type as conditionData, so it nests the same way. As the API example
	// shows, a group node carries a logicalOperator and a list of child conditions.
	@ApiModelProperty (value = "${Rule.stopConditionData.ApiModelProperty.value}", example = "\"stopConditionData\": {\r\n"
			+ "  \"className\": null,\r\n" + "  \"conditions\": [\r\n" + "  {\r\n"
			+ "    \"className\": \"any_className\",\r\n" + "    \"conditions\": null,\r\n"
			+ "    \"key\": null,\r\n" + "    \"logicalOperator\": null,\r\n"
			+ "    \"object\": \"sku\",\r\n" + "    \"operand\": \"catogoryId\",\r\n"
			+ "    \"operator\": \"between\",\r\n" + "    \"type\": \"number\",\r\n"
			+ "    \"value\": \"any_Value\"\r\n" + "  }\r\n" + "  ],\r\n" + "  \"key\": null,\r\n"
			+ "  \"logicalOperator\": \"OR\",\r\n" + "  \"object\": null,\r\n"
			+ "  \"operand\": null,\r\n" + "  \"operator\": null,\r\n"
			+ "  \"type\": null,\r\n" + "  \"value\": null\r\n" + "}")
	@IgnoreAudit
	private Condition stopConditionData;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the ruleSetId
	 */
	public String getRuleSetId() {
		return ruleSetId;
	}

	/**
	 * @param ruleSetId the ruleSetId to set
	 */
	public void setRuleSetId(String ruleSetId) {
		this.ruleSetId = ruleSetId;
	}

	/**
	 * @return the conditionData
	 */
	public Condition getConditionData() {
		return conditionData;
	}

	/**
	 * @param conditionData the conditionData to set
	 */
	public void setConditionData(Condition conditionData) {
		this.conditionData = conditionData;
	}

	/**
	 * @return the event
	 */
	public String getEvent() {
		return event;
	}

	/**
	 * @param event the event to set
	 */
	public void setEvent(String event) {
		this.event = event;
	}

	/**
	 * @return the actions
	 */
	public RuleAction[] getActions() {
		return actions;
	}

	/**
	 * @param actions the actions to set
	 */
	public void setActions(RuleAction[] actions) {
		// Assigns the reference directly, so passing null clears the actions.
		this.actions = actions;
	}

	/**
	 * @return the ruleInformation
	 */
	public RuleInformation getRuleInformation() {
		return ruleInformation;
	}

	/**
	 * @param ruleInformation the ruleInformation to set
	 */
	public void setRuleInformation(RuleInformation ruleInformation) {
		this.ruleInformation = ruleInformation;
	}

	/**
	 * @return the stopFurtherProcessing
	 */
	public SubRuleStopFurtherProcess getStopFurtherProcessing() {
		return stopFurtherProcessing;
	}

	/**
	 * @param stopFurtherProcessing the stopFurtherProcessing to set
	 */
	public void setStopFurtherProcessing(SubRuleStopFurtherProcess stopFurtherProcessing) {
		this.stopFurtherProcessing = stopFurtherProcessing;
	}

	/**
	 * @return the stopConditionData
	 */
	public Condition getStopConditionData() {
		return stopConditionData;
	}

	/**
	 * @param stopConditionData the stopConditionData to set
	 */
	public void setStopConditionData(Condition stopConditionData) {
		this.stopConditionData = stopConditionData;
	}

}
