/*
 * Holds shared string values for the loyalty service: the debug log format and its phase words,
 * rule condition settings, a JSON rule-type template, message type names and collection attribute
 * keys. Other classes read them as static fields, and the class itself cannot be instantiated.
 */
package com.renvazo.loyalty.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {
    private static final Logger LOGGER=LoggerFactory.getLogger(Constants.class);

	/**
	 * Takes two placeholders, a method name and a phase; for example, getBussinessId with
	 * METHOD_ENTERED logs ### getBussinessId Entered ###.
	 */
	public static final String DEBUG_MESSAGE_FORMAT="### {} {} ###";
	public static final String METHOD_ENTERED="Entered";
	public static final String METHOD_EXITED="Exit";
	public static final String INTEGER = "integer";	
	public static final String METHOD_EXCEPTION="Exception";
	public static final String CONDITION_OBJECT="customEvent";
	/**
	 * Holds the same class name that RULE_SETTING_TEMPLATE lists for its condition, stop-condition
	 * and formula classes, so change them together.
	 */
	public static final String CONDITION_CLASS="com.renvazo.loyalty.action.model.CustomEvent";
	public static final String CONDITION_OPERAND="eventId";
	public static final String CONDITION_OPERATOR="equal";
	public static final String CONDITION_TYPE="String";
    /**
     * JSON text with an empty groupRuleTypes array and one rule type, loyaltyRewards. Its single
     * action type has one action, Rewards, backed by com.renvazo.loyalty.action.LoyaltyRewards,
     * which takes two params: rewardType as a select and formula as text. Because the text is
     * built by concatenation, its quotes, commas and brackets must be kept balanced by hand or the
     * JSON will not parse.
     */
    public static final String RULE_SETTING_TEMPLATE="{" + 
        "  \"groupRuleTypes\": [" + 
        "      ]," + 
        "  \"ruleTypes\": [" + 
        "    {" + 
        "      \"displayName\": \"Loyalty Rewards Rules\"," + 
        "      \"description\": \"Rewards applied on events.\"," + 
        "      \"name\": \"loyaltyRewards\"," + 
        "      \"value\": 1," + 
        "      \"conditionClasses\": \"com.renvazo.loyalty.action.model.CustomEvent\"," +
        "      \"stopConditionClasses\": \"com.renvazo.loyalty.action.model.CustomEvent\"," + 
        "      \"actionTypes\": [" + 
        "        {" + 
        "          \"displayName\": \"LoyaltyRewards\"," + 
        "          \"description\": \"Item provided at Fixed Points\"," + 
        "          \"value\": 1," + 
        "          \"actions\": [" + 
        "            {" + 
        "              \"name\": \"Rewards\"," + 
        "              \"description\": \"Loyalty applied on events.\"," + 
        "              \"className\": \"com.renvazo.loyalty.action.LoyaltyRewards\"," + 
        "              \"conditionClasses\": \"com.renvazo.loyalty.action.model.CustomEvent\"," + 
        "              \"formulaClasses\": \"com.renvazo.loyalty.action.model.CustomEvent\"," + 
        "              \"params\": [" + 
        "                {" + 
        "                   \"name\": \"rewardType\"," + 
        "                  \"displayName\": \"Reward Type\"," + 
        "                  \"type\": \"select\"" + 
        "                }," + 
        "                {" + 
        "                  \"name\": \"formula\"," +
        "                  \"displayName\": \"Formula\"," +
        "                  \"type\": \"text\"" +
        "                }" +                 
        "              ]" + 
        "            }" + 
        "          ]" + 
        "        }" + 
        "      ]" + 
        "    }" + 
        "  ]" +		 
		"}";
	
    /**
     * AND and OR are the two logical operator values for combining conditions.
     */
    public static final String CONDITION_LOGICAL_OPERATOR="AND";
	public static final String CONDITION_LOGICAL_OR_OPERATOR="OR";
	
	public static final String MESSAGE_TYPE_CACHE_CLEAR = "cacheClear";
	public static final String MESSAGE_TYPE_CREATE_TRANSACTION = "createTransaction";
	public static final String MESSAGE_TYPE_GET_REWARDS = "getRewards";
	/**
	 * The COLATTR_ values are collection attribute names matched as strings, so renaming one
	 * changes which attribute name is used.
	 */
	public static final String COLATTR_MINREWARDSVALUE = "minimumRewardsValueForRedemption";
	public static final String COLATTR_CYCLE_PERIOD = "cycleperiod";
	public static final String COLATTR_DEFAULT_LOCALE = "defaultlocale";
	public static final String COLATTR_APPLICABLE_LOCALES = "applicablelocales";
	public static final String COLATTR_REWARD_APPROVAL_REQUIRED = "isRewardApprovalRequired";
	public static final String COLATTR_CUST_ACTION_CONFIG = "customActionTypesConfig";
	public static final String COLATTR_EXPIRATION_PERIOD = "expirationPeriod";
	public static final String CONST_SYNCHRONOUS_REDEMPTION = "synchronousRedemption";
	/**
	 * Alias of COLATTR_CYCLE_PERIOD, so both resolve to cycleperiod.
	 */
	public static final String CONST_CYCLE_PERIOD = COLATTR_CYCLE_PERIOD;
	public static final String ROUND_OFF_VALUE = "roundOffValue";
	/**
	 * Logs at debug level and then throws, so even a reflective call cannot create an instance.
	 */
	private Constants() {
		LOGGER.debug(DEBUG_MESSAGE_FORMAT,"Constants","Exception");
		throw new IllegalStateException("Constants class");
	}

}
