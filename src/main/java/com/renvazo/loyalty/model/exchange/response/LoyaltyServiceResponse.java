/*
 * Error-style response that extends ResponseModel with an HTTP-like status number and a list of
 * Reason entries. The two-argument constructor fills the inherited responseCode and
 * responseMessage, and the setters return this so status and reasons can be chained on afterwards.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class LoyaltyServiceResponse extends ResponseModel {

    private static final long serialVersionUID = 1L;
    
    /**
     * The documentation keys point at LoyaltyServiceErrorResponse entries, not at this class name.
     * status is a primitive int and reads 0 when unset.
     */
    @ApiModelProperty(value = "${LoyaltyServiceErrorResponse.status.ApiModelProperty.value}", required = false, readOnly = true)
    private int               status;
    
    @ApiModelProperty(value = "${LoyaltyServiceErrorResponse.reasons.ApiModelProperty.value}", required = false, readOnly = true)
    private List<Reason>      reasons;
    
    /**
     * Writes the inherited fields directly; the no-argument form leaves them at whatever
     * ResponseModel gives them.
     */
    public LoyaltyServiceResponse(String code, String message){
        this.responseCode = code;
        this.responseMessage = message;
    }
    
    public LoyaltyServiceResponse(){
        
    }

    
    public int getStatus() {
        return status;
    }

    
    public List<Reason> getReasons() {
        return reasons;
    }

    
    public LoyaltyServiceResponse setStatus(int status) {
        this.status = status;
        return this;
    }

    
    public LoyaltyServiceResponse setReasons(List<Reason> reasons) {
        this.reasons = reasons;
        return this;
    }
}
