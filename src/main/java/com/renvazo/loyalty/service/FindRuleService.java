/*
 * Typed EcommService contract from RuleRequest to RuleAPIResponse.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RuleAPIResponse;

public interface FindRuleService extends EcommService<RuleRequest, RuleAPIResponse> {

}
