/*
 * Typed EcommService contract that takes a RuleSetRequestInternal and returns a RuleSetsResponse
 * wrapper.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.model.exchange.response.RuleSetsResponse;

public interface FindAllRuleSetService extends EcommService<RuleSetRequestInternal, RuleSetsResponse> {

}
