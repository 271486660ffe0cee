/*
 * Writes the result of a rule action's formula into a named property of a user's rewards bank.
 * applyRewards finds the current action and the loyalty user, then takes the property name from
 * the action parameters and the formula result from the rule action info.
 * updateRewardsBankProperty overwrites every property with that name or appends a new one. The
 * bank is saved through loyaltyRepository only in apply mode and is always set back on the rewards
 * object.
 */
package com.renvazo.loyalty.action;

import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.util.LoyaltyActionUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * <p>Class represents model class for update rewards bank property action process service.</p>
 */
@Component
@SuppressWarnings("unused")
public class UpdateRewardsBankPropertyAction extends CommonActionProcess {
		
	@RuleFieldAnnotation(exclude = 31)
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateRewardsBankPropertyAction.class);

	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_PROPERTY_NAME = "propertyName";

	/**
	 * Applying reward
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
				
		Map<String, Object> itemParams = null;
		String formulaResult = null;
		String propertyName = null;
		
		RuleActionInfo ruleActionInfo = loyaltyRewardsDO.getRuleActionInfo();
		// The action index must be within the rule's actions array, since it is used before the
		// null checks below.
		RuleAction currentRuleAction = rule.getActions()[ruleActionInfo.getActionIndex()];
		
		JSONObject customEvent = LoyaltyActionUtil.getCustomEventToJSONObject(loyaltyRewardsDO);
		loyaltyRewardsDO.setUserId(LoyaltyActionUtil.getLoyaltyUserId(loyaltyRewardsDO, customEvent));
		
		if(currentRuleAction == null || customEvent==null || loyaltyRewardsDO.getUserId() == null) 
			return;
		
		itemParams = LoyaltyActionUtil.getActionItemParamMap(currentRuleAction);
		// The formula result is turned into text with String.valueOf, so the property always
		// stores a string; a result of 12.5 is stored as "12.5".
		formulaResult = String.valueOf(ruleActionInfo.getFormulaResult());
		propertyName = (String) itemParams.get(CONST_PROPERTY_NAME);
		
		Loyalty rewardsBank = getRewardsBank(loyaltyRewardsDO);
		// Only a missing bank or property name stops the update; the formula result itself is not
		// checked.
		if(rewardsBank == null || propertyName==null)
			return;
		
		updateRewardsBankProperty(rewardsBank, propertyName, formulaResult);
		if(loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
			rewardsBank = loyaltyRepository.updateLoyalty(rewardsBank);
		}
		setRewardsBank(loyaltyRewardsDO, rewardsBank);	
		
	}
	
	/**
	 * Getting reward
	 */
	@Override
	public void getRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		LOGGER.debug("### {} {} ###", "getRewards", "Entered");
		applyRewards(loyaltyRewardsDO, rule);
		LOGGER.debug("### {} {} ###", "getRewards", "Exit");
	}
	
	/**
	 * Updates rewards bank property
	 * @param rewardsBank Rewards bank
	 * @param propertyName Property name
	 * @param propertyValue Property value
	 */
	private void updateRewardsBankProperty(Loyalty rewardsBank, String propertyName, String propertyValue) {
		boolean isPropertyAvailable = false;
		// Creating the list first lets the append below work on a bank that had no properties.
		if(rewardsBank.getProperties()==null) {
			rewardsBank.setProperties(new ArrayList<>());
		}
		for(LoyaltyProperty property : rewardsBank.getProperties()) {
			// The loop does not stop at the first match, so every property sharing the name
			// receives the new value.
			if(propertyName.equals(property.getName())) {
				property.setValue(propertyValue);
				isPropertyAvailable = true;
			}
		}
		if(!isPropertyAvailable) {
			// A name that is not yet present is added as a new property, with the constructor's
			// third argument set to true.
			rewardsBank.getProperties().add(new LoyaltyProperty(propertyName, propertyValue, true));
		}
	}
}
