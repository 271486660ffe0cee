package com.renvazo.core.rules.engine;

import com.renvazo.core.rules.engine.model.RuleRequest;

import java.util.Collection;

/**
 * A working memory of facts that the collection's rules are fired over.
 */
public interface RuleSession {

	void addActionListener(RuleActionListener listener);

	void insertAll(Collection<?> facts);

	/**
	 * Fires the rules over the inserted facts, reporting each fired action to the listeners, then
	 * calls their onFireAllRulesFinish. Returns the number of rules fired.
	 */
	int fireAllRules(RuleRequest request);

	void removeAll();

	/**
	 * Releases the session; calling it again does nothing.
	 */
	void endSession();
}
