/*
 * Carries a DroolsResponse payload inside the common ResponseModel envelope for rule engine update
 * calls.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "Holds the response for APIs working with rule engine")
public class UpdateDroolsRuleResponse extends ResponseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Typed as the DroolsResponse base, so any subtype, such as ValidateDroolsResponse, can be
	 * assigned.
	 */
	private DroolsResponse ruleResponse;

	/**
	 * @return the ruleResponse
	 */
	public DroolsResponse getRuleResponse() {
		return ruleResponse;
	}

	/**
	 * @param ruleResponse
	 *            the ruleResponse to set
	 */
	public void setRuleResponse(DroolsResponse ruleResponse) {
		this.ruleResponse = ruleResponse;
	}
}
