package com.renvazo.loyalty.factory;

import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;

/**
 * This class defines an interface for converting the RuleSetRequest to
 * RuleSetDomain, RuleSetDomain to RuleSet, RuleSetEntity to RuleSetDomain,
 * RuleSetDomain to RuleSetEntity and RuleSetEntity to GroupRule.
 * 
 * 
 */
public interface RuleSetFactory {

	/**
	 * Takes the internal request type, not the public RuleSetRequest.
	 */
	public RuleSetDomain ruleSetRequestToDomain(RuleSetRequestInternal ruleSetRequest);

	public RuleSet domainObjToRuleSetResponse(RuleSetDomain ruleSetDomain);

	/**
	 * To get the RuleSetDomain Object from RuleSet Entity Object.
	 */
	public RuleSetDomain ruleSetEntityTodomainObj(com.renvazo.loyalty.model.entity.RuleSet ruleSetEntity);

	/**
	 * To get the RuleSet Entity Object from RuleSetDomain Object.
	 */
	public com.renvazo.loyalty.model.entity.RuleSet domainObjToRuleSetEntity(RuleSetDomain ruleSetDomain);

	/**
	 * To get the admin GroupRule model from a RuleSet entity.
	 */
	public GroupRule ruleSetEntityToGroupRule(com.renvazo.loyalty.model.entity.RuleSet ruleSetEntity);
}
