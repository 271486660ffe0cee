package com.renvazo.core.rules.engine;

import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.core.rules.engine.model.RuleRequest;

import java.util.Set;

/**
 * Told of what the rules of a session do.
 */
public interface RuleActionListener {

	/**
	 * A rule matched these facts, before its actions are reported.
	 */
	void onSuccess(String ruleId, boolean isGroup, Object... factsSet);

	/**
	 * An action of a fired rule.
	 */
	void onActionSuccess(RuleActionInfo ruleActionInfo);

	/**
	 * A fired rule has reported all its actions.
	 */
	void onFinish(String ruleId, boolean isGroup, Set<Object> ruleFacts);

	/**
	 * Every rule has fired; called outside the engine, so what it throws reaches the caller as is.
	 */
	void onFireAllRulesFinish(RuleRequest request);
}
