package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.rules.admin.model.RuleError;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Data object to pass the drools error details.
 */
@ApiModel(description = "This model contains the drools error message details.")
public class ValidateDroolsResponse extends DroolsResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * This adds only the error list to DroolsResponse. With no JsonInclude, the mapper default
	 * decides whether a null or empty list is written.
	 */
	@ApiModelProperty(value = "${ValidateDroolsResponse.ruleErrors.ApiModelProperty.value}", readOnly = true)
	private List<RuleError> ruleErrors;

	/**
	 * @return the ruleErrors
	 */
	public List<RuleError> getRuleErrors() {
		return ruleErrors;
	}

	/**
	 * @param ruleErrors
	 *            the ruleErrors to set
	 */
	public void setRuleErrors(List<RuleError> ruleErrors) {
		this.ruleErrors = ruleErrors;
	}

}
