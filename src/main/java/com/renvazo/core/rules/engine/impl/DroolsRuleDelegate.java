package com.renvazo.core.rules.engine.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bridge the consequences of the generated rules call.
 */
public class DroolsRuleDelegate {

	/**
	 * Adds the objects to the target, grouped by their fact type.
	 */
	public static void setMatchedObjects(Map<String, List<Object>> target, Object[] objects) {
		for (Object object : objects) {
			target.computeIfAbsent(factType(object.getClass()), k -> new ArrayList<>()).add(object);
		}
	}

	static String factType(Class<?> clazz) {
		return clazz.getSimpleName();
	}
}
