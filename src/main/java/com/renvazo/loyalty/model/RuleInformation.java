/*
 * Holds two lists of LocaleText, a description and a message, as a serializable model documented
 * for Swagger. The getters and setters pass the list references as they are.
 */
package com.renvazo.loyalty.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(value = "RuleInformation", description = "This model contains the attributes to maintain the rule information.")
public class RuleInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The value is a property placeholder key, not literal text.
	 */
	@ApiModelProperty(value = "${RuleInformation.description.ApiModelProperty.value}")
	private List<LocaleText> description;

	@ApiModelProperty(value = "${RuleInformation.message.ApiModelProperty.value}")
	private List<LocaleText> message;

	/**
	 * @return the description
	 */
	public List<LocaleText> getDescription() {
		// Returns the stored list itself, so a caller's changes also change this object.
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(List<LocaleText> description) {
		// Stores the caller's list without copying it, and null is accepted.
		this.description = description;
	}

	/**
	 * @return the message
	 */
	public List<LocaleText> getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(List<LocaleText> message) {
		this.message = message;
	}

}
