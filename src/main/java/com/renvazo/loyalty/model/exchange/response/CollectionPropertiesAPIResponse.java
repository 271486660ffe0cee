/*
 * Response body listing a collection's properties, the names of properties that were ignored, and
 * paging details. It is filled through plain void setters and read back by Jackson through the
 * matching getters.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.CollectionProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Set;

@ApiModel(value = "CollectionPropertiesAPIResponse", description = "This response body contains a list of collection properties information.")
public class CollectionPropertiesAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the list responses, properties and pageableInfo carry no JsonInclude rule, so whether
     * nulls appear in the JSON depends on the mapper's own settings.
     */
    @ApiModelProperty(value = "${CollectionPropertiesAPIResponse.properties.ApiModelProperty.value}", required = false, readOnly = true)
    private List<CollectionProperty> properties;

    @ApiModelProperty(value = "${CollectionPropertiesAPIResponse.ignoredPropertiesList.ApiModelProperty.value}", readOnly = true)
    @JsonInclude(content = JsonInclude.Include.NON_NULL)
    private Set<String> ignoredPropertiesList;
    
    @ApiModelProperty(value = "${CollectionPropertiesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    private PageableInfo pageableInfo;

    
    public List<CollectionProperty> getProperties() {
        return properties;
    }

    
    
    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    
    public void setProperties(List<CollectionProperty> properties) {
        this.properties = properties;
    }

    
    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }

    
    public Set<String> getIgnoredPropertiesList() {
        return ignoredPropertiesList;
    }

    
    public void setIgnoredPropertiesList(Set<String> ignoredPropertiesList) {
        this.ignoredPropertiesList = ignoredPropertiesList;
    }
}
