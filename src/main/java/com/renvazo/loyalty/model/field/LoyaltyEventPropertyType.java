package com.renvazo.loyalty.model.field;

/**
 * Type of an event property: the condition type a rule uses for it, and its data type.
 */
public enum LoyaltyEventPropertyType {

	STRING("String", "java.lang.String"), NUMBER("Number", "java.math.BigDecimal"), BOOLEAN("Boolean",
			"java.lang.Boolean");

	private final String type;

	private final String dataType;

	LoyaltyEventPropertyType(String type, String dataType) {
		this.type = type;
		this.dataType = dataType;
	}

	public String getType() {
		return type;
	}

	public String getDataType() {
		return dataType;
	}

}
