/*
 * Pulls the first custom event out of a rewards request as an org.json object for the user-id
 * logic. The items map is walked in its own iteration order, and the first entry with a non-empty
 * list wins, using only its element zero. Serialisation errors are logged at debug level and give
 * a null result.
 */
package com.renvazo.loyalty.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GetRewardsServiceHelperExtension {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetRewardsServiceHelperExtension.class);

    private GetRewardsServiceHelperExtension() {
    }

    /**
     * Returns null when the request has no items or when no entry holds any node.
     */
    public static JSONObject getCustomEventToJSONObject(LoyaltyRewardsDO loyaltyRewardsDO) {
        Map<String, List<JsonNode>> items = loyaltyRewardsDO.getLoyaltyRewardsRequest().getItems();
        JSONObject toRet = null;
        try {
            if (items != null) {
                toRet = getValue(items, toRet);
            }

        } catch (IOException e) {
            LOGGER.debug("getCustomEventToJSONObject ", e);
        }

        return toRet;

    }

    /**
     * The Jackson node is written out as text and parsed again by org.json, because the caller
     * needs an org.json object rather than a Jackson tree.
     */
    private static JSONObject getValue(Map<String, List<JsonNode>> items, JSONObject toRet)
            throws JsonProcessingException {
        for (Map.Entry<String, List<JsonNode>> entry : items.entrySet()) {
            List<JsonNode> customevents = entry.getValue();
            if (customevents != null && !customevents.isEmpty()) {
                toRet = new JSONObject(new ObjectMapper().writeValueAsString(customevents.get(0)));
                break;
            }
        }
        return toRet;

    }
}
