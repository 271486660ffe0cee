/*
 * Typed EcommService contract that takes a LoyaltyRequestInternal and returns a Loyalty.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;

public interface UpdateLoyaltyService extends EcommService<LoyaltyRequestInternal, Loyalty> {

}
