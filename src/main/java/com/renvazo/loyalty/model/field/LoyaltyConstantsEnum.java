/*
 * Shared constants kept as enum values. Each one carries either a string or an int, depending on
 * which constructor it uses.
 */
package com.renvazo.loyalty.model.field;

public enum LoyaltyConstantsEnum {

	/*
	 * Version Key Constants
	 */
	VERSION_KEY_PRIORITY("priority"),
	/**
	 * Version keys and entity keys overlap: both status keys hold "status", but
	 * VERSION_KEY_START_DATE is "startDate" while ENTITY_KEY_STARTDATE is "startTime".
	 */
	VERSION_KEY_START_DATE("startDate"),
	VERSION_KEY_END_DATE("endDate"),
	VERSION_KEY_STATUS("status"),
	DEFAULT_VERSION("default"),
	/*
	 * Debug Messages
	 */
	DEBUG_MESSAGE_FORMAT("### {} {} {} ###"),
	METHOD_ENTERED("Entered"),
	METHOD_EXITED("Exited"),
	/*
	 * Min and Max length and values
	 */
	NAME_MIN_LENGTH(2),
	/**
	 * These use the int constructor, so read them with getIntConstantsValue().
	 */
	NAME_MAX_LENGTH(255),
	DESCRIPTION_MAX_LENGTH(500),

	TIME_ZONE_KEY("timeZone"),
	ENTITY_KEY_RULE_ID("_id"),
	ENTITY_KEY_IDENTIFIER("identifier"),
	ENTITY_KEY_RULESET_ID("ruleSetId"),
	ENTITY_KEY_CREATEDON("createdOn"),
	ENTITY_KEY_CREATEDBY("createdBy"),
	ENTITY_KEY_UPDATEDON("updatedOn"),
	ENTITY_KEY_UPDATEDBY("updatedBy"),
	ENTITY_KEY_NAME("name"),
	ENTITY_KEY_ARCHIVE("archive"),
	ENTITY_KEY_STOPCONDITION("stopConditionData"),
	ENTITY_KEY_STOPFURTHERPROCESSING("stopFurtherProcessing"),
	ENTITY_KEY_STARTDATE("startTime"),
	ENTITY_KEY_ENDDATE("endTime"),
	ENTITY_KEY_STATUS("status"),
	ENTITY_KEY_PRIORITY("priority"),
	ENTITY_KEY_CONDITION("condition"),
	ENTITY_KEY_ACTIONS("actions"),
	ENTITY_KEY_RULE_INFORMATION("ruleInformation"),
	ENTITY_KEY_EVENT("event");
	
	/**
	 * Each constant sets only the field its constructor assigns and leaves the others at their
	 * defaults. For example, NAME_MAX_LENGTH returns null from getStringConstantsValue(), and
	 * ENTITY_KEY_NAME returns 0 from getIntConstantsValue().
	 */
	private  String stringConstantsValue;
	private  int intConstantsValue;
	private  double doubleConstantsValue;
	
	private static class Constants {
		public static final String DESC_STATUS = "status";
	}
	
	LoyaltyConstantsEnum(String s) {
		this.stringConstantsValue = s;
	}
	
	LoyaltyConstantsEnum(int i) {
		this.intConstantsValue = i;
	}
	public double getDoubleConstantsValue() {
		return doubleConstantsValue;
	}
	public String getStringConstantsValue() {
		return stringConstantsValue;
	}
	public int getIntConstantsValue() {
		return intConstantsValue;
	}
}
