/*
 * Collects the actions a rule engine reports while it fires and runs them afterwards against one
 * shared LoyaltyRewardsDO. addAction merges reports by rule id and action index. performActions
 * then loads the named rules in one call, and for each item builds a RuleActionInfo, stores it on
 * the DO and passes the DO to a RewardProcessor resolved from the item's class name. Items stay in
 * place until clearRuleActionItems runs.
 */
package com.renvazo.loyalty.rule.process;

import com.renvazo.core.ApplicationContextProvider;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.settings.model.ActionItem;
import com.renvazo.core.rules.engine.impl.DroolsRuleDelegate;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.core.rules.engine.model.RuleRequest;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.process.RuleProcess;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;

public class LoyaltyActionExecutor {
	private static final Logger LOGGER  = LoggerFactory.getLogger(LoyaltyActionExecutor.class);
	
	/**
	 * Maps rule id, then action index, to an item; LinkedHashMap at both levels keeps the order in
	 * which actions were first reported.
	 */
	private Map<String, Map<Integer, ActionItem>> ruleActionItems;
	
	private LoyaltyRewardsDO loyaltyRewardsDO;
	
	private RuleProcess ruleProcess;
	
	public LoyaltyActionExecutor(final LoyaltyRewardsDO loyaltyRewardsDO, final RuleProcess ruleProcess) {
		this.loyaltyRewardsDO = loyaltyRewardsDO;
		this.ruleProcess = ruleProcess;
		this.ruleActionItems = new LinkedHashMap<>();
	}
	
	public void clearRuleActionItems() {
		this.ruleActionItems.clear();
	}
	
	/**
	 * With no collected actions it returns without looking up rules; otherwise all of one rule's
	 * items run before the next rule's, with rules taken in first-report order.
	 */
	public void performActions(final RuleRequest ruleRequest) {
		final Set<String> ruleIds = ruleActionItems.keySet();
		if(!ruleIds.isEmpty()) {
			final Map<String, RuleDomain> rules = ruleProcess.findAllRulesByIds(loyaltyRewardsDO.getCollectionId(), ruleIds);

			for(final Entry<String, Map<Integer, ActionItem>> entry : ruleActionItems.entrySet()) {
				final Map<Integer, ActionItem> tempruleActionItems = entry.getValue();
				for(final Entry<Integer, ActionItem> ruleActionItem : tempruleActionItems.entrySet()) {
					performAction(ruleRequest, rules, entry, ruleActionItem);
				}
			}
		}
	}

	private void performAction(final RuleRequest ruleRequest, final Map<String, RuleDomain> rules,
			final Entry<String, Map<Integer, ActionItem>> entry, final Entry<Integer, ActionItem> ruleActionItem) {
		try {
			final RuleActionInfo ruleActionInfo = getRuleActionInfo(ruleActionItem.getValue(), ruleRequest);
			// Processors read the current action from the DO, so it is set before applyAction;
			// each action overwrites the one before it.
			loyaltyRewardsDO.setRuleActionInfo(ruleActionInfo);

			final RewardProcessor rewardProcessor = getClassInstance(ruleActionInfo.getClassName());

			if (rewardProcessor != null) {
				final RuleDomain rule = rules.get(entry.getKey());
				rewardProcessor.applyAction(loyaltyRewardsDO, rule);
			}

		} 
		catch (ECommerceException eCommerceException) {
			// A business exception stops the remaining actions and reaches the caller.
			throw eCommerceException;
		}
		catch (RuntimeException runtimeException) {
			// Any other runtime failure, such as a class cast in getClassInstance, clears the
			// response and is logged, and the loop goes on with the next action.
			loyaltyRewardsDO.setLoyaltyRewardsResponse(null);
			LOGGER.error(runtimeException.getMessage(), runtimeException);
		}
	}


	/**
	 * Copies the item's fields and its fact set, as an array, into a new RuleActionInfo. Stop
	 * facts, when present, are passed to DroolsRuleDelegate.setMatchedObjects with the info's
	 * removed objects and added to its stop facts.
	 */
	private static RuleActionInfo getRuleActionInfo(final ActionItem actionItem, final RuleRequest ruleRequest) {
		final  Set<Object> actionFacts = actionItem.getFacts();
		final Object[] objects = actionFacts.toArray(new Object[actionFacts.size()]);
		final RuleActionInfo ruleActionInfo = new RuleActionInfo(ruleRequest, actionItem.getRuleId(), actionItem.getGroupId(), actionItem.getActionIndex(), actionItem.getClassName(), actionItem.getFormulaResult(), objects);

		//Stop Facts
		final Set<Object> stopFacts = actionItem.getStopFacts();
		if(stopFacts != null && !stopFacts.isEmpty()) {
			final Object[] stopObjects = stopFacts.toArray(new Object[stopFacts.size()]); 
			DroolsRuleDelegate.setMatchedObjects(ruleActionInfo.getRemovedObjects(), stopObjects);
			ruleActionInfo.getStopFacts().addAll(stopFacts);
		}

		return ruleActionInfo;
	}
	
	/**
	 * The first report for a rule id and index fixes groupId, className and formulaResult; later
	 * reports for that pair only add facts and stop facts. Facts merge as a set, so a fact
	 * reported twice is kept once, judged by equals.
	 */
	public void addAction(final RuleActionInfo ruleActionInfo) {
		final String ruleId = ruleActionInfo.getRuleId();
		Map<Integer, ActionItem> tempRuleActionItems = this.ruleActionItems.get(ruleId);
		if(tempRuleActionItems == null) {
			tempRuleActionItems = new LinkedHashMap<>();
			this.ruleActionItems.put(ruleId, tempRuleActionItems);
		}

		final int index = ruleActionInfo.getActionIndex();
		ActionItem actionItem = tempRuleActionItems.get(index);
		if(actionItem == null) {
			actionItem = new ActionItem();
			actionItem.setRuleId(ruleActionInfo.getRuleId());
			actionItem.setGroupId(ruleActionInfo.getGroupId());
			actionItem.setActionIndex(ruleActionInfo.getActionIndex());
			actionItem.setClassName(ruleActionInfo.getClassName());
			actionItem.setFormulaResult(ruleActionInfo.getFormulaResult());
			tempRuleActionItems.put(index, actionItem);
		}

		final Set<Object> facts = new HashSet<>();
		facts.addAll(Arrays.asList(ruleActionInfo.getObjects()));
		actionItem.getFacts().addAll(facts);
		actionItem.getStopFacts().addAll(ruleActionInfo.getStopFacts());
	}
	
	/**
	 * Looks up a Spring bean of the named class first. If that lookup fails or the class cannot be
	 * loaded, it falls back to the no-argument constructor. Returns null for a null name or when
	 * both attempts fail, and performAction then skips the action.
	 */
	private static RewardProcessor getClassInstance(final String clazzName) {
		RewardProcessor rewardProcessor = null;
		try {
			if (clazzName != null) {
				rewardProcessor = (RewardProcessor) ApplicationContextProvider.getBean(Class.forName(clazzName));
			}
		}
		catch (BeansException | ClassNotFoundException beansException) {
			LOGGER.debug("getClassInstance", beansException);

			try {
				if (clazzName != null) {
					rewardProcessor = (RewardProcessor) Class.forName(clazzName).newInstance();
				}
			} catch (InstantiationException | IllegalAccessException | ClassNotFoundException exception) {
				LOGGER.debug("getClassInstance", exception);
			}
		} 
		
		return rewardProcessor;
	}

}
