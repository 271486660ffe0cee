/*
 * Converts rule sets between the internal request, the RuleSetDomain working object, the outgoing
 * exchange RuleSet and the persisted entity RuleSet, and also builds a GroupRule for the core
 * rules admin model. It mirrors the rule mapping but uses a two-part RuleSetId made of collection
 * id and identifier. Start and end times pass through LoyaltyUtil between entity and domain.
 * Created and updated timestamps are converted with a "UTC" zone argument only when the response
 * is built.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.loyalty.factory.RuleSetFactory;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.entity.RuleSetId;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RuleSetFactoryImpl implements RuleSetFactory {

	private static final Logger LOGGER = LoggerFactory.getLogger(RuleSetFactoryImpl.class);
	
	/**
	 * Injected by Spring and consulted only by ruleSetRequestToDomain, for the user and
	 * acting-user ids.
	 */
	@Autowired
	private AuthTokenHandler authTokenHandler;
	
	@Override
	public RuleSetDomain ruleSetRequestToDomain(RuleSetRequestInternal request) {
		LOGGER.debug("### {} {} ###", "ruleSetRequestToDomain","Entered");
		RuleSetDomain response = new RuleSetDomain();
		// The outer request fields (id, paging, collection, predicate, locale, filters, sort) are
		// copied before the body check, so they survive a null body; ecomFilters and ecomSorts
		// land in filters and sort.
		RuleSet ruleSetRequest = request.getRuleSetRequest();
		response.setId(request.getId());
		response.setPage(request.getPage());
		response.setSize(request.getSize());
		response.setId(request.getId());
		response.setCollectionId(request.getCollectionId());
		response.setPredicate(request.getPredicate());
		response.setLocale(request.getLocale());
		response.setFilters(request.getEcomFilters());
		response.setSort(request.getEcomSorts());
		// A null body leaves name, priority, status and times at RuleSetDomain's defaults.
		if(ruleSetRequest != null) {
			response.setEndTime(ruleSetRequest.getEndTime());
			response.setName(ruleSetRequest.getName());
			response.setPriority(ruleSetRequest.getPriority());
			response.setStartTime(ruleSetRequest.getStartTime());
			response.setStatus(ruleSetRequest.getStatus());
		}
		// Null or zero ids are treated as absent, as in the rule mapper. The null check comes
		// first so a null Long is never unboxed.
		if (authTokenHandler.getUserId() != null && authTokenHandler.getUserId() != 0l) {
			response.setUserId(authTokenHandler.getUserId());
		}
		if (authTokenHandler.getActingUserId() != null && authTokenHandler.getActingUserId() != 0l) {
			response.setAdminUserId(authTokenHandler.getActingUserId());
		}
		LOGGER.debug("### {} {} ###", "ruleSetRequestToDomain","Exit");
		return response;
	}
	
	@Override
	public RuleSet domainObjToRuleSetResponse(RuleSetDomain request) {
		LOGGER.debug("### {} {} ###", "domainObjToRuleSetResponse","Entered");
		RuleSet response = new RuleSet();
		// Created and updated timestamps are converted by convertLocalDateTimeToString with the
		// zone argument "UTC". Start and end times are copied unchanged, and archive is not
		// copied.
		response.setUpdatedOn(LoyaltyUtil.convertLocalDateTimeToString(request.getUpdatedOn(), "UTC"));
		response.setCreatedOn(LoyaltyUtil.convertLocalDateTimeToString(request.getCreatedOn(), "UTC"));
		response.setEndTime(request.getEndTime());
		response.setName(request.getName());
		response.setPriority(request.getPriority());
		response.setStartTime(request.getStartTime());
		response.setStatus(request.getStatus());
		response.setId(request.getId());
		response.setCreatedBy(request.getCreatedBy());
		response.setUpdatedBy(request.getUpdatedBy());
		response.setCollectionId(request.getCollectionId());
		LOGGER.debug("### {} {} ###", "domainObjToRuleSetResponse","Exit");
		return response;
	}

	/**
	 * Builds the entity with only creation audit data; updatedBy, updatedOn and the user ids are
	 * not carried over from the domain.
	 */
	@Override
	public com.renvazo.loyalty.model.entity.RuleSet domainObjToRuleSetEntity(RuleSetDomain request) {
		LOGGER.debug("### {} {} ###", "domainObjToRuleSetEntity","Entered");
		com.renvazo.loyalty.model.entity.RuleSet entityObj = new com.renvazo.loyalty.model.entity.RuleSet();
		// This key has two parts, collection id and identifier, unlike the three-part RuleId used
		// for rules.
		entityObj.setId(new RuleSetId().setCollectionId(request.getCollectionId()).setIdentifier(request.getId()));	
		entityObj.setName(request.getName());
		entityObj.setPriority(request.getPriority());
		entityObj.setArchive(request.getArchive());
		// getLocalDateTime here pairs with getLocalDateTimeInMilliSeconds in
		// ruleSetEntityTodomainObj and ruleSetEntityToGroupRule, so a change to one side needs the
		// other.
		entityObj.setStartTime(LoyaltyUtil.getLocalDateTime(request.getStartTime()));
		entityObj.setStatus(request.getStatus());
		entityObj.setEndTime(LoyaltyUtil.getLocalDateTime(request.getEndTime()));
		entityObj.setCreatedBy(request.getCreatedBy());
		entityObj.setCreatedOn(request.getCreatedOn());
		LOGGER.debug("### {} {} ###", "domainObjToRuleSetEntity","Exit");
		return entityObj;
	}

	/**
	 * request.getId() must not be null, because it is dereferenced for both the identifier and the
	 * collection id.
	 */
	@Override
	public RuleSetDomain ruleSetEntityTodomainObj(com.renvazo.loyalty.model.entity.RuleSet request) {

		LOGGER.debug("### {} {} ###", "ruleSetEntityTodomainObj","Entered");
		RuleSetDomain response = new RuleSetDomain();
		response.setId(request.getId().getIdentifier());
		response.setArchive(request.getArchive());
		response.setCollectionId(request.getId().getCollectionId());
		response.setName(request.getName());
		response.setPriority(request.getPriority());
		response.setStatus(request.getStatus());
		response.setStartTime(LoyaltyUtil.getLocalDateTimeInMilliSeconds(request.getStartTime()));
		response.setEndTime(LoyaltyUtil.getLocalDateTimeInMilliSeconds(request.getEndTime()));
		response.setCreatedOn(request.getCreatedOn());
		response.setUpdatedOn(request.getUpdatedOn());
		response.setUpdatedBy(request.getUpdatedBy());
		response.setCreatedBy(request.getCreatedBy());
		LOGGER.debug("### {} {} ###", "ruleSetEntityTodomainObj","Exit");
		return response;
	}

	/**
	 * Only the key parts, priority, status and times reach the GroupRule, with the times becoming
	 * startDate and endDate; name, archive and the audit fields are left out.
	 */
	@Override
	public GroupRule ruleSetEntityToGroupRule(com.renvazo.loyalty.model.entity.RuleSet request) {
		LOGGER.debug("### {} {} ###", "ruleSetEntityToGroupRule", "Entered");
		GroupRule groupRule = new GroupRule();
		groupRule.setCollectionId(request.getId().getCollectionId());
		groupRule.setEndDate(LoyaltyUtil.getLocalDateTimeInMilliSeconds(request.getEndTime()));
		groupRule.setId(request.getId().getIdentifier());
		groupRule.setPriority(request.getPriority());
		groupRule.setStartDate(LoyaltyUtil.getLocalDateTimeInMilliSeconds(request.getStartTime()));
		groupRule.setStatus(request.getStatus());
		LOGGER.debug("### {} {} ###", "ruleSetEntityToGroupRule", "Exit");
		return groupRule;
	}

}
