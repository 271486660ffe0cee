package com.renvazo.core.rules.engine.model;

/**
 * How the actions of fired rules are run: APPLY stores their results, DISPLAY only computes them.
 */
public enum ProcessMode {
	PROCESS_MODE_APPLY, PROCESS_MODE_DISPLAY
}
