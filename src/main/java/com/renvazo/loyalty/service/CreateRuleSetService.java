/*
 * Typed EcommService contract that takes a RuleSetRequestInternal and returns a RuleSet.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;

public interface CreateRuleSetService extends EcommService<RuleSetRequestInternal, RuleSet> {

}
