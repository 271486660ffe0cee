/*
 * Typed EcommService contract that takes a RuleSettingRequestInternal and returns a
 * RuleConfigModelResponse.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.RuleSettingRequestInternal;
import com.renvazo.loyalty.model.exchange.response.RuleConfigModelResponse;

public interface GetRuleModelConfigService
		extends EcommService<RuleSettingRequestInternal, RuleConfigModelResponse> {

}
