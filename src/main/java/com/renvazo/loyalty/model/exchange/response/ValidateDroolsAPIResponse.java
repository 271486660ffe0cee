package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModel;

/**
 * Data object to handle the validate drools API response.
 */
@ApiModel(description = "This model contains the drools error message details.")
public class ValidateDroolsAPIResponse extends ResponseModel {
	private static final long serialVersionUID = 1L;

	/**
	 * The error details sit in this nested object, not on the ResponseModel itself. The field
	 * stays null until set, and no inclusion rule applies.
	 */
	private ValidateDroolsResponse validateDroolsResponse;

	/**
	 * @return the validateDroolsResponse
	 */
	public ValidateDroolsResponse getValidateDroolsResponse() {
		return validateDroolsResponse;
	}

	/**
	 * @param validateDroolsResponse
	 *            the validateDroolsResponse to set
	 */
	public void setValidateDroolsResponse(ValidateDroolsResponse validateDroolsResponse) {
		this.validateDroolsResponse = validateDroolsResponse;
	}

}
