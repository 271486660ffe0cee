package com.renvazo.loyalty.factory;

import com.renvazo.loyalty.model.RewardsBank;
import com.renvazo.loyalty.model.domain.LoyaltyDO;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;

/**
 * This class defines an interface for converting the LoyaltyRequest and
 * LoyaltyRequestInternal Objects to LoyaltyDO Objects,Loyalty Objects to
 * LoyaltyDO Object and LoyaltyDO Entity to Loyalty Entity Object.
 */
public interface LoyaltyFactory {

	/**
	 * To get Loyalty Entity Object from LoyaltyDO Object.
	 * 
	 * @param loyaltyDO
	 * @return
	 */
	Loyalty toLoyaltyEntityfromDomainObject(LoyaltyDO loyaltyDO);

	/**
	 * To get LoyaltyDO Object from Loyalty Entity Object.
	 * 
	 * @param loyalty
	 * @return
	 */
	LoyaltyDO toLoyaltyDomainfromEntityObject(Loyalty loyalty);

	/**
	 * To get LoyaltyDO Object from LoyaltyRequestInternal Object.
	 * 
	 * @param loyaltyRequestInternal
	 * @return
	 */
	LoyaltyDO toLoyaltyDomainObjectFromLoyaltyRequestInternal(LoyaltyRequestInternal loyaltyRequestInternal);

	/**
	 * To get LoyaltyDO Object from LoyaltyRequest Object.
	 * 
	 * @param loyaltyRequest
	 * @return
	 */
	LoyaltyDO toLoyaltyDomainObjectFromLoyaltyRequest(LoyaltyRequest loyaltyRequest);

	/**
	 * To get Loyalty Object from LoyaltyDO Object.
	 * 
	 * @param loyaltyDO
	 * @return
	 */
	com.renvazo.loyalty.model.exchange.Loyalty toLoyaltyExchangefromDomainObject(LoyaltyDO loyaltyDO);

	/**
	 * To get RewardsBank Object from Loyalty Entity Object.
	 * 
	 * @param loyalty
	 * @return
	 */
	RewardsBank toRewardsBankfromEntityObject(Loyalty loyalty);

}
