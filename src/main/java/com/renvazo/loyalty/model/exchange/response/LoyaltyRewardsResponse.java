/*
 * Response model for computed loyalty rewards: reward totals keyed by name, a per-rule breakup
 * list, and an item map. It can be built through the all-argument constructor or through setters
 * that return this for chaining. Jackson writes only the non-null parts.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@ApiModel(value = "LoyaltyRewards", description = "This model contains the response of a loyalty reward.")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class LoyaltyRewardsResponse extends OutputModel {

    private static final long         serialVersionUID = 2068267318679004415L;
    
    @ApiModelProperty(value = "${LoyaltyRewardsResponse.rewards.ApiParam.value}", required = false, readOnly = false)
    private Map<String, BigDecimal>   rewards;
    
    @ApiModelProperty(value = "${LoyaltyRewardsResponse.breakup.ApiParam.value}", required = false, readOnly = false)
    private List<Breakup>             breakup;
    
    @ApiModelProperty(value = "${LoyaltyRewardsResponse.items.ApiParam.value}", required = false, readOnly = false)
    private Map<String, Object>       items;

    
    public Map<String, BigDecimal> getRewards() {
        return rewards;
    }

    
    public List<Breakup> getBreakup() {
        return breakup;
    }
    
    
    public Map<String, Object> getItems() {
        return items;
    }

    
    public LoyaltyRewardsResponse setRewards(Map<String, BigDecimal> rewards) {
        this.rewards = rewards;
        return this;
    }

    
    public LoyaltyRewardsResponse setBreakup(List<Breakup> breakup) {
        this.breakup = breakup;
        return this;
    }

    
    public LoyaltyRewardsResponse setItems(Map<String, Object> items) {
        this.items = items;
        return this;
    }

    
    public LoyaltyRewardsResponse() {
        super();
    }
    
    
    /**
     * Stores the three references as given, in the order rewards, breakup, items; the two map
     * arguments differ in value type, so swapping them will not compile.
     */
    public LoyaltyRewardsResponse(Map<String, BigDecimal> rewards, List<Breakup> breakup, Map<String, Object> items) {
        super();
        this.rewards = rewards;
        this.breakup = breakup;
        this.items = items;
    }
}
