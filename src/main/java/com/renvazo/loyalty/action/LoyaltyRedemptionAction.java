/*
 * Records a redemption reward for the rule action being run. The reward type comes from the action
 * or its item parameters, and the value is read from a Transaction passed in the request's custom
 * items. applyRewards and getRewards run the same code. That code creates the response on the
 * shared LoyaltyRewardsDO if needed, stores the value under its reward type and appends a Breakup
 * entry for the group and rule in RuleActionInfo. Nothing is added when the action or its reward
 * type is missing.
 */
package com.renvazo.loyalty.action;

import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.loyalty.audit.AuditLog;
import com.renvazo.loyalty.model.ActionItemParam;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequest;
import com.renvazo.loyalty.model.exchange.response.Breakup;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.rule.process.RewardProcessor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Loyalty Redemption Logic
 */
@Component
public class LoyaltyRedemptionAction implements RewardProcessor {
	
	/**
	 * Key under which the request's custom items carry the Transaction whose reward value is
	 * redeemed.
	 */
	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_TRANSACTION = "transaction";
	

	@Override
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		RuleActionInfo ruleActionInfo = loyaltyRewardsDO.getRuleActionInfo();
		// On first use the response gets an empty rewards map and breakup list so the steps below
		// can add to them; a response left by an earlier action is kept and extended.
		if(loyaltyRewardsDO.getLoyaltyRewardsResponse() == null) {
			loyaltyRewardsDO
					.setLoyaltyRewardsResponse(new LoyaltyRewardsResponse(new HashMap<>(), new ArrayList<>(), null));
		}
		// The action index in RuleActionInfo picks which of the rule's actions is being run, so it
		// must lie within the actions array.
		RuleAction currentRuleAction = rule.getActions()[((loyaltyRewardsDO.getRuleActionInfo().getActionIndex()))];
		String rewardType = getRewardType(currentRuleAction);
		// Stays zero when there is no request or custom items, or when the "transaction" custom item
		// is absent or not a Transaction.
		BigDecimal rewardValue = BigDecimal.ZERO;
		if (currentRuleAction != null && rewardType != null) {
			Map<String, BigDecimal> rewards = loyaltyRewardsDO.getLoyaltyRewardsResponse().getRewards();
			if(loyaltyRewardsDO.getLoyaltyRewardsRequest() != null){
				LoyaltyRewardsRequest loyaltyRewardRequest = loyaltyRewardsDO.getLoyaltyRewardsRequest();
				Map<String, Object> customItems = loyaltyRewardRequest.getCustomItems();
				// The instanceof test also turns away a null value stored under the key, so
				// rewardValue can never become null here from the map itself.
				if(customItems != null && customItems.containsKey(CONST_TRANSACTION) && customItems.get(CONST_TRANSACTION) instanceof Transaction){
					Transaction transactionJson = (Transaction) customItems.get(CONST_TRANSACTION);
					rewardValue = transactionJson.getRewardValue();
				}
			}
			// Only a positive value writes the success audit entry, so nothing is logged when
			// no transaction was supplied.
			if(rewardValue.compareTo(BigDecimal.ZERO)>0){
				AuditLog.log("LOYALTY_POINTS_REDEEMED_SUCCESS", loyaltyRewardsDO);
			}
			// put replaces any value an earlier action stored for the same type instead of adding
			// to it; with 10 already stored and no transaction supplied, the entry becomes 0.
			rewards.put(rewardType, rewardValue);

			Breakup breakup = new Breakup();
			breakup.setGroupId(ruleActionInfo.getGroupId());
			breakup.setRuleId(ruleActionInfo.getRuleId());
			breakup.setRewardType(rewardType);
			breakup.setRewardValue(rewardValue);
			loyaltyRewardsDO.getLoyaltyRewardsResponse().getBreakup().add(breakup);
			loyaltyRewardsDO.getLoyaltyRewardsResponse().setRewards(rewards);

		}
	}

	@Override
	public void getRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		applyRewards(loyaltyRewardsDO, rule);
	}

	/**
	 * The action's own rewardType wins. Otherwise the value of an item parameter named
	 * "rewardType" is used, the last one if several match. The result is null when the action is
	 * null or nothing matches, and the caller then adds no reward.
	 */
	private static String getRewardType(RuleAction ruleAction) {

		if (ruleAction == null) {
			return null;
		}
		if (ruleAction.getRewardType() != null) {
			return ruleAction.getRewardType();
		}
		String toRet = null;
		if (ruleAction.getItemParams() != null && !ruleAction.getItemParams().isEmpty()) {
			for (ActionItemParam itemParam : ruleAction.getItemParams()) {
				if ("rewardType".equals(itemParam.getName())) {
					toRet = itemParam.getValue().toString();
				}
			}
		}
		return toRet;
	}

}
