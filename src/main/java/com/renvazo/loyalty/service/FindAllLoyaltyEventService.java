/*
 * Typed EcommService contract that takes a LoyaltyEventRequestInternal and returns a
 * LoyaltyEventsAPIResponse wrapper.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyEventsAPIResponse;

public interface FindAllLoyaltyEventService extends EcommService<LoyaltyEventRequestInternal, LoyaltyEventsAPIResponse> {

}
