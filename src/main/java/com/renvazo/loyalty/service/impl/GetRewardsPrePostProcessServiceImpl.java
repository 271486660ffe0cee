/*
 * Supplies the pre- and post-processing hooks for the rewards flow. Both hooks only write a debug
 * line and leave the rewards domain object untouched, so the rewards service runs them as no-ops
 * around rule execution.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.service.GetRewardsPrePostProcessService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class GetRewardsPrePostProcessServiceImpl implements GetRewardsPrePostProcessService {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetRewardsPrePostProcessServiceImpl.class);

    @Override
    public void preProcess(LoyaltyRewardsDO loyaltyRewardsDO) {
        LOGGER.debug("### {} {} ###", "preProcess", "Entered");
    }

    @Override
    public void postProcess(LoyaltyRewardsDO loyaltyRewardsDO) {
        LOGGER.debug("### {} {} ###", "postProcess", "Entered");
    }
}
