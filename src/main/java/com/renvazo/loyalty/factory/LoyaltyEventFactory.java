package com.renvazo.loyalty.factory;

import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;

/**
 * This class defines an interface for converting the LoyaltyEventRequestInternal
 * Object to LoyaltyEventDO Objects,LoyaltyEventDO Object to
 * LoyaltyEvent Entity Object and LoyaltyEventDO Object to LoyaltyEvent Object.
 */
public interface LoyaltyEventFactory {

	/**
	 * @param request
	 * @param isUpdate
	 * @return
	 */
	LoyaltyEventDO createDomainFromRequest(LoyaltyEventRequestInternal request, boolean isUpdate);

	/**
	 * To get a LoyaltyEventDO for a paged, sorted and filtered lookup of events. A positive
	 * collection id is added to the request's filters as an equality filter on
	 * eventId.collectionId.
	 */
	LoyaltyEventDO createDomainFromRequest(LoyaltyEventRequestInternal loyaltyEventRequest);

	/**
	 * To get LoyaltyEventDO Object from LoyaltyEvent Entity Object..
	 * 
	 * @param loyaltyEvent
	 * @return
	 */
	LoyaltyEventDO fromEntity(LoyaltyEvent loyaltyEvent);

	/***
	 * To get LoyaltyEvent Entity Object from LoyaltyEventDO Object.
	 * 
	 * @param loyaltyEventDO
	 * @return
	 */
	LoyaltyEvent toEntity(LoyaltyEventDO loyaltyEventDO);

	/**
	 * To get LoyaltyEvent Object from LoyaltyEventDO Object.
	 * 
	 * @param loyaltyEventDO
	 * @return
	 */
	com.renvazo.loyalty.model.exchange.LoyaltyEvent fromDomainObject(LoyaltyEventDO loyaltyEventDO);
}
