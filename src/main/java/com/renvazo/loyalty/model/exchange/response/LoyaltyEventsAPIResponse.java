/*
 * Response body carrying a page of loyalty events and its paging details. Jackson omits the event
 * list when it is null or empty and omits the paging block when it is null.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Documented under the model name "EventsAPIResponse", not the class name, so API docs refer to it
 * by that name.
 */
@ApiModel(value = "EventsAPIResponse", description = "This response body contains a list of events.")
public class LoyaltyEventsAPIResponse extends OutputModel {

    private static final long  serialVersionUID = 1L;
    /**
     * The JSON key is "loyaltyEvents", taken from the field and getter; an empty list produces no
     * key.
     */
    @ApiModelProperty(value = "${LoyaltyEventsAPIResponse.loyaltyEvents.ApiModelProperty.value}", required = false, readOnly = false)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private List<LoyaltyEvent> loyaltyEvents;
    @ApiModelProperty(value = "${LoyaltyEventsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private PageableInfo       pageableInfo;

    
    public List<LoyaltyEvent> getLoyaltyEvents() {
        return loyaltyEvents;
    }

    
    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    
    public void setLoyaltyEvents(List<LoyaltyEvent> loyaltyEvents) {
        this.loyaltyEvents = loyaltyEvents;
    }

    
    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }
}
