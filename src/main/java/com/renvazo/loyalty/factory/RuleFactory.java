package com.renvazo.loyalty.factory;

import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;

/**
 * This class defines an interface for converting the RuleRequest to
 * RuleDomain, RuleDomain to Rule, RuleEntity to RuleDomain, RuleEntity to
 * SubRule.
 * 
 * 
 */
public interface RuleFactory {

	/**
	 * To get the RuleDomain Object from RuleRequest Object.
	 */
	public RuleDomain ruleRequestToDomain(RuleRequest ruleRequest);

	public Rule domainObjToRuleResponse(RuleDomain ruleDomain);

	public RuleDomain ruleEntityTodomainObj(com.renvazo.loyalty.model.entity.Rule ruleEntity);

	/**
	 * The argument is a RuleDomain despite its name. The result is the persisted Rule entity.
	 */
	public com.renvazo.loyalty.model.entity.Rule domainObjToRuleEntity(RuleDomain ruleEntity);

	/**
	 * To get the admin SubRule model from a Rule entity.
	 */
	public SubRule ruleEntityToSubRule(com.renvazo.loyalty.model.entity.Rule ruleEntity);
}
