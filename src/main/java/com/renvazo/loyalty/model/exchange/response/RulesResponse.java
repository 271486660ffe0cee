/*
 * Response model for rule operations that holds the collection identifier the operation ran
 * against, the resulting rules and their paging details; callers fill all three through the
 * setters.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.Rule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "RulesResponse", description = "Holds attributes to render response for rule related operations.")
public class RulesResponse extends OutputModel {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so it reads 0 when never set and can't be null, unlike the two reference
	 * fields below.
	 */
	@ApiModelProperty(readOnly = true, value = "Holds a valid collection identifier of "
			        + "this microservice. The requested operation will be performed on this collection identifier. "
			        + "A collection is the topmost entity of a microservice under which all the other entities/resources reside."
			        + " Each collection represents an instance of the microservice with the configured properties. These properties "
			        + "can be modified to bring in a different behavior per collection of the same microservice. The Store association is "
			        + "the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront "
			        + "can fetch/store the required information from that respective association.")
    private long                collectionId;
	
	/**
	 * Holds the rules themselves. No JsonInclude is declared, so a null or empty list follows the
	 * mapper's default inclusion instead of being dropped as in RuleSetsResponse.
	 */
	@ApiModelProperty(value = "${RulesResponse.response.ApiModelProperty.value}")
	private List<Rule> response;

	/**
	 * Paging metadata for the returned page of rules; it stays null if the caller never sets it.
	 */
	@ApiModelProperty( required = false, value = "${RulesResponse.pageableInfo.ApiModelProperty.value}", readOnly = true)
	private PageableInfo pageableInfo;
	
		
	public long getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public List<Rule> getResponse() {
		return response;
	}

	public void setResponse(List<Rule> response) {
		this.response = response;
	}

	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}
}
