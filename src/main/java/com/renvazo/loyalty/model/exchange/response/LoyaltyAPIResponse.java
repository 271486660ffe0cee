/*
 * Response body carrying a page of loyalties and its paging details. Jackson omits the list when
 * it is null or empty and omits the paging block when it is null. The class is filled and read
 * only through plain getters and setters.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.Loyalty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "LoyaltyAPIResponse", description = "This response body contains a list of loyalties.")
public class LoyaltyAPIResponse extends OutputModel {

    private static final long        serialVersionUID = 4464274629407598228L;
    /**
     * With NON_EMPTY, an empty result drops the "loyalties" key entirely rather than sending an
     * empty array.
     */
    @ApiModelProperty(value = "${LoyaltyAPIResponse.loyalties.ApiModelProperty.value}", required = false, readOnly = false)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private List<Loyalty> loyalties;
    @ApiModelProperty(value = "${LoyaltyAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private PageableInfo             pageableInfo;

    
    public List<Loyalty> getLoyalties() {
        return loyalties;
    }
    
    
    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }
    
    
    public void setLoyalties(List<Loyalty> loyalties) {
        this.loyalties = loyalties;
    }
    
    
    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }
}
