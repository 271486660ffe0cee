/*
 * Blocks or unblocks redemption for one reward type in a user's rewards bank when a rule action
 * fires. applyRewards finds the current rule action and resolves the loyalty user from the custom
 * event. It reads the reward type and a status parameter, then updateBlockRedemption flips the
 * blockRedemption flag on the matching entry of the bank's userMath map. The bank is saved through
 * loyaltyRepository only in apply mode and is always set back on the rewards object; getRewards
 * runs the same path.
 */
package com.renvazo.loyalty.action;

import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.util.LoyaltyActionUtil;

import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * <p>Class represents model class for action redemption block unblock action process service.</p>
 */
@Component
@SuppressWarnings("unused")
public class RedemptionBlockUnblockAction extends CommonActionProcess {
		
	@RuleFieldAnnotation(exclude = 31)
	private static final Logger LOGGER = LoggerFactory.getLogger(RedemptionBlockUnblockAction.class);

	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_REWARD_TYPE = "rewardType";
	
	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_STATUS = "status";
	
	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_BLOCK = "block";
	
	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_UNBLOCK = "unblock";
	
	/**
	 * Applying reward
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
				
		Map<String, Object> itemParams = null;
		String rewardType = null;
		String status = null;
		boolean isUpdated = false;
		
		RuleActionInfo ruleActionInfo = loyaltyRewardsDO.getRuleActionInfo();
		// The action index from the rule action info must lie within the rule's actions array,
		// because it is used before any null check.
		RuleAction currentRuleAction = rule.getActions()[ruleActionInfo.getActionIndex()];
		
		JSONObject customEvent = LoyaltyActionUtil.getCustomEventToJSONObject(loyaltyRewardsDO);
		// The user id is stored on the rewards object before the guard below, so it is set even
		// when the method returns early.
		loyaltyRewardsDO.setUserId(LoyaltyActionUtil.getLoyaltyUserId(loyaltyRewardsDO, customEvent));
		
		if(currentRuleAction == null || customEvent==null || loyaltyRewardsDO.getUserId() == null) 
			return;
		
		itemParams = LoyaltyActionUtil.getActionItemParamMap(currentRuleAction);
		rewardType = LoyaltyActionUtil.getRewardType(currentRuleAction, itemParams);
		// The status parameter must hold text, since it is cast straight to String.
		status = (String) itemParams.get(CONST_STATUS);
		
		Loyalty rewardsBank = getRewardsBank(loyaltyRewardsDO);
		if(rewardsBank == null || rewardType==null || status == null)
			return;
		
		isUpdated = updateBlockRedemption(rewardsBank, rewardType, status);
		// Only a real change made in apply mode reaches the repository; in other modes the flag
		// changes only on the in-memory bank.
		if(isUpdated && loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
			rewardsBank = loyaltyRepository.updateLoyalty(rewardsBank);
		}
		// The bank is set back even when nothing changed, so callers get the saved copy in apply
		// mode and the edited one otherwise.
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
	
	/**
	 * Updates redemption block status in loyalty bank
	 * @param rewardsBank Rewards bank instance
	 * @param rewardType Reward type whose redemption is blocked or unblocked
	 * @param status status BLOCK/UNBLOCK
	 * @return isUpdated
	 */
	private boolean updateBlockRedemption(Loyalty rewardsBank, String rewardType, String status) {
		
		boolean isUpdated = false;
		Map<String, SpecificMath> userMath = rewardsBank.getUserMath();
		
		// An unknown reward type, or a bank with no userMath map, leaves the bank as it is and
		// returns false.
		if(userMath!=null && userMath.get(rewardType)!=null) {
			// Matching ignores case: "BLOCK" or "Block" sets the flag and "unblock" clears it,
			// while any other status such as "hold" changes nothing and returns false.
			if(CONST_BLOCK.equalsIgnoreCase(status)) {
				userMath.get(rewardType).setBlockRedemption(true);
				isUpdated = true;
			}
			else if(CONST_UNBLOCK.equalsIgnoreCase(status)) {
				userMath.get(rewardType).setBlockRedemption(false);
				isUpdated = true;
			}

			rewardsBank.setUserMath(userMath);
		}
		
		return isUpdated;
		
	}
	
}
