/*
 * Plain carrier for a rule-setting request: a collection id, an event id, a reward type and a
 * locale, each read and written through a getter and setter that do no checking.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "This model holds the data to process the rule request.")
public class RuleSettingRequestInternal extends InputModel {

	/**
	 * Serial version UID of the class
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so a request that never sets it reads as collection 0.
	 */
	@ApiModelProperty(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
			+ "A collection is the topmost entity of a microservice under which all the other entities/resources reside. "
			+ "Each collection represents an instance of the microservice with the configured properties. "
			+ "These properties can be modified to bring in a different behavior per collection of the same microservice. "
			+ "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
			+ "This way, the storefront can fetch/store the required information from that respective association.", required = true, readOnly = true)
	private long collectionId;
	
	/**
	 * Required only in the Swagger description; setEventId accepts null or empty values without
	 * complaint.
	 */
	@ApiModelProperty(value = "${Transaction.eventId.ApiParam.value}", required = true, readOnly = true)
	private String eventId;
	
	/**
	 * Like eventId, it is marked required in the model description but is not checked in code.
	 */
	@ApiModelProperty(value = "${Transaction.rewardType.ApiParam.value}", required = true, readOnly = true)
	private String rewardType;
	
	/**
	 * Optional. It stays null when not given, and nothing here defaults or parses it.
	 */
	@ApiModelProperty(value = "${LoyaltySwagger.common.locale.ApiParam.value}")
	private String locale;

	// --- Getters/Setters
	public long getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}
	
	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getRewardType() {
		return rewardType;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public String getLocale() {
		return locale;
	}
	
	public void setLocale(String locale) {
		this.locale = locale;
	}

}
