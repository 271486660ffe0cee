/*
 * Response wrapper that adds the rule settings, under the property "ruleSettingsResponse", to the
 * fields inherited from ResponseModel. It is set and read through a plain getter and setter.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "Model that contains the state of the rule setting that needs to be rendered in the response")
public class RuleConfigModelResponse extends ResponseModel {

    private static final long   serialVersionUID = 1L;
    private RuleSettingsResponse ruleSettingsResponse;
    
    
    public RuleSettingsResponse getRuleSettingsResponse() {
        return ruleSettingsResponse;
    }
    
    
    public void setRuleSettingsResponse(RuleSettingsResponse ruleSettingsResponse) {
        this.ruleSettingsResponse = ruleSettingsResponse;
    }
}
