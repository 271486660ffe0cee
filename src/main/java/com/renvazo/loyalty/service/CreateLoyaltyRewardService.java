/*
 * Typed EcommService contract that takes a LoyaltyRewardRequestInternal and returns a Reward.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;

public interface CreateLoyaltyRewardService extends EcommService<LoyaltyRewardRequestInternal, Reward> {

}
