/*
 * Checks a rule-create request, then rewrites parts of its rule before it moves on. preProcess
 * runs the checks in order: collection, locale, rule set, name, dates inside the rule set window,
 * descriptions, messages, action names, stop condition, condition data, event and actions. The
 * explicit checks throw ValidateException with a rule response code. The event found is held in
 * the loyaltyEvent field so setActionParams, reached through isValidActions and isValidAction, can
 * copy its properties into each action. setDefaultValues then puts an event id check at the head
 * of the condition tree.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.rules.admin.model.ActionParam;
import com.renvazo.core.rules.admin.model.Condition;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.RuleResponseCode;
import com.renvazo.loyalty.exception.LoyaltyRewardNotFoundException;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.entity.LoyaltyEventProperty;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.process.LoyaltyRewardProcess;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.repository.LoyaltyEventRepository;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.RequestDataValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Validator class for "Rule Create" related inputModel and request parameters
 * 
 *
 */
@Component
public class CreateRuleValidator implements ValidatorComponent {

	@Autowired
	private CommonProcess commonProcess;

	@Autowired
	private RuleSetProcess ruleSetProcess;

	@Autowired
	private LoyaltyEventRepository eventsRepository;

	@Autowired
	private LoyaltyRewardProcess rewardsProcess;

	/**
	 * Written by preProcess and read by setActionParams in the same call; preProcess is
	 * synchronized so requests sharing this component cannot swap events between those two steps.
	 */
	private LoyaltyEvent loyaltyEvent;

	@Override
	public synchronized void preProcess(InputModel model) {

		RuleRequest request = ((RuleRequest) model);
		Rule rule = request.getRequest();
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		LoyaltyUtil.validateLocale(request.getLocale());
		commonProcess.getCollection(request.getCollectionId());
		// The rule set returned here supplies the start and end times that the rule's own dates
		// must fall within.
		RuleSetDomain ruleSet = ruleSetProcess.isRuleSetAvailable(request.getRuleSetId(), request.getCollectionId());
		if (!RequestDataValidator.isValidName(rule.getName())) {
			throw new ValidateException(RuleResponseCode.RULE_INVALID_NAME.getCode());
		}
		if (!RequestDataValidator.isValidDate(rule.getStartTime(), rule.getEndTime())) {
			throw new ValidateException(RuleResponseCode.RULE_INVALID_DATE.getCode());
		}
		if (!RequestDataValidator.isValidDateRange(ruleSet.getStartTime(), ruleSet.getEndTime(), rule.getStartTime(),
				rule.getEndTime())) {
			throw new ValidateException(RuleResponseCode.RULE_INVALID_DATE_RANGE.getCode());
		}
		if (!RequestDataValidator.isValidOptionalDescription(rule.getRuleInformation())) {
			throw new ValidateException(RuleResponseCode.RULE_INVALID_DESCRIPTION.getCode());
		}
		if (!RequestDataValidator.isValidRuleMessage(rule.getRuleInformation())) {
			throw new ValidateException(RuleResponseCode.RULE_INVALID_MESSAGE.getCode());
		}
		if (!RequestDataValidator.isValidActionName(rule.getActions())) {
			throw new ValidateException(RuleResponseCode.RULE_INVALID_ACTION_NAME.getCode());
		}
		// Condition configuration is checked only for stop modes other than NEVER and ALWAYS.
		if (isValidStopCond(rule.getStopFurtherProcessing())) {
			if (!RequestDataValidator.isValidCondConfig(rule.getStopFurtherProcessing(), rule.getConditionData(),
					rule.getStopConditionData())) {
				throw new ValidateException(RuleResponseCode.RULE_INVALID_CONDITION_DATA_MISSED.getCode());
			}
		}
		// Only one tree is validated: the main condition data if present, else the stop condition
		// data; a status is required only when both are null.
		if (rule.getConditionData() != null) {
			ConditionValidator.isValidConditionData(rule.getConditionData());
		} else if (rule.getStopConditionData() != null) {
			ConditionValidator.isValidConditionData(rule.getStopConditionData());
		} else if (rule.getStatus() == null) {
			throw new ValidateException(RuleResponseCode.RULE_INVALID_STATUS.getCode());
		}
		RequestDataValidator.isValidDescriptionLocales(rule.getRuleInformation());
		// String.valueOf turns a null event into the text "null", so the lookup still runs with
		// that name.
		String eventName = String.valueOf(rule.getEvent());
		// Must come before isValidActions, since setActionParams reads the event stored here.
		loyaltyEvent = RequestDataValidator.isEventAvailable(eventsRepository, request.getCollectionId(), eventName);
		isValidActions(request.getCollectionId(), rule);
		// The condition tree is rewritten only once every check above has passed.
		setDefaultValues(rule);
	}

