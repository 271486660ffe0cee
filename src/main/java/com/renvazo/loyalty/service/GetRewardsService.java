/*
 * Typed EcommService contract that takes a LoyaltyRewardsRequestInternal and returns a
 * LoyaltyRewardsResponse.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;

public interface GetRewardsService extends EcommService<LoyaltyRewardsRequestInternal, LoyaltyRewardsResponse> {

}
