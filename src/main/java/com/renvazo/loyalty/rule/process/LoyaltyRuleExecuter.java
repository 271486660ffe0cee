/*
 * Runs a collection's rule session over the request's events and hands the reported actions to a
 * LoyaltyActionExecutor. The executer registers itself as the session's listener: onActionSuccess
 * queues each successful action, and onFireAllRulesFinish runs the queue, so rewards are applied
 * after firing rather than per match. All steps read and write one LoyaltyRewardsDO, which
 * executeRules returns.
 */
package com.renvazo.loyalty.rule.process;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.engine.RuleActionListener;
import com.renvazo.core.rules.engine.RuleSession;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.core.rules.engine.model.RuleRequest;
import com.renvazo.loyalty.action.model.CustomEvent;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.process.RuleProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoyaltyRuleExecuter implements RuleActionListener {
	private static final Logger LOGGER  = LoggerFactory.getLogger(LoyaltyRuleExecuter.class);
	
	private LoyaltyRewardsDO loyaltyRewardsDO;
	
	private LoyaltyActionExecutor loyaltyActionExecutor;
	
	public LoyaltyRuleExecuter(final LoyaltyRewardsDO loyaltyRewardsDO, final RuleProcess ruleProcess) {
		this.loyaltyRewardsDO = loyaltyRewardsDO;
		loyaltyActionExecutor = new LoyaltyActionExecutor(this.loyaltyRewardsDO, ruleProcess);
	}
	
	/**
	 * No session is created when the request has no items or the DO has no rule engine, and the DO
	 * is then returned untouched. A business exception propagates after endSession, while other
	 * runtime failures null the response and still return the DO.
	 */
	public LoyaltyRewardsDO executeRules(final long collectionId, final long previewTime, final JsonNode loyaltyUser) {
		RuleSession ruleSession = null;
		
		try {
			if (null != loyaltyRewardsDO.getLoyaltyRewardsRequest().getItems()) {
				ruleSession = createRuleSession(collectionId);
				
				if (ruleSession != null) {
					ruleSession.addActionListener(this);
					processRuleTypes(ruleSession, previewTime, loyaltyUser);
				}
			}
		}
		catch (ECommerceException eCommerceException) {
			if(ruleSession != null) {
				ruleSession.endSession();
			}
			throw eCommerceException;
		}
		
		catch (RuntimeException runtimeException) {
			loyaltyRewardsDO.setLoyaltyRewardsResponse(null);
			LOGGER.error(runtimeException.getMessage(), runtimeException);
		}
		finally {
			if (ruleSession != null) {
				ruleSession.endSession();
			}
		}
		
		return loyaltyRewardsDO;
	}

	@Override
	public void onSuccess(final String ruleId, final boolean isGroup, final Object... factsSet) {
		// do nothing for now
	}

	@Override
	public void onActionSuccess(final RuleActionInfo ruleActionInfo) {
		loyaltyActionExecutor.addAction(ruleActionInfo);
	}
	
	@Override
	public void onFinish(final String ruleId, final boolean isGroup, final Set<Object> ruleFacts) {
	}

	@Override
	public void onFireAllRulesFinish(final RuleRequest request) {
		loyaltyActionExecutor.performActions(request);
	}
	
	/**
	 * Returns null when the DO or its engine is missing, which executeRules treats as nothing to
	 * run.
	 */
	private RuleSession createRuleSession(final long collectionId) {
		RuleSession toRet = null;
		if (loyaltyRewardsDO != null) {
			if (loyaltyRewardsDO.getRuleEngine() != null) {
				toRet = loyaltyRewardsDO.getRuleEngine().getRuleSession(collectionId);
			}
		}

		return toRet;
	}
	
	/**
	 * The order matters: facts are inserted, actions left from an earlier firing are cleared,
	 * rules fire, and then the session's removeAll runs.
	 */
	private void processRuleTypes(final RuleSession ruleSession, final long previewTime, final JsonNode loyaltyUser) {
		
		final List<Object> ruleObjects = getRuleFacts(loyaltyUser);

		ruleSession.insertAll(ruleObjects);

		final RuleRequest ruleRequest = new RuleRequest(1, loyaltyRewardsDO.getProcessMode(), previewTime);
		loyaltyActionExecutor.clearRuleActionItems();
		ruleSession.fireAllRules(ruleRequest);
		ruleSession.removeAll();
	}
	
	
	@SuppressWarnings("unchecked")
	private List<Object> getRuleFacts(final JsonNode loyaltyUser){
		final List<Object> ruleObjects =  new ArrayList<>();
		
		final Map<String, List<JsonNode>>  items = loyaltyRewardsDO.getLoyaltyRewardsRequest().getItems();
		for (final Entry<String, List<JsonNode>> entry : items.entrySet()) { 
			for(final JsonNode event : entry.getValue()) {
				((ObjectNode)event).set("loyalty", loyaltyUser);
				ruleObjects.add(new CustomEvent().setEvent(event));
			}
		}
		
		loyaltyRewardsDO.setRewardObjects(ruleObjects);
		
		return ruleObjects;
	}

}
