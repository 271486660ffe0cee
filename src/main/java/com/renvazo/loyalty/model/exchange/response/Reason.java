/*
 * One error detail, holding the item it concerns, a code and a message, used in the reasons list
 * of LoyaltyServiceResponse. Besides plain getters and void setters, the only way to build one is
 * the three-argument constructor.
 */
package com.renvazo.loyalty.model.exchange.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "Reason", description = "This model contains error response of all the APIs.")
public class Reason implements Serializable{

    private static final long serialVersionUID = 1L;
    
    @ApiModelProperty(value = "${Reason.item.ApiModelProperty.value}", required = false, readOnly = true)
    private String            item;
    
    @ApiModelProperty(value = "${Reason.code.ApiModelProperty.value}", required = false, readOnly = true)
    private String            code;
    
    @ApiModelProperty(value = "${Reason.message.ApiModelProperty.value}", required = false, readOnly = true)
    private String            message;

    
    public String getItem() {
        return item;
    }

    
    public String getCode() {
        return code;
    }

    
    public String getMessage() {
        return message;
    }

    
    public void setItem(String item) {
        this.item = item;
    }

    
    public void setCode(String code) {
        this.code = code;
    }

    
    public void setMessage(String message) {
        this.message = message;
    }
    
    
    /**
     * No no-argument constructor exists, so every Reason is created with all three values. All
     * three are Strings, so swapped arguments compile without complaint; the order is item, code,
     * message.
     */
    public Reason(String item, String code, String message) {
        super();
        this.item = item;
        this.code = code;
        this.message = message;
    }
}
