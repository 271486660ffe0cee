/*
 * Typed EcommService contract that takes a RuleRequest and returns a RuleAPIResponse.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RuleAPIResponse;

public interface DeleteRuleService extends EcommService<RuleRequest, RuleAPIResponse> {

}
