/*
 * Response body carrying a page of collections and its paging details. Jackson leaves out the list
 * when it is null or empty and leaves out the paging block when it is null.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.Collection;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "CollectionsAPIResponse", description = "This response body contains a list of collections information.")
public class CollectionsAPIResponse extends OutputModel {

    private static final long                 serialVersionUID = 1L;

    @ApiModelProperty(value = "${CollectionsAPIResponse.collections.ApiModelProperty.value}", required = false, readOnly = false)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private List<Collection> collections;

    @ApiModelProperty(value = "${CollectionsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private PageableInfo                      pageableInfo;

    
    public List<Collection> getCollections() {
        return collections;
    }

    
    
    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    
    /**
     * The parameter name differs from the field, but the JSON property stays "collections" because
     * it follows the field and its getter.
     */
    public void setCollections(List<Collection> collectionLst) {
        this.collections = collectionLst;
    }

    
    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }
}
