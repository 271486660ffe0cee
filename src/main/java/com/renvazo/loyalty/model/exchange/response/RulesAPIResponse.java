/*
 * Wraps a RulesResponse in the shared ResponseModel envelope, so rule results travel in the common
 * API response shape.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModel;

/**
 * @category Class
 * @description REST API response model for a promotion
 */
@ApiModel(description = "This model holds the state of the promotion list to render the response for the REST API calls.")
public class RulesAPIResponse extends ResponseModel {

	private static final long serialVersionUID = 402870515700408822L;
	
	/**
	 * Inner payload; the setter stores the given reference as is, without copying it.
	 */
	private RulesResponse response;

	public RulesResponse getResponse() {
		return response;
	}

	public void setResponse(RulesResponse response) {
		this.response = response;
	}

}
