package com.renvazo.core.rules.admin.model;

/**
 * Status of a group or sub rule. Only ACTIVE rules are run by the engine.
 */
public enum Status {
	ACTIVE, INACTIVE
}
