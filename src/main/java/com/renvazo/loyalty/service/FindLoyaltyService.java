/*
 * Typed EcommService contract from LoyaltyRequestInternal to a single Loyalty.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;

public interface FindLoyaltyService extends EcommService<LoyaltyRequestInternal, Loyalty> {

}
