/*
 * Defines the request body for creating a loyalty record: user id, collection id, user info, a
 * block-redemption flag, status, notes and a string-to-string property map. It extends InputModel,
 * and every setter returns this so a request can be assembled in one chained expression.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.validation.InputModel;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

@ApiModel(value = "LoyaltyRequest", description = "This model has all the data that is required to create a loyalty.")
public class LoyaltyRequest extends InputModel {

	/**
	 * Fixed serial version; changing it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = -1591075913955488666L;
	/**
	 * userId, collectionId and userInfo are read-only in the docs, but the setters accept any
	 * value.
	 */
	@ApiModelProperty(value = "${LoyaltySwagger.common.userId.ApiParam.value}", required = false, example = "user001", readOnly = true)
	private String userId;

	@ApiModelProperty(value = "${LoyaltySwagger.common.collectionId.ApiParam.value}", required = false, readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false, readOnly = true)
	private String userInfo;

	/**
	 * A Boolean wrapper, so null when not sent stays distinct from an explicit false.
	 */
	@ApiModelProperty(value = "${Loyalty.blockRedemption.ApiModelProperty.value}", required = false, example = "false", readOnly = false)
	private Boolean blockRedemption;

	/**
	 * Optional here; nothing in this class defaults a missing status.
	 */
	@ApiModelProperty(value = "${Loyalty.status.ApiModelProperty.value}", required = false, example = "ACTIVE", readOnly = false)
	private LoyaltyStatus status;

	@ApiModelProperty(value = "${Loyalty.notes.ApiModelProperty.value}", required = false, readOnly = false)
	private String notes;

	/**
	 * Keys and values are both strings; the setter keeps the caller's map reference without
	 * copying.
	 */
	@ApiModelProperty(value = "${Loyalty.properties.ApiModelProperty.value}", required = false, readOnly = false)
	private Map<String, String> properties;

	public String getUserId() {
		return userId;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public Boolean getBlockRedemption() {
		return blockRedemption;
	}

	public LoyaltyStatus getStatus() {
		return status;
	}

	public String getNotes() {
		return notes;
	}
	
	public Map<String, String> getProperties() {
		return properties;
	}

	/**
	 * Chained setters return the same instance, e.g. new
	 * LoyaltyRequest().setUserId("user001").setCollectionId(1).
	 */
	public LoyaltyRequest setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public LoyaltyRequest setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public LoyaltyRequest setUserInfo(String userInfo) {
		this.userInfo = userInfo;
		return this;
	}

	public LoyaltyRequest setBlockRedemption(Boolean blockRedemption) {
		this.blockRedemption = blockRedemption;
		return this;
	}

	public LoyaltyRequest setStatus(LoyaltyStatus status) {
		this.status = status;
		return this;
	}

	public LoyaltyRequest setNotes(String notes) {
		this.notes = notes;
		return this;
	}
	
	public LoyaltyRequest setProperties(Map<String, String> properties) {
		this.properties = properties;
		return this;
	}
}
