/*
 * Performs repository queries and message publishing that RuleProcess and RuleProcessHelper call
 * into through their ruleProcessInternal field. Handles predicate-based paged search, bulk lookup
 * by identifier, and an optional cache-related message to other services after rule updates.
 */
package com.renvazo.loyalty.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.event.Message;
import com.renvazo.loyalty.factory.RuleFactory;
import com.renvazo.loyalty.message.AsynControllerMessage;
import com.renvazo.loyalty.message.LoyaltyMessageSender;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.QRule;
import com.renvazo.loyalty.model.entity.Rule;
import com.renvazo.loyalty.repository.RuleRepository;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;
import com.renvazo.loyalty.util.PredicateUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class RuleProcessInternal {

	private static final Logger LOGGER = LoggerFactory.getLogger(RuleProcessInternal.class);
	@Autowired
	private RuleRepository ruleRepository;
	@Autowired
	public RuleFactory ruleFactory;
	
	/**
	 * Optional bean. When no sender is configured, publishMessage does nothing beyond logging.
	 */
	@Autowired(required = false)
	protected LoyaltyMessageSender messageSender;
	

	/**
	 * Uses the sort when one is given. Otherwise results come back in repository order.
	 * PageRequest.of rejects a negative page or a size below one with IllegalArgumentException.
	 */
	public Page<Rule> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {

		LOGGER.debug("### {} {} ###", "search", "Entered");

		Pageable pageable = null;
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}

		Predicate predicate = ExpressionUtils
				.allOf(Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Rule.class, filters)));

		LOGGER.debug("### {} {} ###", "search", "Exit");
		return ruleRepository.findAll(predicate, pageable);
	}
	
	public Map<String, RuleDomain> findAllRulesByIds(long collectionId, Set<String> ruleIds) {
		LOGGER.debug("### {} {} ###", "findAllRulesByIds", "Entered");
		QRule root = QRule.rule;

		// No archive condition is applied, so archived rules with a matching identifier are
		// returned too. Identifiers not found are simply absent from the map.
		BooleanExpression predicate = root.id.collectionId.eq(collectionId).and(root.id.identifier.in(ruleIds));
		Iterable<Rule> ruleIterable = ruleRepository.findAll(predicate);
		Map<String, RuleDomain> toRet = new HashMap<>();
		if (ruleIterable != null) {
			List<Rule> rulesEntity = LoyaltyUtil.getListFromIterator(ruleIterable.iterator());
			for (Rule rule : rulesEntity) {
				// Keyed by the bare identifier. Since the query does not fix the rule set, two
				// rules with the same identifier in different sets would leave only the last one
				// read.
				toRet.put(rule.getId().getIdentifier(), ruleFactory.ruleEntityTodomainObj(rule));
			}

		}
		LOGGER.debug("### {} {} ###", "findAllRulesByIds", "Exit");

		return toRet;
	}
	
	public void publishMessage(long collectionId, String authToken, String messageType,
			AsynControllerMessage asynControllerMessage) {
		LOGGER.debug("### {} {} ###", "publishMessage", "Entered");
		// The message carries the collection id as text, the caller's auth token, the message type
		// and the payload. It is routed with the key built for "rule.update".
		if (messageSender != null)
			messageSender.send(new Message().setMessageType(messageType).setAuthToken(authToken)
					.setCollectionId(String.valueOf(collectionId)).setPayload(asynControllerMessage), null,
					LoyaltyUtilInternal.getRoutingKey("rule.update"), null);

		LOGGER.debug("### {} {} ###", "publishMessage", "Exit");
	}
}
