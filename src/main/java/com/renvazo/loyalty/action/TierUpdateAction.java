/*
 * Sets the tier of a user's rewards bank from a rule action's "tier" parameter. applyRewards finds
 * the current action, resolves the user from the custom event and reads the parameter text. It
 * stores that text on the bank with no parsing or range check, saves the bank in apply mode and
 * sets it back on the rewards object. getRewards runs the same path between two debug log lines.
 */
package com.renvazo.loyalty.action;

import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.process.TransactionProcessInternal;
import com.renvazo.loyalty.util.LoyaltyActionUtil;

import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>Class represents model class for action tier update action process service.</p>
 */
@Component
@SuppressWarnings("unused")
public class TierUpdateAction extends CommonActionProcess {
		
	@RuleFieldAnnotation(exclude = 31)
	private static final Logger LOGGER = LoggerFactory.getLogger(TierUpdateAction.class);
	
	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_TIER_PERCENTAGE = "tier";
	
	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	private TransactionProcessInternal transactionProcessInternal;
	
	/**
	 * Applying reward
	 */
	@Override
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
				
		Map<String, Object> itemParams = null;
		String tierPercentage = null;
		
		RuleActionInfo ruleActionInfo = loyaltyRewardsDO.getRuleActionInfo();
		// The action index must be within the rule's actions array, since it is used before the
		// null checks below.
		RuleAction currentRuleAction = rule.getActions()[ruleActionInfo.getActionIndex()];
		
		JSONObject customEvent = LoyaltyActionUtil.getCustomEventToJSONObject(loyaltyRewardsDO);
		loyaltyRewardsDO.setUserId(LoyaltyActionUtil.getLoyaltyUserId(loyaltyRewardsDO, customEvent));
		
		if(currentRuleAction == null || customEvent==null || loyaltyRewardsDO.getUserId() == null) 
			return;
		
		itemParams = LoyaltyActionUtil.getActionItemParamMap(currentRuleAction);
		// The tier parameter must be text, since it is cast to String and later stored on the bank
		// unchanged.
		tierPercentage = (String) itemParams.get(CONST_TIER_PERCENTAGE);
		
		Loyalty rewardsBank = getRewardsBank(loyaltyRewardsDO);
		if(rewardsBank == null || tierPercentage == null)
			return;
		
		rewardsBank.setTier(tierPercentage);
		// Unlike the redemption block action, the save does not depend on a detected change: every
		// run in apply mode persists the bank.
		if(loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
			rewardsBank = loyaltyRepository.updateLoyalty(rewardsBank);
		}
		
		// In other modes the new tier exists only on the in-memory bank set here.
		setRewardsBank(loyaltyRewardsDO, rewardsBank);	
		
	}
	
	/**
	 * Getting reward
	 */
	@Override
	public void getRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		LOGGER.debug("### {} {} ###", "getRewards", "Entered");
		applyRewards(loyaltyRewardsDO, rule);
		LOGGER.debug("### {} {} ###", "getRewards", "Exit");
	}
}
