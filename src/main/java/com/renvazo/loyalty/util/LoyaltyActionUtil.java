package com.renvazo.loyalty.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.ApplicationContextProvider;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.loyalty.model.ActionItemParam;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.entity.TransactionProperty;
import com.renvazo.loyalty.service.impl.GetRewardsServiceHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoyaltyActionUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyActionUtil.class);

	private static final String CONST_PV = "PV";

	private static final String CONST_ORDER_INFO = "orderInfo";

	/**
	 * The constructor always throws, so even a reflective call cannot create an instance.
	 */
	private LoyaltyActionUtil() {
		super();
		LOGGER.debug("### {} {} ###", "LoyaltyUtil", "Exception");
		throw new IllegalStateException("LoyaltyUtil class");
	}

	/**
	 * Gets Action ItemParameters
	 *
	 * @param ruleAction
	 * @return action item params
	 */
	public static Map<String, Object> getActionItemParamMap(RuleAction ruleAction) {
		Map<String, Object> toRet = new HashMap<>();
		if (ruleAction != null && ruleAction.getItemParams() != null) {
			for (ActionItemParam actionItemParam : ruleAction.getItemParams()) {
				// Returns an empty map when the action or its params are null. A later param with
				// the same name overwrites an earlier one.
				toRet.put(actionItemParam.getName(), actionItemParam.getValue());
			}
		}
		return toRet;
	}

	/**
	 * Get customevent to json object
	 *
	 * @param loyaltyRewardsDO
	 * @return jsonObject
	 */
	public static JSONObject getCustomEventToJSONObject(LoyaltyRewardsDO loyaltyRewardsDO) {
		// Only the first element of the first non-empty list, in map iteration order, is
		// converted. The result is null when every list is empty or serialization fails, and a
		// failure is logged only at debug level.
		Map<String, List<JsonNode>> items = loyaltyRewardsDO.getLoyaltyRewardsRequest().getItems();
		JSONObject toRet = null;
		try {
			for (Map.Entry<String, List<JsonNode>> entry : items.entrySet()) {
				List<JsonNode> customevents = entry.getValue();
				if (customevents != null && !customevents.isEmpty()) {
					toRet = new JSONObject(new ObjectMapper().writeValueAsString(customevents.get(0)));
					break;
				}
			}

		} catch (IOException e) {
			LOGGER.debug("getCustomEventToJSONObject ", e);
		}
		return toRet;
	}

	/**
	 * Gets the loyalty user id
	 *
	 * @param loyaltyRewardsDO
	 * @param orderInfoCustomEvent
	 * @return the loyalty user id
	 */
	public static String getLoyaltyUserId(LoyaltyRewardsDO loyaltyRewardsDO, JSONObject orderInfoCustomEvent) {
        // The token-based lookup runs only when a custom event exists and the user id is unset.
        // Otherwise the stored user id is returned, even if it is null.
        if (null != orderInfoCustomEvent && loyaltyRewardsDO.getUserId() == null) {
            AuthTokenHandler authTokenHandler = ApplicationContextProvider.getBean(AuthTokenHandler.class);
            return GetRewardsServiceHelper.getLoyaltyUserId(loyaltyRewardsDO, authTokenHandler);
        }
        return loyaltyRewardsDO.getUserId();
    }

	/**
	 * Gets reward type
	 *
	 * @param ruleAction
	 * @param itemParamsToMap
	 * @return the reward type
	 */
	public static String getRewardType(RuleAction ruleAction, Map<String, Object> itemParamsToMap) {
		if (ruleAction == null) {
			return null;
		}

		// A reward type on the action wins over the "rewardType" item param. Casting that param
		// throws ClassCastException if it is not a String.
		if (ruleAction.getRewardType() != null) {
			return ruleAction.getRewardType();
		}

		return (String) itemParamsToMap.get("rewardType");
	}

	/**
	 * Get item params to map from rule action
	 *
	 * @param itemParams
	 * @return item params map
	 */
	public static Map<String, Object> getItemParamsToMapFromRuleAction(List<ActionItemParam> itemParams) {
		Map<String, Object> toRet = new HashMap<>();
		if (itemParams != null && !itemParams.isEmpty()) {
			for (ActionItemParam itemParam : itemParams) {
				toRet.put(itemParam.getName(), itemParam.getValue());
			}
		}
		return toRet;
	}

	/**
	 * minimum PV
	 *
	 * @param specificMaths
	 * @return boolean minPVReached
	 */
	public static boolean minPVReached(Map<String, SpecificMath> specificMaths, BigDecimal erThreashold) {
		// The threshold is inclusive. Example: approved 100 against a threshold of 100 returns
		// true. A null map or a missing "PV" entry returns false.
		return specificMaths != null && specificMaths.get(CONST_PV) != null
				&& specificMaths.get(CONST_PV).getCycle().getApproved().compareTo(erThreashold) >= 0;
	}

	/**
	 * loyaty property mapping
	 * 
	 * @param properties
	 * @return loyaltyPropertyMap
	 */
	public static Map<String, String> getLoyaltyPropertiesMap(@NonNull List<LoyaltyProperty> properties) {
		Map<String, String> toRet = new HashMap<>();
		// If names repeat, the last property's value wins.
		properties.forEach(property -> toRet.put(property.getName(), property.getValue()));
		return toRet;
	}

	/**
	 * get transaction properties
	 * 
	 * @param properties
	 * @return transpropertiesList
	 */
	public static List<TransactionProperty> getTransactionProperties(@NonNull Map<String, String> properties) {
		List<TransactionProperty> toRet = new ArrayList<>();
		// List order follows the map's iteration order.
		properties.forEach((key, value) -> toRet.add(new TransactionProperty(key, value)));
		return toRet;
	}

	/**
	 * gets Transaction properties map
	 * 
	 * @param properties
	 * @return transaction property map
	 */
	public static Map<String, String> getTransactionPropertiesMap(@NonNull List<TransactionProperty> properties) {
		Map<String, String> toRet = new HashMap<>();
		properties.forEach(property -> toRet.put(property.getName(), property.getValue()));
		return toRet;
	}

	/**
	 * get order field
	 * 
	 * @param customEvent
	 * @param filed
	 * @param type
	 * @return the order field value, or null
	 */
	public static <T> T getOrderField(JSONObject customEvent, String filed, Class<T> type) {
		// Returns null when orderInfo or the field is absent. An explicit JSON null comes back as
		// JSONObject.NULL, not null, so it reaches the cast. A value of another type, such as an
		// Integer requested as Long, makes the cast throw.
		JSONObject orderInfo = customEvent.optJSONObject(CONST_ORDER_INFO);
		if (orderInfo != null && orderInfo.opt(filed) != null) {
			return type.cast(orderInfo.opt(filed));
		}
		return null;
	}

	/**
	 * get object with cast of type
	 * 
	 * @param object
	 * @param type
	 * @param defaultValue
	 * @return T
	 */
	public static <T> T getObjectClone(Object object, Class<T> type, T defaultValue) {
		// Copies by writing the object to a string and reading that string back as type, with
		// defaultValue passed to the reader.
		return LoyaltyUtilInternal.readValue(LoyaltyUtilInternal.writeValueAsString(object), type, defaultValue);
	}

	/**
	 * Clones the loyalty rewards DO
	 * 
	 * @param loyaltyRewardsDO
	 * @return loyaltyRewardsDOClone
	 */
	public static LoyaltyRewardsDO loyaltyRewardsDOClone(LoyaltyRewardsDO loyaltyRewardsDO) {
		// The request object is shared with the source, not copied. The process mode starts as
		// APPLY.
		LoyaltyRewardsDO loyaltyRewardsDOClone = new LoyaltyRewardsDO()
				.setCollectionId(loyaltyRewardsDO.getCollectionId())
				.setLoyaltyRewardsRequest(loyaltyRewardsDO.getLoyaltyRewardsRequest())
				.setPreviewTime(loyaltyRewardsDO.getPreviewTime()).setLocale(loyaltyRewardsDO.getLocale())
				.setProcessMode(ProcessMode.PROCESS_MODE_APPLY).setUserId(loyaltyRewardsDO.getUserId())
				.setRuleEngine(loyaltyRewardsDO.getRuleEngine());
		// The source's mode replaces APPLY whenever it is set, so APPLY remains only when the
		// source mode is null.
		if (loyaltyRewardsDO.getProcessMode() != null) {
			loyaltyRewardsDOClone.setProcessMode(loyaltyRewardsDO.getProcessMode());
		}
		return loyaltyRewardsDOClone;
	}
}
