/*
 * Turns a fired rule action into an earn transaction for the user named by the order event. The
 * event is read as JSON, and the user id is resolved from the event and the DO. The reward type
 * comes from the action's parameters, the value from the rule's formula result, and the order id
 * and two order dates from "orderInfo". The request is built and run through the
 * CommonActionProcess helpers. The result is filed in the response items under the reward type,
 * and apply mode also reloads the stored loyalty record under "rewardsBank". getRewards only
 * delegates, so display and apply runs differ only by the process mode.
 */
package com.renvazo.loyalty.action;

import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.util.LoyaltyActionUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class AddRewardsAction extends CommonActionProcess {
	@RuleFieldAnnotation(exclude = 31)
	private static final Logger LOGGER = LoggerFactory.getLogger(AddRewardsAction.class);

	@RuleFieldAnnotation(exclude = 31)
	private static final String ORDER_ID = "id";
	private static final String CONST_EFFECTIVE_ORDER_DATE = "effectiveOrderDate";
	private static final String CONST_ORDER_CREATION_DATE = "createdDate";
	private static final String CONST_ORDER_INFO = "orderInfo";

	@Override
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		RuleActionInfo ruleActionInfo = loyaltyRewardsDO.getRuleActionInfo();
		// The action index carried in the rule action info selects which of the rule's actions
		// this call handles.
		RuleAction currentRuleAction = rule.getActions()[ruleActionInfo.getActionIndex()];

		JSONObject customEvent = LoyaltyActionUtil.getCustomEventToJSONObject(loyaltyRewardsDO);
		// The user id is resolved before the guard below, so an event without a resolvable user
		// skips the whole action and leaves the response untouched.
		loyaltyRewardsDO.setUserId(LoyaltyActionUtil.getLoyaltyUserId(loyaltyRewardsDO, customEvent));

		if (currentRuleAction != null && customEvent != null && loyaltyRewardsDO.getUserId() != null) {
			Map<String, Object> itemParams = LoyaltyActionUtil.getActionItemParamMap(currentRuleAction);
			String rewardType = LoyaltyActionUtil.getRewardType(currentRuleAction, itemParams);

			Object object = ruleActionInfo.getFormulaResult();
			// The value goes through its string form, so an Integer 25 becomes 25 and a Double 0.1
			// becomes exactly 0.1 rather than its binary expansion; a null result gives the text
			// "null", which BigDecimal rejects with NumberFormatException.
			BigDecimal formulaResult = new BigDecimal(String.valueOf(object));

			String event = rule.getEvent();

			String orderId = LoyaltyActionUtil.getOrderField(customEvent, ORDER_ID, String.class);

			TransactionRequestInternal requestInternal = getTransactionRequest(loyaltyRewardsDO, event, rewardType,
					formulaResult, orderId);
			// Both dates are left null on the request when orderInfo is missing or the field is
			// absent, zero or negative.
			Long effectiveDate = getDateFromOrderInfo(customEvent, CONST_EFFECTIVE_ORDER_DATE);
			Long creationDate = getDateFromOrderInfo(customEvent, CONST_ORDER_CREATION_DATE);
			requestInternal.getTransactionRequest().setCreatedOn(creationDate);
			requestInternal.getTransactionRequest().setEffectiveDate(effectiveDate);
			// createEarnTransaction sets the type to EARN and replaces the event notes with "Order
			// Points" before processing.
			Transaction transaction = createEarnTransaction(requestInternal, loyaltyRewardsDO);

			if (loyaltyRewardsDO.getLoyaltyRewardsResponse() == null) {
				loyaltyRewardsDO.setLoyaltyRewardsResponse(new LoyaltyRewardsResponse(null, null, new HashMap<>()));
			}

			// An existing response may carry no items map, so it is checked separately from the
			// response itself.
			if (loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems() == null) {
				loyaltyRewardsDO.getLoyaltyRewardsResponse().setItems(new HashMap<>());
			}

			// Keyed by reward type, so a later action of the same type in the same response
			// replaces this entry.
			loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems().put(rewardType, transaction);

			if (loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {

				Optional<Loyalty> loyaltyOptional = loyaltyRepository.findByLoyaltyId(
						new LoyaltyId(loyaltyRewardsDO.getCollectionId(), loyaltyRewardsDO.getUserId()));
				if (loyaltyOptional.isPresent()) {
					loyaltyRewardsDO.setLoyalty(loyaltyOptional.get());
				}
				// When no record is found, whatever loyalty the DO already held, possibly null, is
				// put under "rewardsBank".
				loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems().put("rewardsBank",
						loyaltyRewardsDO.getLoyalty());
			}
		}

	}

	@Override
	public void getRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		LOGGER.debug("### {} {} ###", "getRewards", "Entered");

		applyRewards(loyaltyRewardsDO, rule);

		LOGGER.debug("### {} {} ###", "getRewards", "Exit");

	}

	/**
	 * Uses optLong, which gives 0 for a missing or non-numeric field, so only positive values
	 * pass; for example {"orderInfo":{"createdDate":1234}} with field "createdDate" returns 1234L.
	 */
	private Long getDateFromOrderInfo(JSONObject customEvent, String fieldName) {
		JSONObject orderInfo = customEvent.optJSONObject(CONST_ORDER_INFO);
		if (orderInfo != null && orderInfo.optLong(fieldName) > 0) {
			return orderInfo.optLong(fieldName);
		} else {
			return null;
		}
	}
}
