/*
 * Appends a collection's custom action configurations to a RuleSettings object in place. The
 * public method loads the collection through CommonProcess and reads its customActionTypesConfig
 * property. It parses that property as a JSON array of ActionConfiguration with the injected
 * Jackson ObjectMapper, then passes the list to the private static overload, which adds it to each
 * action type of each rule type.
 */
package com.renvazo.loyalty.rule.process;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.settings.model.ActionConfiguration;
import com.renvazo.core.rules.admin.settings.model.ActionType;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;
import com.renvazo.core.rules.admin.settings.model.RuleType;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.rules.repository.RulePropertyRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RuleRepositoryInternalHelper
{
	private static final Logger	LOGGER							= LoggerFactory.getLogger(RuleRepositoryInternalHelper.class);

	@Autowired
	public RulePropertyRepository rulePropertyRepository;
	
	@Autowired
	public RuleSetProcess ruleSetProcess;
	
	@Autowired
	public RuleProcess ruleProcess;
	
	@Autowired
	public CommonProcess commonProcess;
	
	@Autowired
	public ObjectMapper objectMapper;
	
	/**
	 * A missing property (null value) leaves ruleSettings untouched. A JSON parse failure is
	 * logged and rethrown as ECommerceException carrying the parser's message, or the method name
	 * when that message is null.
	 */
	public void setActionsFromCollectionProperty(long collectionId, RuleSettings ruleSettings) {
		Collection collection = commonProcess.getCollection(collectionId);
		String custActionStr = commonProcess.getPropertyValueByName(collection, "customActionTypesConfig");
		if(custActionStr!=null) {
			List<ActionConfiguration> actions = null;
			try {
				actions = objectMapper.readValue(custActionStr, new TypeReference<List<ActionConfiguration>>() {});
			} catch (IOException e) {
				String message = "setActionsFromCollectionProperty";
				if(e.getMessage()!=null){
					message = e.getMessage();
				}
				LOGGER.error("setActionsFromCollectionProperty", e);
				throw new ECommerceException(message);
			}
			
			// Jackson returns null for the literal JSON null, so this guard skips the merge in
			// that case.
			if(actions!=null) {
				setActionsFromCollectionProperty(ruleSettings, actions);
			}
		}
	}
	
	// Appends the custom actions to every action type of every rule type
	private static void setActionsFromCollectionProperty(RuleSettings ruleSettings, List<ActionConfiguration> actions) {
		for(RuleType ruleType:ruleSettings.getRuleTypes()) {
			for(ActionType actionType:ruleType.getActionTypes()) {
				// Arrays.asList gives a fixed-size view, so it is copied into an ArrayList before
				// addAll. Example: an action type with 1 built-in action and 2 custom ones ends
				// with 3 actions, built-ins first. The same custom ActionConfiguration instances
				// are shared by all action types.
				List<ActionConfiguration> actionConfigurations = new ArrayList<ActionConfiguration>(Arrays.asList(actionType.getActions()));
				actionConfigurations.addAll(actions);
				actionType.setActions(actionConfigurations.toArray(new ActionConfiguration[actionConfigurations.size()]));
			}
		}
	}


}
