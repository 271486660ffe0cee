/*
 * Typed EcommService contract that takes a LoyaltyRewardRequestInternal and returns a
 * RewardsAPIResponse wrapper.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.model.exchange.response.RewardsAPIResponse;

public interface FindAllLoyaltyRewardService extends EcommService<LoyaltyRewardRequestInternal, RewardsAPIResponse> {

}
