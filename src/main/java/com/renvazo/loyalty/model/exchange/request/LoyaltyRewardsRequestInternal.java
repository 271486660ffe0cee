/*
 * Wraps a LoyaltyRewardsRequest body with the context needed to process it: the target collection,
 * locale, user id, a preview time and a rules-engine ProcessMode. Every setter returns this, so a
 * caller can build the whole request in one chained expression. The getters hand back the stored
 * values unchanged. The class runs no checks of its own; any validation comes from its InputModel
 * parent or the code that consumes it.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModelProperty;

public class LoyaltyRewardsRequestInternal extends InputModel {

	private static final long serialVersionUID = -105905594032023199L;
	
	/**
	 * Primitive long, so an unset collection reads as 0 rather than null.
	 */
	@ApiModelProperty(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.")	
	private long collectionId;
	
	@ApiModelProperty(value = "${LoyaltyRewardRequest.locale.ApiParam.value}")	
    private String locale;
 	
	@ApiModelProperty(value = "${LoyaltyRewardRequest.userId.ApiModelProperty.value}")
    private String userId;
	
	/**
	 * Also primitive, so callers see 0 when no preview time was supplied.
	 */
	@ApiModelProperty(value = "${LoyaltyRewardRequest.previewTime.ApiParam.value}")
	private long previewTime;	
	
	
	/**
	 * Null when no mode was set; nothing here picks a default.
	 */
	@ApiModelProperty(value = "${LoyaltyRewardRequest.processMode.ApiParam.value}")
	private ProcessMode processMode;	
		
	/**
	 * Held by reference, so changes made to the nested request after it is set are visible through
	 * this wrapper.
	 */
	@ApiModelProperty(value = "${LoyaltyRewardRequest.loyaltyRewardsRequest.ApiParam.value}")
	private LoyaltyRewardsRequest loyaltyRewardsRequest;
	

	
	public long getCollectionId() {
		return collectionId;
	}
	public String getLocale() {
		return locale;
	}
	public String getUserId() {
		return userId;
	}
	public long getPreviewTime() {
		return previewTime;
	}	
	
	public ProcessMode getProcessMode() {
		return processMode;
	}
	
	public LoyaltyRewardsRequest getLoyaltyRewardsRequest() {
		return loyaltyRewardsRequest;
	}
	
	
	
	/**
	 * Each fluent setter assigns its field and returns the same instance, as in new
	 * LoyaltyRewardsRequestInternal().setCollectionId(5).setLocale("en").
	 */
	public LoyaltyRewardsRequestInternal setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}
	public LoyaltyRewardsRequestInternal setLocale(String locale) {
		this.locale = locale;
		return this;
	}
	public LoyaltyRewardsRequestInternal setUserId(String userId) {
		this.userId = userId;
		return this;
	}
	public LoyaltyRewardsRequestInternal setPreviewTime(long previewTime) {
		this.previewTime = previewTime;
		return this;
	}
	
	public LoyaltyRewardsRequestInternal setProcessMode(ProcessMode processMode) {
		this.processMode = processMode;
		return this;
	}
	
	public LoyaltyRewardsRequestInternal setLoyaltyRewardsRequest(LoyaltyRewardsRequest loyaltyRewardsRequest) {
		this.loyaltyRewardsRequest = loyaltyRewardsRequest;
		return this;
	}

}
