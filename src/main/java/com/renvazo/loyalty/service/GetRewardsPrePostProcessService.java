/*
 * Declares preProcess and postProcess hooks on a LoyaltyRewardsDO; neither returns a value.
 */
package com.renvazo.loyalty.service;

import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;

public interface GetRewardsPrePostProcessService {

	void preProcess(LoyaltyRewardsDO loyaltyRewardsDO);

	void postProcess(LoyaltyRewardsDO loyaltyRewardsDO);

}
