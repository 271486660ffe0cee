/*
 * Response body for rule operations that reports only the collection identifier. collectionId is a
 * primitive long, so it reads 0 until set and is always written, since a primitive is never null.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "DroolsResponse", description = "Holds attributes that would be rendered for rule related operations.")
public class DroolsResponse extends OutputModel {

    private static final long serialVersionUID = 1L;
    
    /**
     * The description is spelled out literally here instead of using a placeholder key. The same
     * text appears on RuleResponse.collectionId, so a change to one should be mirrored in the
     * other.
     */
    @ApiModelProperty(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
            + "A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the "
            + "microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice."
            + " The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
            + "This way, the storefront can fetch/store the required information from that respective association.", readOnly = true)
    private long collectionId;

    
    public long getCollectionId() {
        return collectionId;
    }

    
    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }
}
