package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.rules.admin.settings.model.RuleSettings;

import io.swagger.annotations.ApiModel;

/**
 * @category class
 * @description This model contains the properties for rule setting to render
 *              the response.
 */
@ApiModel(description = "This model contains the state of the rule setting that needs to be rendered in the response.")
public class RuleSettingsResponse extends RuleResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no JsonInclude here, so the mapper default decides whether a null ruleSettings is
	 * written or omitted.
	 */
	private RuleSettings ruleSettings;

	public RuleSettings getRuleSettings() {
		return ruleSettings;
	}

	public void setRuleSettings(RuleSettings ruleSettings) {
		this.ruleSettings = ruleSettings;
	}
}
