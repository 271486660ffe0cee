/*
 * Extends Action with a reward type, rule information and a list of item parameters, and describes
 * them for the generated Swagger API docs.
 */
package com.renvazo.loyalty.model;

import com.renvazo.core.rules.admin.model.Action;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

@ApiModel(value = "RuleAction", description = "This model contains the attributes to perform an action.")
public class RuleAction extends Action {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "Holds the reward type information.", required = true)
	private String rewardType;

	/**
	 * required = true only marks the field in the API docs; nothing in this class rejects a null
	 * value.
	 */
	@ApiModelProperty(value = "Holds the instance of rule information.", required = true)
	@Valid
	private RuleInformation ruleInformation;

	/**
	 * Not marked required in the docs, and nothing here checks for null or empty.
	 */
	@ApiModelProperty(value = "Contains the action params for the specific action class. This field should not be null or empty.")
	private List<ActionItemParam> itemParams;

	public String getRewardType() {
		return rewardType;
	}

	public RuleInformation getRuleInformation() {
		return ruleInformation;
	}

	public List<ActionItemParam> getItemParams() {
		return itemParams;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public void setRuleInformation(RuleInformation ruleInformation) {
		this.ruleInformation = ruleInformation;
	}

	public void setItemParams(List<ActionItemParam> itemParams) {
		this.itemParams = itemParams;
	}

}
