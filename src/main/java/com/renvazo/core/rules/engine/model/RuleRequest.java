package com.renvazo.core.rules.engine.model;

import java.io.Serializable;

/**
 * One run of the rules: the rule type to run, the process mode, and the time the rules' validity
 * windows are judged at (previewTime when given, else now). It is itself a fact of the session.
 */
public class RuleRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int ruleType;

	private final ProcessMode processMode;

	private final long previewTime;

	private final long effectiveTime;

	public RuleRequest(int ruleType, ProcessMode processMode, long previewTime) {
		this.ruleType = ruleType;
		this.processMode = processMode;
		this.previewTime = previewTime;
		this.effectiveTime = previewTime > 0 ? previewTime : System.currentTimeMillis();
	}

	public int getRuleType() {
		return ruleType;
	}

	public ProcessMode getProcessMode() {
		return processMode;
	}

	public long getPreviewTime() {
		return previewTime;
	}

	public long getEffectiveTime() {
		return effectiveTime;
	}
}
