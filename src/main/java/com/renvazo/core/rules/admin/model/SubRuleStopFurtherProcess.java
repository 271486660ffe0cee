package com.renvazo.core.rules.admin.model;

/**
 * What a sub rule that fired takes away from the rules of lower priority: NEVER nothing,
 * IF_CONDITION_MATCHES the facts its condition matched, IF_STOP_CONDITION_MATCHES the facts that
 * match its stop condition, ALWAYS every fact of the session.
 */
public enum SubRuleStopFurtherProcess {
	NEVER, ALWAYS, IF_CONDITION_MATCHES, IF_STOP_CONDITION_MATCHES
}
