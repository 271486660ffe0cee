/*
 * Wraps one KieSession over a shared rule base, with its own delegate holding the listeners.
 * Callers register listeners, insert facts, and call fireAllRules, which adds the request, fires
 * and then notifies each listener. removeAll clears facts for reuse, and endSession disposes the
 * session once.
 */
package com.renvazo.core.rules.engine.impl;

import com.renvazo.core.rules.engine.RuleActionListener;
import com.renvazo.core.rules.engine.RuleSession;
import com.renvazo.core.rules.engine.model.RuleRequest;

import java.util.ArrayList;
import java.util.Collection;

import org.kie.api.KieBase;
import org.kie.api.runtime.KieSession;
import org.kie.api.runtime.rule.FactHandle;

/**
 * A stateful session over a collection's compiled rules, for one caller.
 */
public class DroolsRuleSession implements RuleSession {

	private final KieSession kieSession;

	private final DroolsRuleDelegate delegate = new DroolsRuleDelegate();

	private boolean ended;

	public DroolsRuleSession(KieBase kieBase) {
		kieSession = kieBase.newKieSession();
		// The delegate global is set only when some package declares a global; a base built from
		// no DRL declares none.
		if (kieBase.getKiePackages().stream().anyMatch(kiePackage -> !kiePackage.getGlobalVariables().isEmpty())) {
			kieSession.setGlobal("delegate", delegate);
		}
	}

	@Override
	public void addActionListener(RuleActionListener listener) {
		delegate.addListener(listener);
	}

	@Override
	public void insertAll(Collection<?> facts) {
		facts.forEach(kieSession::insert);
	}

	@Override
	public int fireAllRules(RuleRequest request) {
		// The request stays a fact after firing until removeAll deletes it.
		kieSession.insert(request);
		int fired = kieSession.fireAllRules();
		for (RuleActionListener listener : delegate.getListeners()) {
			listener.onFireAllRulesFinish(request);
		}
		return fired;
	}

	@Override
	public void removeAll() {
		// Handles are copied first so deleting does not disturb the collection being iterated.
		for (FactHandle handle : new ArrayList<FactHandle>(kieSession.getFactHandles())) {
			kieSession.delete(handle);
		}
	}

	@Override
	public void endSession() {
		// The flag makes repeat calls do nothing.
		if (!ended) {
			ended = true;
			kieSession.dispose();
		}
	}
}
