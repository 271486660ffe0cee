/*
 * Converts loyalty rules between four shapes and adds a fifth for the core rules admin model. The
 * four shapes are the incoming RuleRequest, the RuleDomain working object, the outgoing exchange
 * Rule and the persisted entity Rule, and the extra shape is SubRule. Requests become domains,
 * domains become responses or entities, and entities become domains or SubRules. The entity key is
 * a composite RuleId of collection id, identifier and rule set id, which the entity mappers pack
 * and unpack. Start and end times pass through LoyaltyUtil helpers between entity and domain,
 * while most other fields are copied unchanged.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.model.RuleId;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RuleFactoryImpl implements RuleFactory {

	private static final Logger LOGGER = LoggerFactory.getLogger(RuleFactoryImpl.class);
	/**
	 * Injected by Spring and read only in ruleRequestToDomain, to stamp the user and acting-user
	 * ids onto the domain.
	 */
	@Autowired
	private AuthTokenHandler authTokenHandler;

	@Override
	public RuleDomain ruleRequestToDomain(RuleRequest request) {

		LOGGER.debug("### {} {} ###", "ruleRequestToDomain", "Entered");
		// The inner Rule holds the rule content. Paging, filter, sort, predicate and id fields
		// come from the outer request and are copied even when the body is null, so such a request
		// still yields a domain with just those fields.
		Rule ruleRequest = request.getRequest();
		RuleDomain response = new RuleDomain();

		response.setPage(request.getPage());
		response.setSize(request.getSize());
		response.setEcommFilters(request.getEcomFilters());
		response.setId(request.getId());
		response.setRuleSetId(request.getRuleSetId());
		response.setCollectionId(request.getCollectionId());
		response.setEcomSorts(request.getEcomSorts());
		response.setPredicate(request.getPredicate());
	
		// Without a body the content fields stay at RuleDomain's defaults; createdBy and updatedBy
		// are never taken from the request here.
		if (ruleRequest != null) {
			
			response.setActions(ruleRequest.getActions());
			response.setConditionData(ruleRequest.getConditionData());
			response.setEndTime(ruleRequest.getEndTime());
			response.setName(ruleRequest.getName());
			response.setEvent(ruleRequest.getEvent());
			response.setPriority(ruleRequest.getPriority());
			response.setRuleInformation(ruleRequest.getRuleInformation());
			response.setStartTime(ruleRequest.getStartTime());
			response.setStatus(ruleRequest.getStatus());
			response.setStopConditionData(ruleRequest.getStopConditionData());
			response.setStopFurtherProcessing(ruleRequest.getStopFurtherProcessing());
			response.setCreatedOn(ruleRequest.getCreatedOn());

		}
		// A null or zero id counts as absent and leaves the domain field untouched. The != 0l
		// compare unboxes the Long, so the null check must come first or unboxing would throw.
		// Example: a userId of 42 is copied, while a userId of 0 is skipped.
		if (authTokenHandler.getUserId() != null && authTokenHandler.getUserId() != 0l) {
			response.setUserId(authTokenHandler.getUserId());
		}
		// The acting user id follows the same null-or-zero rule and goes into adminUserId,
		// separate from userId.
		if (authTokenHandler.getActingUserId() != null && authTokenHandler.getActingUserId() != 0l) {
			response.setAdminUserId(authTokenHandler.getActingUserId());
		}
		LOGGER.debug("### {} {} ###", "ruleRequestToDomain", "Exit");
		return response;
	}

	/**
	 * Builds the outgoing Rule, including the audit fields. Times are passed through unchanged,
	 * and collectionId and archive are not copied into the response.
	 */
	@Override
	public Rule domainObjToRuleResponse(RuleDomain request) {

		LOGGER.debug("### {} {} ###", "domainObjToRuleResponse",
				"Entered");
		Rule ruleResponse = new Rule();
		ruleResponse.setId(request.getId());
		ruleResponse.setName(request.getName());
		ruleResponse.setActions(request.getActions());
		ruleResponse.setConditionData(request.getConditionData());
		ruleResponse.setEndTime(request.getEndTime());
		ruleResponse.setEvent(request.getEvent());
		ruleResponse.setPriority(request.getPriority());
		ruleResponse.setRuleInformation(request.getRuleInformation());
		ruleResponse.setStartTime(request.getStartTime());
		ruleResponse.setStatus(request.getStatus());
		ruleResponse.setRuleSetId(request.getRuleSetId());
		ruleResponse.setCreatedBy(request.getCreatedBy());
		ruleResponse.setUpdatedBy(request.getUpdatedBy());
		ruleResponse.setCreatedOn(request.getCreatedOn());
		ruleResponse.setUpdatedOn(request.getUpdatedOn());
		ruleResponse.setStopConditionData(request.getStopConditionData());
		ruleResponse.setStopFurtherProcessing(request.getStopFurtherProcessing());
		LOGGER.debug("### {} {} ###", "domainObjToRuleResponse",
				"Exit");
		return ruleResponse;
	}

	/**
	 * Builds the persistence entity, with the domain's conditionData becoming the entity's
	 * condition; updatedBy, updatedOn and the user ids are not carried over.
	 */
	@Override
	public com.renvazo.loyalty.model.entity.Rule domainObjToRuleEntity(RuleDomain request) {

		LOGGER.debug("### {} {} ###", "domainObjToRuleEntity",
				"Entered");
		com.renvazo.loyalty.model.entity.Rule rule = new com.renvazo.loyalty.model.entity.Rule();

		rule.setActions(request.getActions());
		rule.setCondition(request.getConditionData());
		// Times go through LoyaltyUtil.getLocalDateTime instead of being copied, and
		// ruleEntityTodomainObj reverses this with getLocalDateTimeInMilliSeconds, so the two
		// helpers must stay paired.
		rule.setEndTime(LoyaltyUtil.getLocalDateTime(request.getEndTime()));
		// The composite key is built with chained setters that return the RuleId itself, and all
		// three parts come from the domain.
		rule.setId(new RuleId().setCollectionId(request.getCollectionId()).setIdentifier(request.getId())
				.setRuleSetId(request.getRuleSetId()));
		rule.setName(request.getName());
		rule.setEvent(request.getEvent());
		rule.setPriority(request.getPriority());
		rule.setRuleInformation(request.getRuleInformation());
		rule.setStartTime(LoyaltyUtil.getLocalDateTime(request.getStartTime()));
		rule.setStatus(request.getStatus());
		rule.setStopConditionData(request.getStopConditionData());
		rule.setStopFurtherProcessing(request.getStopFurtherProcessing());
		rule.setArchive(request.getArchive());
		rule.setCreatedBy(request.getCreatedBy());
		rule.setCreatedOn(request.getCreatedOn());

		LOGGER.debug("### {} {} ###", "domainObjToRuleEntity",
				"Exit");
		return rule;
	}

	/**
	 * Rebuilds a domain from a stored entity by splitting the composite key back into
	 * collectionId, id and ruleSetId. request.getId() must not be null, since it is dereferenced
	 * three times.
	 */
	@Override
	public RuleDomain ruleEntityTodomainObj(com.renvazo.loyalty.model.entity.Rule request) {

		LOGGER.debug("### {} {} ###", "ruleEntityTodomainObj",
				"Entered");
		RuleDomain response = new RuleDomain();
		response.setActions(request.getActions());
		response.setCollectionId(request.getId().getCollectionId());
		response.setConditionData(request.getCondition());
		response.setEndTime(LoyaltyUtil.getLocalDateTimeInMilliSeconds(request.getEndTime()));
		response.setId(request.getId().getIdentifier());
		response.setName(request.getName());
		response.setEvent(request.getEvent());
		response.setPriority(request.getPriority());
		response.setRuleSetId(request.getId().getRuleSetId());
		response.setRuleInformation(request.getRuleInformation());
		response.setStartTime(LoyaltyUtil.getLocalDateTimeInMilliSeconds(request.getStartTime()));
		response.setStatus(request.getStatus());
		response.setArchive(request.getArchive());
		response.setStopConditionData(request.getStopConditionData());
		response.setStopFurtherProcessing(request.getStopFurtherProcessing());
		response.setCreatedOn(request.getCreatedOn());
		response.setUpdatedOn(request.getUpdatedOn());
		response.setUpdatedBy(request.getUpdatedBy());
		response.setCreatedBy(request.getCreatedBy());

		LOGGER.debug("### {} {} ###", "ruleEntityTodomainObj",
				"Exit");
		return response;
	}

	/**
	 * Maps a stored rule into the admin SubRule. The rule set id becomes groupId, and start and
	 * end times become startDate and endDate. Name, event and rule information are not copied.
	 */
	@Override
	public SubRule ruleEntityToSubRule(com.renvazo.loyalty.model.entity.Rule request) {
		LOGGER.debug("### {} {} ###", "ruleEntityToSubRule", "Entered");
		SubRule subRule = new SubRule();
		subRule.setActions(request.getActions());
		subRule.setCollectionId(request.getId().getCollectionId());
		subRule.setCondition(request.getCondition());
		subRule.setEndDate(LoyaltyUtil.getLocalDateTimeInMilliSeconds(request.getEndTime()));
		subRule.setGroupId(request.getId().getRuleSetId());
		subRule.setId(request.getId().getIdentifier());
		subRule.setPriority(request.getPriority());
		subRule.setStartDate(LoyaltyUtil.getLocalDateTimeInMilliSeconds(request.getStartTime()));
		subRule.setStatus(request.getStatus());
		subRule.setStopCondition(request.getStopConditionData());
		subRule.setStopFurtherProcessing(request.getStopFurtherProcessing());
		// type and actionType are the constant 1 for every rule, whatever the entity holds.
		subRule.setType(1);
		subRule.setActionType(1);
		LOGGER.debug("### {} {} ###", "ruleEntityToSubRule", "Exit");
		return subRule;
	}

}
