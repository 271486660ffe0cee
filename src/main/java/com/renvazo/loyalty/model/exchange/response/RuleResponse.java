/*
 * Inner payload of RuleAPIResponse: the collection identifier together with the Rule that an
 * operation produced or read. collectionId is a primitive long, so it defaults to 0 and is always
 * serialized. The Rule sits under the JSON key "response", which makes the full output of a
 * RuleAPIResponse nest as response.response.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.Rule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "RuleResponse", description = "Holds attributes that would be rendered for rule related operations.")
public class RuleResponse extends OutputModel {

    private static final long serialVersionUID = 1L;
    
    /**
     * Same literal description as DroolsResponse.collectionId; keep the two in step if either is
     * edited.
     */
    @ApiModelProperty(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
            + "A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the "
            + "microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice."
            + " The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
            + "This way, the storefront can fetch/store the required information from that respective association.", readOnly = true)
    private long collectionId;
    
    @ApiModelProperty(value= "${RuleResponse.response.ApiModelProperty.value}")
    private Rule response;

    
    public long getCollectionId() {
        return collectionId;
    }

    
    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    
    public Rule getResponse() {
        return response;
    }

    
    public void setResponse(Rule response) {
        this.response = response;
    }
}
