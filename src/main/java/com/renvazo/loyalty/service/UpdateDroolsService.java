/*
 * Typed EcommService contract that takes a RuleSettingRequestInternal and returns an
 * UpdateDroolsRuleResponse.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.RuleSettingRequestInternal;
import com.renvazo.loyalty.model.exchange.response.UpdateDroolsRuleResponse;

public interface UpdateDroolsService extends
EcommService<RuleSettingRequestInternal, UpdateDroolsRuleResponse> {
}
