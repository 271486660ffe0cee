/*
 * Wraps a Jackson JsonNode holding event data and offers typed getters that address fields by a
 * dotted path. Each getter turns a path such as "order.total" into the JSON Pointer "/order/total"
 * and reads that node. When the node is absent or of another type, the getters fall back to false,
 * 0, null or zero. The node is transient, so Java serialization drops it.
 */
package com.renvazo.loyalty.action.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.core.rules.annotation.RuleClassAnnotation;
import com.renvazo.core.rules.annotation.RuleFieldAnnotation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@RuleClassAnnotation(type = "customEvent", displayName = "CustomEvent")
@ApiModel(value = "Custom Event", description = "The model that contains attributes to hold the event information.")
public class CustomEvent implements Serializable {

	@RuleFieldAnnotation(exclude = 31)
	private static final long serialVersionUID = 1418189256056224240L;

	@RuleFieldAnnotation(displayName = "Property")
	@ApiModelProperty(value = "${LoyaltyCustomEvent.property.ApiModelProperty.value}")
	private transient JsonNode event;

	public boolean getBoolean(String node) {
		// asBoolean gives false for a missing node, and text such as "true" is read as true.
		return event.at("/" + node.replace(".", "/")).asBoolean();
	}

	public int getInt(String node) {
		JsonNode currentNode = event.at("/" + node.replace(".", "/"));

		// Only int nodes and numeric text are read; a long or double node returns 0, and text that
		// is not an integer throws NumberFormatException.
		if (!currentNode.isMissingNode() && currentNode.isInt()) {
			return currentNode.asInt();
		} else if (!currentNode.isMissingNode() && currentNode.isTextual()) {
			return Integer.parseInt(currentNode.asText());
		}

		return 0;

	}

	public BigDecimal getLong(String node) {
		return getDecimal(node);
	}

	public BigDecimal getDouble(String node) {
		return getDecimal(node);
	}

	public String getString(String node) {

		JsonNode currentNode = event.at("/" + node.replace(".", "/"));

		if (!currentNode.isMissingNode() && currentNode.isTextual()) {
			return currentNode.asText();
		}

		return null;
	}

	public BigDecimal getDecimal(String node) {
		boolean flag = false;
		JsonNode currentNode = event.at("/" + node.replace(".", "/"));
		// Int, long, double and BigDecimal nodes are all returned through decimalValue; text such
		// as "12.50" is parsed into a BigDecimal, and non-numeric text throws
		// NumberFormatException.
		flag = currentNode.isInt() || currentNode.isLong() || currentNode.isDouble();

		if (!currentNode.isMissingNode()) {
			if (flag || currentNode.isBigDecimal()) {
				return currentNode.decimalValue();
			} else if (currentNode.isTextual()) {
				return new BigDecimal(currentNode.asText());
			}

		}

		return BigDecimal.ZERO;

	}

	public JsonNode getEvent() {
		return event;
	}

	/**
	 * Returns this, so calls can be chained after construction.
	 */
	public CustomEvent setEvent(JsonNode event) {
		this.event = event;
		return this;
	}

}