	/**
	 * Compares the count of distinct reward types with the count the reward process returns for
	 * the collection; for example gold, gold and silver give a set of 2, so a result of 1 throws.
	 * Null or empty actions skip the lookup.
	 */
	private void isValidActions(long collectionId, Rule rule) {

		if (rule.getActions() != null && rule.getActions().length > 0) {
			List<String> rewards = isValidAction(rule);
			Set<String> rewardCheck = new HashSet<>(rewards);
			long result = rewardsProcess.getLoyaltyRewardsByTypes(collectionId, rewardCheck);
			if (rewardCheck.size() != result) {
				throw new LoyaltyRewardNotFoundException("");
			}
		}
	}

	/**
	 * Per action: checks localized descriptions when present, requires and checks a class name,
	 * gathers non-null reward types with duplicates kept, and fills params from the event.
	 */
	private List<String> isValidAction(Rule rule) {
		List<String> rewards = new ArrayList<>();
		for (RuleAction action : rule.getActions()) {
			if (action.getRuleInformation() != null) {
				RequestDataValidator.isValidDescriptionLocales(action.getRuleInformation());
			}
			if (action.getClassName() == null) {
				throw new ValidateException(RuleResponseCode.RULE_ACTION_CLASS_NAME_INVALID.getCode());
			} else {
				LoyaltyUtil.isValidClassName(action.getClassName());
			}
			if (action.getRewardType() != null) {
				rewards.add(action.getRewardType());
			}
			setActionParams(action);
		}
		return rewards;
	}

	/**
	 * One param per event property, named by its value; with no event or no properties the
	 * action's params are left as they were.
	 */
	private void setActionParams(RuleAction action) {

		List<ActionParam> actionParams = new ArrayList<>();
		if (loyaltyEvent != null && loyaltyEvent.getEventProperty() != null) {
			for (LoyaltyEventProperty property : loyaltyEvent.getEventProperty()) {
				ActionParam actionParam = new ActionParam();
				actionParam.setName(property.getValue());
				actionParam.setType(property.getType().getType());
				actionParams.add(actionParam);
			}
			action.setParams(actionParams);
		}
	}

	private static boolean isValidStopCond(SubRuleStopFurtherProcess subRuleStopFurtherProcess) {

		return !subRuleStopFurtherProcess.equals(SubRuleStopFurtherProcess.NEVER)
				&& !subRuleStopFurtherProcess.equals(SubRuleStopFurtherProcess.ALWAYS);

	}

	/**
	 * For NEVER, any stop condition data sent with the request is discarded.
	 */
	private static void setDefaultValues(Rule rule) {

		Condition condition = setEventValueInCondition(rule);
		rule.setConditionData(condition);
		if (rule.getStopFurtherProcessing().equals(SubRuleStopFurtherProcess.NEVER)) {
			rule.setStopConditionData(null);
		}
	}

	/**
	 * Puts an eventId equal check on the rule's event first in the condition tree. Any root but AND
	 * is wrapped, for example OR(a, b) becomes AND(event, OR(a, b)), so an OR cannot skip the event
	 * check and a NOT cannot negate it. An AND root gets the check prepended: AND(a, b) becomes
	 * AND(event, a, b). A missing condition becomes AND(event).
	 */
	private static Condition setEventValueInCondition(Rule rule) {

		Condition condition = rule.getConditionData();
		if (condition == null) {
			condition = new Condition();
			condition.setLogicalOperator("AND");
		}
		Condition eventCondition = new Condition();
		eventCondition.setObject("customEvent");
		eventCondition.setOperand("eventId");
		eventCondition.setOperator("equal");
		eventCondition.setType(("String"));
		
		
		eventCondition.setValue(rule.getEvent());

		List<Condition> conditionArrayList = new ArrayList<>();
		conditionArrayList.add(eventCondition);

		if (!"AND".equals(condition.getLogicalOperator())) {

			Condition conditionData = new Condition();
			conditionData.setLogicalOperator("AND");
			if (rule.getConditionData() != null) {
				conditionArrayList.add(rule.getConditionData());
			}

			conditionData.setConditions(conditionArrayList.toArray(new Condition[conditionArrayList.size()]));
			condition = conditionData;

		} else {
			Condition[] conditions = condition.getConditions();
			if (conditions != null) {
				conditionArrayList.addAll(new ArrayList<>(Arrays.asList(conditions)));
			}
			// The rule's AND node is changed in place, so it now holds the event check as its
			// first child.
			condition.setConditions(conditionArrayList.toArray(new Condition[conditionArrayList.size()]));
		}
		return condition;
	}

}
