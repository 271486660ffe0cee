/*
 * Typed EcommService contract that takes a LoyaltyRequestInternal and returns a LoyaltyAPIResponse
 * wrapper.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyAPIResponse;

public interface FindAllLoyaltyService extends EcommService<LoyaltyRequestInternal, LoyaltyAPIResponse> {

}
