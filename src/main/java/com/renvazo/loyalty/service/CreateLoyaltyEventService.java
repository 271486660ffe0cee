/*
 * Typed EcommService contract that takes a LoyaltyEventRequestInternal and returns a LoyaltyEvent.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;

public interface CreateLoyaltyEventService extends EcommService<LoyaltyEventRequestInternal, LoyaltyEvent> {

}
