/*
 * Typed EcommService contract that takes a RuleSettingRequestInternal and returns a
 * ValidateDroolsAPIResponse.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.RuleSettingRequestInternal;
import com.renvazo.loyalty.model.exchange.response.ValidateDroolsAPIResponse;

public interface ValidateDroolsService
		extends EcommService<RuleSettingRequestInternal, ValidateDroolsAPIResponse> {

}
