/*
 * Typed EcommService contract from RuleRequest to RuleAPIResponse, with Spring's @Service
 * stereotype placed on the interface itself.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RuleAPIResponse;

import org.springframework.stereotype.Service;

@Service
public interface CreateRuleService extends EcommService<RuleRequest, RuleAPIResponse> {

}
