/*
 * Response wrapper that adds a single RuleResponse, under the property "response", to the fields
 * inherited from ResponseModel.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "This model holds the state of the promotion list to render the response for the REST API calls.")
public class RuleAPIResponse extends ResponseModel {

    private static final long serialVersionUID = 402870515700408822L;
    private RuleResponse response;

    
    public RuleResponse getResponse() {
        return response;
    }
    
    public void setResponse(RuleResponse response) {
        this.response = response;
    }
}
