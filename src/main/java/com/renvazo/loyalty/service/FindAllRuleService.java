/*
 * Typed EcommService contract that takes a RuleRequest and returns a RulesAPIResponse.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RulesAPIResponse;

public interface FindAllRuleService extends EcommService<RuleRequest, RulesAPIResponse> {

}
