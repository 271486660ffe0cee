/*
 * Adds a formula-based reward for the rule action being run, keeping a running total per reward
 * type across actions that share one LoyaltyRewardsDO. The reward type is resolved from the action
 * or its item parameters, and the formula result in RuleActionInfo is added to that type's total.
 * A Breakup entry records this action's own share. applyRewards and getRewards behave the same.
 */
package com.renvazo.loyalty.action;

import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.loyalty.model.ActionItemParam;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.response.Breakup;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.rule.process.RewardProcessor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoyaltyRewards implements RewardProcessor{

	@Override
	public void getRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		
		RuleActionInfo ruleActionInfo = loyaltyRewardsDO.getRuleActionInfo();

		if (loyaltyRewardsDO.getLoyaltyRewardsResponse() == null) {
			// Created with an empty rewards map and breakup list only when no earlier action has
			// built a response, so totals from previous actions survive.
			loyaltyRewardsDO.setLoyaltyRewardsResponse(new LoyaltyRewardsResponse(new HashMap<>(), new ArrayList<>(), null));
		}

		RuleAction currentRuleAction = rule.getActions()[((loyaltyRewardsDO.getRuleActionInfo().getActionIndex()))];
		String rewardType = getRewardType(currentRuleAction);

		if (currentRuleAction != null && rewardType != null) {
			Map<String, BigDecimal> rewards = loyaltyRewardsDO.getLoyaltyRewardsResponse().getRewards();
			// The stored total, or zero when the type is new, and the formula result are both
			// parsed from their string forms into BigDecimal. For example, 10 already stored plus
			// a formula result of 2.5 stores 12.5.
			BigDecimal rewardValue = new BigDecimal(rewards.getOrDefault(rewardType, BigDecimal.ZERO).toString());
			BigDecimal formulaResult = new BigDecimal(ruleActionInfo.getFormulaResult().toString());
			rewards.put(rewardType, rewardValue.add(formulaResult));

			Breakup breakup = new Breakup();
			breakup.setGroupId(ruleActionInfo.getGroupId());
			breakup.setRuleId(ruleActionInfo.getRuleId());
			breakup.setRewardType(rewardType);
			// The breakup holds only this action's formula result, not the running total, so in
			// the example above it shows 2.5 while the rewards map shows 12.5.
			breakup.setRewardValue(ruleActionInfo.getFormulaResult());
			loyaltyRewardsDO.getLoyaltyRewardsResponse().getBreakup().add(breakup);
			loyaltyRewardsDO.getLoyaltyRewardsResponse().setRewards(rewards);
		}
	}

	@Override
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		
		getRewards(loyaltyRewardsDO,rule);
		
	}
	
/**
 * Same resolution as the redemption action: the action's rewardType first, else the last item
 * parameter named "rewardType", else null, which makes getRewards add nothing.
 */
private static String getRewardType(RuleAction ruleAction) {

		if(ruleAction == null) {
			return null;
		}
		if(ruleAction.getRewardType() != null) {
			return ruleAction.getRewardType();
		}
		String toRet = null;
		if(ruleAction.getItemParams() != null && !ruleAction.getItemParams().isEmpty()) {
			for(ActionItemParam itemParam : ruleAction.getItemParams()) {
				if("rewardType".equals(itemParam.getName())) {
					toRet  = itemParam.getValue().toString();
				}
			}
		}
		return toRet;
	}

}
