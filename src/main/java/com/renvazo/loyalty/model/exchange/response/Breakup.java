/*
 * Holds one reward entry for a response: the group and rule it came from, the reward type, and the
 * reward value. Plain getters and void setters are the only members, and Jackson writes only the
 * fields that are non-null.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The ApiModelProperty values below are placeholder keys rather than literal text, unlike the
 * spelled-out descriptions in the rule responses.
 */
@ApiModel(value = "Breakup", description = "This model holds reward data to render in the response.")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Breakup extends OutputModel {

    private static final long serialVersionUID = 5093005460068970414L;
    
    @ApiModelProperty(value = "${Breakup.groupId.ApiParam.value}", required = false, readOnly = false)
    private String            groupId;

    @ApiModelProperty(value = "${Breakup.ruleId.ApiParam.value}", required = false, readOnly = false)
    private String            ruleId;

    @ApiModelProperty(value = "${Breakup.rewardType.ApiParam.value}", required = false, readOnly = false)
    private String            rewardType;

    @ApiModelProperty(value = "${Breakup.rewardValue.ApiParam.value}", required = false, readOnly = false)
    private Object            rewardValue;

    
    public String getGroupId() {
        return groupId;
    }

    
    public String getRuleId() {
        return ruleId;
    }

    
    public String getRewardType() {
        return rewardType;
    }

    
    public Object getRewardValue() {
        return rewardValue;
    }

    
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    
    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    
    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    
    public void setRewardValue(Object rewardValue) {
        this.rewardValue = rewardValue;
    }
}
