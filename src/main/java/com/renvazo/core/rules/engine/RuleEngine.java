package com.renvazo.core.rules.engine;

/**
 * Runs the live rules of a collection. The compiled rules are cached per collection and rebuilt
 * when the collection's rules change.
 */
public interface RuleEngine {

	/**
	 * A new session over the collection's live rules, for one caller only.
	 */
	RuleSession getRuleSession(long collectionId);

	/**
	 * Drops the collection's compiled rules; the next session rebuilds them.
	 */
	void clearCache(long collectionId);
}
