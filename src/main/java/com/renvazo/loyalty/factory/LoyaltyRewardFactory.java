package com.renvazo.loyalty.factory;

import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequestInternal;

/**
 * This class defines an interface for converting the various Reward Objects to
 * various types of Reward Objects and also to get LoyaltyRewardDO Object from
 * default Reward Entity Object, LoyaltyRewardsDO Object from default
 * LoyaltyRewardsRequestInternal, LoyaltyRewardDO Object from
 * LoyaltyRewardRequest Object, Reward Entity Object from LoyaltyRewardDO Object.
 */
public interface LoyaltyRewardFactory {

	/**
	 * To get LoyaltyRewardDO Object from LoyaltyRewardRequestInternal Object
	 * 
	 * @param loyaltyRewardRequestInternal
	 * @return
	 */
	LoyaltyRewardDO createDomainFromRequest(LoyaltyRewardRequestInternal loyaltyRewardRequestInternal);

	/***
	 * To get LoyaltyRewardDO Object from default Reward Entity Object
	 * 
	 * @param loyaltyReward
	 * @return
	 */
	LoyaltyRewardDO createDOFromEntity(com.renvazo.loyalty.model.entity.Reward loyaltyReward);

	/***
	 * To get Reward Entity Object from LoyaltyRewardDO Object
	 * 
	 * @param loyaltyRewardDO
	 * @return
	 */
	com.renvazo.loyalty.model.entity.Reward toEntity(LoyaltyRewardDO loyaltyRewardDO);

	/***
	 * To get Reward Object from LoyaltyRewardDO Object
	 * 
	 * @param loyaltyReward
	 * @return
	 */
	Reward createExchangeFromRequest(LoyaltyRewardDO loyaltyReward);

	/**
	 * To get LoyaltyRewardsDO from LoyaltyRewardsRequestInternal Object
	 * 
	 * @param loyaltyRewardsRequestInternal
	 * @return
	 */
	LoyaltyRewardsDO toDomainObject(LoyaltyRewardsRequestInternal loyaltyRewardsRequestInternal);

}
