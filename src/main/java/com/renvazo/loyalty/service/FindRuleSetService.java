/*
 * Typed EcommService contract from RuleSetRequestInternal to a single RuleSet.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;

public interface FindRuleSetService extends EcommService<RuleSetRequestInternal, RuleSet> {

}
