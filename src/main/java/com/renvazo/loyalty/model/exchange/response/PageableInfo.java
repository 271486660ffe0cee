/*
 * Paging metadata embedded in the list responses, holding page, size, count and totalCount. The
 * class only stores what callers supply and derives none of these numbers itself. It implements
 * Serializable directly instead of extending OutputModel, and its setters return this for
 * chaining.
 */
package com.renvazo.loyalty.model.exchange.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "PageableInfo", description = "This model contains the pageable information of a response, such as page, size, count and totalCount.")
public class PageableInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Wrapper types are used, so an unset value is null rather than 0; the list responses that use
     * NON_EMPTY drop this whole block only when the object itself is null.
     */
    @ApiModelProperty(value = "${PageableInfo.page.ApiModelProperty.value}", required = false, readOnly = true)
    private Integer           page;

    @ApiModelProperty(value = "${PageableInfo.size.ApiModelProperty.value}", required = false, readOnly = true)
    private Integer           size;

    @ApiModelProperty(value = "${PageableInfo.count.ApiModelProperty.value}", required = false, readOnly = true)
    private Integer           count;

    /**
     * A Long, unlike the three Integer fields, so totals beyond the int range fit.
     */
    @ApiModelProperty(value = "${PageableInfo.totalCount.ApiModelProperty.value}", required = false, readOnly = true)
    private Long              totalCount;

    
    public Integer getPage() {
        return page;
    }

    
    public Integer getSize() {
        return size;
    }

    
    public Integer getCount() {
        return count;
    }

    
    public Long getTotalCount() {
        return totalCount;
    }

    
    public PageableInfo setPage(Integer page) {
        this.page = page;
        return this;
    }

    
    public PageableInfo setSize(Integer size) {
        this.size = size;
        return this;
    }

    
    public PageableInfo setCount(Integer count) {
        this.count = count;
        return this;
    }

    
    public PageableInfo setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
        return this;

    }

    
    public PageableInfo() {
        super();
    }

    
    /**
     * page, size and count are all Integers, so swapping them in this positional call still
     * compiles; the order is page, size, count, then totalCount.
     */
    public PageableInfo(Integer page, Integer size, Integer count, Long totalCount) {
        super();
        this.page = page;
        this.size = size;
        this.count = count;
        this.totalCount = totalCount;
    }
}
