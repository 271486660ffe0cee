/*
 * Provides the shared injected collaborators and common operations for rule processing, and
 * RuleProcess extends it to inherit them. Holds the engine-error translation that aborts every
 * write path on engine failure. Holds the paged listing that restricts results to one collection,
 * one rule set and unarchived rules, then applies caller filters and sorts. Also loads all
 * still-running rules of a set as engine SubRules.
 */
package com.renvazo.loyalty.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.exception.RuleNotFoundException;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.QRule;
import com.renvazo.loyalty.model.entity.Rule;
import com.renvazo.loyalty.model.exchange.response.PageableInfo;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.repository.RuleRepository;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.PredicateUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class RuleProcessHelper {

	/**
	 * Filter field name that callers use for a rule's identifier. findAll maps it onto the nested
	 * composite-id path.
	 */
	public static final String IDENTIFIER = "identifier";
	
	@Autowired
	public RuleProcessInternal ruleProcessInternal;
	/**
	 * AuthTokenHandler for authentication cross microservice call
	 */
	@Autowired
	public AuthTokenHandler authTokenHandler;
	/**
	 * MongoTemplate for DataBase interactions
	 */
	@Autowired
	public MongoTemplate mongoTemplate;
	/**
	 * RuleRepository for updating requests in database
	 */
	@Autowired
	public RuleRepository ruleRepo;
	/**
	 * RuleFactory for constructing objects of rule entity
	 */
	@Autowired
	public RuleFactory ruleFactory;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(RuleProcessHelper.class);
	
	/**
	 * ANDs the caller's fixed predicate with the predicate parsed from the filter string for Rule.
	 */
	public Predicate search(String filters, BooleanExpression compositePredicate) {

		LOGGER.debug("### {} {} ###", "search", "Entered");
		

		Predicate predicate = ExpressionUtils.allOf(
				Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Rule.class, filters)));

		return predicate;
	}



	/**
	 * Always throws, so a caller's catch block that calls this ends the operation there. The
	 * engine message is kept, the error is logged with its cause, and the rethrown exception
	 * carries the rule-engine validation code and HTTP 422.
	 */
	public void getErrorCodeForRuleEngine(ECommerceException e) {

		String message = null;
		if (e.getMessage() != null) {
			message = e.getMessage();
		}
		LOGGER.error(e.getMessage(), e);
		throw new ECommerceException(ResponseCode.ERROR_RULEENGINE_VALIDATION.getCode(), message, null,
				HttpStatus.UNPROCESSABLE_ENTITY.value());

	}
	
	/**
	 * Returns unarchived rules of the set whose end time is strictly after now, converted to
	 * engine SubRules. A rule ending exactly now is excluded, and no match gives an empty list.
	 */
	public List<SubRule> loadAllUnExpiredLiveRules(long collectionId, String ruleSetId) {
		LOGGER.debug("### {} {} ###", "loadAllUnExpiredLiveRules", "Entered", ruleSetId);

		List<SubRule> toRet = new ArrayList<>();
		
		List<Rule> rules = ruleRepo.findByIdCollectionIdAndIdRuleSetIdAndArchiveAndEndTimeGreaterThan(collectionId,
				ruleSetId, Archive.UNARCHIVED, LocalDateTime.now());

		if (rules != null && !rules.isEmpty()) {
			rules.forEach(rule -> {
				toRet.add(ruleFactory.ruleEntityToSubRule(rule));
			});
		} else
			return toRet;

		LOGGER.debug("### {} {} ###", "loadAllUnExpiredLiveRules", "Exit", rules);
		return toRet;
	}
	
	/**
	 * Pages through the unarchived rules of one collection and rule set. The request page is
	 * zero-based, and the page reported back is one-based.
	 */
	public PageableDO<RuleDomain> findAll(RuleDomain ruleDO) {

		LOGGER.debug("### {} {} ###", "findAll", "Entered", ruleDO);

		int page = ruleDO.getPage();
		int size = ruleDO.getSize();
		EcomSorts ecomSorts = ruleDO.getEcomSorts();
		// Sort fields are passed through processSortForIdentifier with "id" only when at least one
		// sort is given, because the identifier sits inside the composite id.
		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length>0) {
			ecomSorts = LoyaltyUtil.processSortForIdentifier(ecomSorts, "id");
		}
		Sort sort = PredicateUtil.getSort(Rule.class, ecomSorts);


		Page<Rule> ruleable = null;
		QRule root = QRule.rule;

		BooleanExpression compositePredicate = root.id.collectionId.eq(ruleDO.getCollectionId())
				.and(root.id.ruleSetId.eq(ruleDO.getRuleSetId()))
				.and(root.archive.eq(Archive.UNARCHIVED));
		String filters = ruleDO.getEcommFilters();
		// the identifier lives inside the composite id
		if (filters != null)
			filters = LoyaltyUtil.renameFilterField(filters, IDENTIFIER, "id.identifier");
		ruleable = ruleProcessInternal.search(filters, sort, page, size, compositePredicate);
		Iterator<Rule> iterator = ruleable.iterator();
		List<Rule> ruleEntity = LoyaltyUtil.getListFromIterator(iterator);
		// An empty page is treated as not found. Asking past the last page throws instead of
		// returning an empty list.
		if (ruleEntity.isEmpty())
			throw new RuleNotFoundException("");
		
		List<RuleDomain> response = new ArrayList<>();
		for (Rule rule : ruleEntity) {
			response.add(ruleFactory.ruleEntityTodomainObj(rule));
		}
		// Converts the zero-based page to one-based. For example, request page 0 with size 10 over
		// 25 matches reports page 1, count 10 and total 25, while page 2 reports page 3, count 5
		// and total 25.
		page = page + 1;
		int count = ruleable.getNumberOfElements();
		long totalCount = ruleable.getTotalElements();
		PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
		LOGGER.debug("### {} {} ###", "findAll", "Exit", response);
		return new PageableDO<RuleDomain>(response, pageableInfo);
	}

}
