/*
 * Request body for processing loyalty rewards: a map of named item lists kept as raw Jackson JSON
 * trees, plus a free-form map of custom items, set through fluent setters or the two-argument
 * constructor.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import org.audit4j.core.annotation.IgnoreAudit;

@ApiModel (value = "LoyaltyRewardsRequest", description = "This model contains all the data that is required to process loyalty rewards.")
public class LoyaltyRewardsRequest extends InputModel {

	private static final long serialVersionUID = 4133233630469815037L;
	
	// Excluded from auditing; each key maps to a list of unparsed JSON nodes.
	@IgnoreAudit
	@ApiModelProperty(value = "${LoyaltyRewardRequest.items.ApiModelProperty.value}")
	private Map<String, List<JsonNode>> items;
	
	// Also excluded from auditing, and hidden from the Swagger model.
	@IgnoreAudit
	@ApiModelProperty(value = "${LoyaltyRewardRequest.items.ApiModelProperty.value}", hidden = true)
	private Map<String, Object> customItems;



	public Map<String, List<JsonNode>> getItems() {
		return items;
	}

	public Map<String, Object> getCustomItems() {
		return customItems;
	}

	public LoyaltyRewardsRequest setItems(final Map<String, List<JsonNode>> items) {
		this.items = items;
		return this;
	}

	public LoyaltyRewardsRequest setCustomItems(Map<String, Object> customItems) {
		this.customItems = customItems;
		return this;
	}

	public LoyaltyRewardsRequest() {
		super();
	}

	// Stores the given map references directly, so later changes to those maps show through this
	// object.
	public LoyaltyRewardsRequest(Map<String, List<JsonNode>> items, Map<String, Object> customItems) {
		super();
		this.items = items;
		this.customItems = customItems;
	}

}
