package com.renvazo.loyalty.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.rules.admin.settings.model.ActionConfiguration;
import com.renvazo.core.rules.admin.settings.model.ActionType;
import com.renvazo.core.rules.admin.settings.model.RuleField;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;
import com.renvazo.core.rules.admin.settings.model.RuleSettingsInfo;
import com.renvazo.core.rules.admin.settings.model.RuleType;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.entity.LoyaltyId;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class which provides internal util functions of loyalty module
 */
public final class LoyaltyUtilInternal {

	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyUtilInternal.class);

	public static final String VALIDATION_ENUMDATA_DELIMITER = ",";

	/**
	 * private Constructor
	 */
	private LoyaltyUtilInternal() {
		LOGGER.debug("### {} {} ###", "LoyaltyUtilInternal", "Exception");
		throw new IllegalStateException("LoyaltyUtilInternal class");
	}

	/**
	 * Method returns the list of field of composite id class
	 * @param clazz - class
	 * @return list of field
	 */
	public static List<String> getFieldsNameFromClass(final Class<?> clazz) {
		LOGGER.debug("### {} {} ###", "getFieldsNameFromClass", "Entered");
		Field[] fields = clazz.getDeclaredFields();
		List<String> toRet = new ArrayList<>();
		for (Field field : fields) {
			toRet.add(field.getName());
		}
		LOGGER.debug("### {} {} ###", "getFieldsNameFromClass", "Exit");
		return toRet;
	}

	/**
	 * Provides routing key for particular loyalty component
	 * @param entityName
	 * @return String
	 */
	public static String getRoutingKey(String entityName) {
		return "loyalty." + entityName;
	}

	/**
	 * Set the field objects of particular rule type
	 * @param ruleSettings - settings object
	 * @param ruleFields - fields
	 * @param rewardRuleFields - reward types
	 * @param genRuleType - general rule type
	 */
	public static void setFieldsObjects(RuleSettings ruleSettings, List<RuleField> ruleFields, List<Object> rewardRuleFields,
			RuleType genRuleType) {

		for (RuleSettingsInfo ruleSettingsInfo : genRuleType.getConditionObjects()) {
			ruleSettingsInfo.setFields(ruleFields.toArray(new RuleField[ruleFields.size()]));
		}
		for (RuleSettingsInfo ruleSettingsInfo : genRuleType.getStopConditionObjects()) {
			ruleSettingsInfo.setFields(ruleFields.toArray(new RuleField[ruleFields.size()]));
		}
		// Set field object in action object
		for (RuleType actionRuleType : ruleSettings.getRuleTypes()) {
			setRewardsFieldObject(rewardRuleFields, actionRuleType, ruleFields);
		}
	}

	/**
	 * Method to set the reward types
	 * @param rewardRuleFields - reward types
	 * @param actionRuleType - action rule
	 * @param ruleFields - fields
	 */
	private static void setRewardsFieldObject(List<Object> rewardRuleFields, RuleType actionRuleType, List<RuleField> ruleFields) {
		for(ActionType actionType : actionRuleType.getActionTypes()) {
			for (ActionConfiguration actionConfiguration : actionType.getActions()) {
				if(actionConfiguration.getFields() == null) {
					actionConfiguration.setFields(new RuleField[1]);
				}
				setRewardType(rewardRuleFields, actionConfiguration);
				setRewardsFieldObject(ruleFields, actionConfiguration);
			}
		}
	}

	/**
	 * Method to set reward types
	 * @param rewardRuleFields - reward types
	 * @param actionConfiguration - object
	 */
	private static void setRewardType(List<Object> rewardRuleFields, ActionConfiguration actionConfiguration) {
		if (actionConfiguration.getParams() != null) {
			List<Map<String,Object>> params = new ArrayList<Map<String,Object>>(Arrays.asList(actionConfiguration.getParams()));
			for (Map<String,Object> param : params) {
				String name = (String) param.getOrDefault("name", null);
				String type = (String) param.getOrDefault("type", null);
				if ("rewardType".equals(name) && "select".equals(type)) {
					param.put("options", rewardRuleFields);
				}
			}
		}
	}

	/**
	 * Method to set the reward fields
	 * @param ruleFields - rule fields
	 * @param actionConfiguration - object
	 */
	private static void setRewardsFieldObject(List<RuleField> ruleFields, ActionConfiguration actionConfiguration) {
		if(actionConfiguration.getConditionClasses().contains("com.renvazo.loyalty.action.model.CustomEvent")){
			if(actionConfiguration.getConditionObjects() == null || (actionConfiguration.getConditionObjects().length > 0
					&& actionConfiguration.getConditionObjects()[0] == null)) {
				RuleSettingsInfo ruleSettingsInfo = new RuleSettingsInfo();
				ruleSettingsInfo.setClassName("com.renvazo.loyalty.action.model.CustomEvent");
				ruleSettingsInfo.setDisplayName("customEvent");
				ruleSettingsInfo.setType("customEvent");
				actionConfiguration.setConditionObjects(new RuleSettingsInfo[] {ruleSettingsInfo});
			}
			for (RuleSettingsInfo ruleSettingsInfo : actionConfiguration.getConditionObjects()) {
				ruleSettingsInfo.setFields(ruleFields.toArray(new RuleField[ruleFields.size()]));
			}
		}
	}
	
	public static String writeValueAsString(Object object) {
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			return objectMapper.writeValueAsString(object);
		} catch (IOException e) {
			LOGGER.debug("Error", e);
			return null;
		}
	}
	
	public static String validateAndGetFilters(String query) {
		try {
			if (query == null) {
				return null;
			}
			ObjectMapper objectMapper = new ObjectMapper();
			EcomFilters filter = objectMapper.readValue(query, EcomFilters.class);
			validateCompositeId(filter);
			return EcomPredicatesBuilder.ecomFiltersToString(filter);
		} catch (IOException e) {
			LOGGER.error("IOException", e);
			throw new ValidateException(LoyaltyResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
		}
	}
	
	private static void validateCompositeId(EcomFilters filter) {
		// Get LoyaltyId fields
		List<String> fieldName = LoyaltyUtilInternal.getFieldsNameFromClass(LoyaltyId.class);
		for (EcomFilter entityFilter : filter.getFilters()) {
			if(fieldName.contains(entityFilter.getField())) {
				if(!"userId".equals(entityFilter.getField()))
					throw new ValidateException(LoyaltyResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			}
		}
	}
	
	/**
	 * Generic method to convert json to POJO
	 * 
	 * @param jsonData   - json data
	 * @param jsonClass  - POJO
	 * @param <T>        - template type
	 * @param defaultObj - default POJO
	 * @return POJO
	 */
	public static <T> T readValue(String jsonData, Class<T> jsonClass, T defaultObj) {
		T resultObject = defaultObj;
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			if (jsonData != null) {
				resultObject = objectMapper.readValue(jsonData, jsonClass);
			}
		} catch (IOException e) {
			LOGGER.debug("readValue", e);
		}
		return resultObject;
	}
}
