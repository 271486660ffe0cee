/*
 * Response body carrying a page of loyalty rewards and its paging details. Jackson omits the
 * reward list when it is null or empty and omits the paging block when it is null.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.Reward;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Documented as "LoyaltyRewardsAPIResponse", so API docs show that name instead of the class name.
 */
@ApiModel(value = "LoyaltyRewardsAPIResponse", description = "This response body contains a list of loyalty rewards.")
public class RewardsAPIResponse extends OutputModel {

    private static final long    serialVersionUID = 1L;
    
    @ApiModelProperty(value = "${LoyaltyRewardsAPIResponse.loyaltyRewards.ApiModelProperty.value}", required = false, readOnly = false)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private List<Reward> loyaltyRewards;
    
    @ApiModelProperty(value = "${LoyaltyRewardsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private PageableInfo         pageableInfo;

    
    public List<Reward> getLoyaltyRewards() {
        return loyaltyRewards;
    }

    
    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    
    /**
     * The JSON key remains "loyaltyRewards" whatever the parameter is called.
     */
    public void setLoyaltyRewards(List<Reward> loyaltyRewardList) {
        this.loyaltyRewards = loyaltyRewardList;
    }

    
    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }
}
