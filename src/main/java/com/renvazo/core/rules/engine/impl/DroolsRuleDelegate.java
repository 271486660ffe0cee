package com.renvazo.core.rules.engine.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.core.rules.annotation.RuleClassAnnotation;
import com.renvazo.core.rules.engine.RuleActionListener;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.core.rules.engine.model.RuleRequest;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.kie.api.runtime.rule.RuleContext;
import org.mvel2.MVEL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The bridge the consequences of the generated rules call (the global "delegate" of a session):
 * it opens groups, evaluates the formulas of a fired rule's actions, marks the facts the rule stops
 * and reports all of it to the session's listeners.
 * <p>
 * A formula is an MVEL expression. Its variables are the matched fact under its type name (e.g.
 * customEvent), the fact's properties, and the top-level values of a JSON property (e.g. the
 * event's orderInfo), numbers read as BigDecimal; decimal literals such as 0.1 are exact.
 */
public class DroolsRuleDelegate {

	private static final Logger LOGGER = LoggerFactory.getLogger(DroolsRuleDelegate.class);

	private static final Map<String, Serializable> FORMULAS = new ConcurrentHashMap<>();

	private static final Pattern STRING_OR_DECIMAL = Pattern.compile("(\"(?:\\\\.|[^\"\\\\])*\"|'(?:\\\\.|[^'\\\\])*')|(?<![\\w.$])(\\d+\\.\\d+)(?![\\w.])");

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS);

	private final List<RuleActionListener> listeners = new ArrayList<>();

	public void addListener(RuleActionListener listener) {
		listeners.add(listener);
	}

	public List<RuleActionListener> getListeners() {
		return listeners;
	}

	/**
	 * Called by a group rule whose time window holds: lets the group's sub rules fire.
	 */
	public void openGroup(RuleContext kcontext, String groupId) {
		kcontext.getKieRuntime().insert(new GroupGate(groupId));
		for (RuleActionListener listener : listeners) {
			listener.onSuccess(groupId, true);
			listener.onFinish(groupId, true, Collections.emptySet());
		}
	}

	/**
	 * Called by a sub rule for each fact it matched: stops the facts its mode names for the rules of
	 * lower salience, then reports each action with its formula result.
	 */
	public void fire(RuleContext kcontext, RuleRequest request, String ruleId, String groupId, int salience,
			String stopMode, Object fact, Collection<?> stopCandidates, String[] classNames, String[] formulas) {
		LOGGER.debug("### {} {} ###", "fire", ruleId);
		Set<Object> stopFacts = new LinkedHashSet<>();
		switch (SubRuleStopFurtherProcess.valueOf(stopMode)) {
		case ALWAYS:
			kcontext.getKieRuntime().insert(new StopMark(null, salience));
			stopFacts.addAll(kcontext.getKieRuntime().getObjects(o -> !(o instanceof GroupGate
					|| o instanceof StopMark || o instanceof RuleRequest)));
			break;
		case IF_CONDITION_MATCHES:
			stopFacts.add(fact);
			break;
		case IF_STOP_CONDITION_MATCHES:
			stopFacts.addAll(stopCandidates);
			break;
		default:
			break;
		}
		if (!SubRuleStopFurtherProcess.ALWAYS.name().equals(stopMode)) {
			stopFacts.forEach(stopFact -> kcontext.getKieRuntime().insert(new StopMark(stopFact, salience)));
		}
		listeners.forEach(listener -> listener.onSuccess(ruleId, false, fact));
		Map<String, Object> variables = null;
		for (int index = 0; index < classNames.length; index++) {
			Object formulaResult = null;
			if (formulas[index] != null && !formulas[index].trim().isEmpty()) {
				variables = variables == null ? variables(fact) : variables;
				formulaResult = MVEL.executeExpression(compileFormula(formulas[index]), new HashMap<>(variables));
			}
			RuleActionInfo ruleActionInfo = new RuleActionInfo(request, ruleId, groupId, index, classNames[index],
					formulaResult, fact);
			setMatchedObjects(ruleActionInfo.getRemovedObjects(), stopFacts.toArray());
			ruleActionInfo.getStopFacts().addAll(stopFacts);
			listeners.forEach(listener -> listener.onActionSuccess(ruleActionInfo));
		}
		Set<Object> ruleFacts = new LinkedHashSet<>(Collections.singleton(fact));
		listeners.forEach(listener -> listener.onFinish(ruleId, false, ruleFacts));
	}

	/**
	 * Compiles a formula once; a formula that does not compile is an ECommerceException.
	 */
	public static Serializable compileFormula(String formula) {
		return FORMULAS.computeIfAbsent(formula, text -> {
			try {
				return MVEL.compileExpression(exactDecimals(text));
			} catch (RuntimeException exception) {
				throw new ECommerceException("Formula '" + text + "' does not compile: " + exception.getMessage());
			}
		});
	}

	private static String exactDecimals(String formula) {
		Matcher matcher = STRING_OR_DECIMAL.matcher(formula);
		StringBuffer toRet = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(toRet, Matcher.quoteReplacement(matcher.group(1) != null ? matcher.group(1) : matcher.group(2) + "B"));
		}
		return matcher.appendTail(toRet).toString();
	}

	private static Map<String, Object> variables(Object fact) {
		Map<String, Object> variables = new HashMap<>();
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(fact.getClass(), Object.class).getPropertyDescriptors()) {
				if (property.getReadMethod() != null && property.getReadMethod().getParameterCount() == 0) {
					Object value = plain(property.getReadMethod().invoke(fact));
					variables.put(property.getName(), value);
					if (value instanceof Map) {
						((Map<?, ?>) value).forEach((key, item) -> variables.putIfAbsent(String.valueOf(key), item));
					}
				}
			}
		} catch (ReflectiveOperationException | java.beans.IntrospectionException exception) {
			throw new ECommerceException("Formula variables: " + exception.getMessage());
		}
		variables.put(factType(fact.getClass()), fact);
		return variables;
	}

	private static Object plain(Object value) {
		if (value instanceof JsonNode) {
			Object toRet = MAPPER.convertValue(value, Object.class);
			return toRet instanceof Number ? new BigDecimal(toRet.toString()) : decimals(toRet);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static Object decimals(Object value) {
		if (value instanceof Map) {
			((Map<String, Object>) value).replaceAll((key, item) -> decimals(item));
		} else if (value instanceof List) {
			((List<Object>) value).replaceAll(DroolsRuleDelegate::decimals);
		} else if (value instanceof Number && !(value instanceof BigDecimal)) {
			return new BigDecimal(value.toString());
		}
		return value;
	}

	/**
	 * Adds the objects to the target, grouped by their fact type.
	 */
	public static void setMatchedObjects(Map<String, List<Object>> target, Object[] objects) {
		for (Object object : objects) {
			target.computeIfAbsent(factType(object.getClass()), k -> new ArrayList<>()).add(object);
		}
	}

	/**
	 * The name conditions give a fact class: its RuleClassAnnotation type, else its decapitalised
	 * simple name.
	 */
	public static String factType(Class<?> clazz) {
		RuleClassAnnotation annotation = clazz.getAnnotation(RuleClassAnnotation.class);
		return annotation != null ? annotation.type() : Introspector.decapitalize(clazz.getSimpleName());
	}

	/**
	 * Present while a group's time window holds.
	 */
	public static class GroupGate {

		private final String groupId;

		public GroupGate(String groupId) {
			this.groupId = groupId;
		}

		public String getGroupId() {
			return groupId;
		}
	}

	/**
	 * A fact (every fact when null) that rules of salience lower than the given one no longer
	 * process.
	 */
	public static class StopMark {

		private final Object fact;

		private final int salience;

		public StopMark(Object fact, int salience) {
			this.fact = fact;
			this.salience = salience;
		}

		public Object getFact() {
			return fact;
		}

		public int getSalience() {
			return salience;
		}
	}
}
