/*
 * Contract for reward actions run by the action executor; implementers override either hook, and
 * both do nothing by default.
 */
package com.renvazo.loyalty.rule.process;

import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;

public interface RewardProcessor {
	/**
	 * Apply mode calls applyRewards; every other mode calls getRewards.
	 */
	default void applyAction(final LoyaltyRewardsDO loyaltyRewardsDO, final RuleDomain rule) {
		if(loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
			applyRewards(loyaltyRewardsDO, rule);
		}
		else {
			getRewards(loyaltyRewardsDO, rule);
		}
	}
	
	default void getRewards(final LoyaltyRewardsDO loyaltyRewardsDO, final RuleDomain rule) {
		
	}
	
	default void applyRewards(final LoyaltyRewardsDO loyaltyRewardsDO, final RuleDomain rule){
		
	}
}
