/*
 * Turns group and sub rule definitions into DRL text and compiles DRL into Drools rule bases.
 * groupDrl and subDrl share one header that imports the request, GroupGate and StopMark and
 * declares the delegate global called from every rule's consequence. subDrl builds its fact
 * pattern through pattern, expression, leaf and compare, which check the condition tree against
 * the fact class and throw ECommerceException on anything they cannot translate. compile and
 * verify turn DRL keyed by rule name into a KieBase and report errors by key. literal quotes every
 * string spliced into DRL.
 */
package com.renvazo.core.rules.engine.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.model.Action;
import com.renvazo.core.rules.admin.model.Condition;
import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.core.rules.engine.model.RuleRequest;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.kie.api.KieBase;
import org.kie.api.io.ResourceType;
import org.kie.internal.builder.KnowledgeBuilder;
import org.kie.internal.builder.KnowledgeBuilderError;
import org.kie.internal.builder.KnowledgeBuilderFactory;
import org.kie.internal.io.ResourceFactory;

/**
 * Writes the DRL of group and sub rules and compiles it.
 * <p>
 * A group rule fires when the run's time (RuleRequest.effectiveTime) lies in the group's window
 * and opens the group. A sub rule fires once for each fact of its condition object that its
 * condition matches, while its group is open, the run's time lies in its own window, and no rule
 * of higher salience stopped that fact. Salience puts a lower group priority first, then a lower
 * rule priority.
 * <p>
 * Condition leaves: type String (also text), Number (number, decimal, double, long, int, integer)
 * or Boolean, read from the fact with getString/getDecimal/getBoolean(path) when the class has
 * them (path is the key when the operand is "property", else the operand), else as the bean
 * property named by the operand. Operators: equal, notEqual, greaterThan, greaterThanOrEqual,
 * lessThan, lessThanOrEqual, between ("low,high", both included), in and notIn (comma lists),
 * contains, startsWith, endsWith (strings only). Groups: AND, OR, NOT and AND NOT (none of all),
 * OR NOT (not any).
 */
public final class DroolsRuleGenerator {

	public static final String PACKAGE = "com.renvazo.rules";

	private static final String HEADER = "package " + PACKAGE + ";\n"
			+ "import " + RuleRequest.class.getName() + ";\n"
			+ "import " + DroolsRuleDelegate.class.getName() + ".GroupGate;\n"
			+ "import " + DroolsRuleDelegate.class.getName() + ".StopMark;\n"
			+ "global " + DroolsRuleDelegate.class.getName() + " delegate;\n\n";

	private DroolsRuleGenerator() {
	}

	/**
	 * Lower priorities first: group priority, then rule priority (0 to 999999).
	 */
	public static int salience(int groupPriority, int priority) {
		// Negated so lower priorities get higher salience, and the rule priority is clamped to
		// 0..999999. For group 2 and rule priority 15 this gives -2000015; a rule priority of
		// 1500000 counts as 999999 and -5 counts as 0.
		return -(groupPriority * 1_000_000 + Math.max(0, Math.min(priority, 999_999)));
	}

	public static String groupDrl(GroupRule groupRule) {
		// Salience Integer.MAX_VALUE puts the group rule above every sub rule, whose salience is
		// at most 0. The window is half open: start included, end excluded, both written as long
		// literals with an L suffix.
		return HEADER + "rule " + literal("G_" + groupRule.getId()) + " salience " + Integer.MAX_VALUE + "\nwhen\n"
				+ "    RuleRequest( effectiveTime >= " + groupRule.getStartDate() + "L, effectiveTime < "
				+ groupRule.getEndDate() + "L )\nthen\n    delegate.openGroup(kcontext, " + literal(groupRule.getId())
				+ ");\nend\n";
	}

	/**
	 * @param conditionClasses the classes conditions may name, by fact type
	 * @param stopConditionClasses the same for stop conditions
	 */
	public static String subDrl(SubRule subRule, int groupPriority, Map<String, Class<?>> conditionClasses,
			Map<String, Class<?>> stopConditionClasses) {
		// The same value orders the rule and is compared against StopMark salience, so a stop only
		// hides facts from rules of lower salience.
		int salience = salience(groupPriority, subRule.getPriority());
		// A missing stop mode counts as NEVER, and missing actions as none.
		SubRuleStopFurtherProcess mode = subRule.getStopFurtherProcessing() == null ? SubRuleStopFurtherProcess.NEVER
				: subRule.getStopFurtherProcessing();
		Action[] actions = subRule.getActions() == null ? new Action[0] : subRule.getActions();
		// Patterns in order: a GroupGate for this rule's group, the request of this rule type
		// inside the window, the condition fact, and no StopMark of higher salience for this fact.
		// A StopMark with a null fact matches every fact.
		StringBuilder drl = new StringBuilder(HEADER).append("rule ").append(literal("S_" + subRule.getId()))
				.append(" salience ").append(salience).append("\nwhen\n")
				.append("    GroupGate( groupId == ").append(literal(subRule.getGroupId())).append(" )\n")
				.append("    $ruleRequest : RuleRequest( ruleType == ").append(subRule.getType())
				.append(", effectiveTime >= ").append(subRule.getStartDate()).append("L, effectiveTime < ")
				.append(subRule.getEndDate()).append("L )\n")
				.append("    $fact : ").append(pattern(subRule.getCondition(), conditionClasses)).append("\n")
				.append("    not StopMark( salience > ").append(salience).append(", fact == null || fact == $fact )\n");
		// The stop argument stays the literal null unless the mode collects stop-condition facts.
		// from collect always yields a list, possibly empty, so it never blocks the rule.
		String stop = "null";
		if (mode == SubRuleStopFurtherProcess.IF_STOP_CONDITION_MATCHES) {
			drl.append("    $stop : java.util.List() from collect( ")
					.append(pattern(subRule.getStopCondition(), stopConditionClasses)).append(" )\n");
			stop = "$stop";
		}
		// Action class names and formulas go out as two parallel arrays, with the same index for
		// the same action.
		drl.append("then\n    delegate.fire(kcontext, $ruleRequest, ").append(literal(subRule.getId())).append(", ")
				.append(literal(subRule.getGroupId())).append(", ").append(salience).append(", ")
				.append(literal(mode.name())).append(", $fact, ").append(stop).append(",\n        new String[] {")
				.append(Arrays.stream(actions).map(action -> literal(action.getClassName())).collect(Collectors.joining(", ")))
				.append("},\n        new String[] {")
				.append(Arrays.stream(actions).map(DroolsRuleGenerator::formula).collect(Collectors.joining(", ")))
				.append("});\nend\n");
		return drl.toString();
	}

	private static String formula(Action action) {
		// The formula field wins when set or when there are no params; otherwise the params entry
		// "formula" is used.
		Object formula = action.getFormula() != null || action.getActionParams() == null ? action.getFormula()
				: action.getActionParams().get("formula");
		if (formula != null && !formula.toString().trim().isEmpty()) {
			// Non-blank formulas are passed to DroolsRuleDelegate.compileFormula while the DRL is
			// written, before any rule fires.
			DroolsRuleDelegate.compileFormula(formula.toString());
		}
		return formula == null ? "null" : literal(formula.toString());
	}

	/**
	 * Compiles the DRL texts, named by their keys, into one rule base; null when any has errors.
	 *
	 * @param errors receives each failing key and its messages
	 */
	public static KieBase compile(Map<String, String> drls, Map<String, String> errors) {
		// Using this class's loader lets the DRL resolve RuleRequest and the delegate classes
		// named in the header.
		KnowledgeBuilder builder = KnowledgeBuilderFactory.newKnowledgeBuilder(
				KnowledgeBuilderFactory.newKnowledgeBuilderConfiguration(DroolsRuleGenerator.class.getClassLoader()));
		// The source path key + ".drl" lets each error be traced back to its key.
		drls.forEach((key, drl) -> builder.add(ResourceFactory.newByteArrayResource(drl.getBytes(StandardCharsets.UTF_8))
				.setSourcePath(key + ".drl"), ResourceType.DRL));
		for (KnowledgeBuilderError error : builder.getErrors()) {
			String source = error.getResource() == null ? "" : error.getResource().getSourcePath();
			// The ".drl" suffix is stripped, so "S_7.drl" becomes S_7. Several messages for one
			// key are joined with "; ", and errors with no resource go under the empty key.
			errors.merge(source.endsWith(".drl") ? source.substring(0, source.length() - 4) : source,
					error.getMessage(), (a, b) -> a + "; " + b);
		}
		// One failing key makes the whole result null; DroolsRuleEngine.build does the retry
		// without it.
		return builder.hasErrors() ? null : builder.newKieBase();
	}

	/**
	 * Compiles one DRL text; a compile error is an ECommerceException with the messages.
	 */
	public static void verify(String key, String drl) {
		Map<String, String> errors = new LinkedHashMap<>();
		Map<String, String> drls = new LinkedHashMap<>();
		drls.put(key, drl);
		// The compile is a check only; the rule base is discarded.
		if (compile(drls, errors) == null) {
			throw new ECommerceException("Rule " + key + " does not compile: " + String.join("; ", errors.values()));
		}
	}

	/**
	 * The classes of a comma list, by fact type.
	 */
	public static Map<String, Class<?>> factClasses(String classNames) {
		Map<String, Class<?>> toRet = new LinkedHashMap<>();
		// Blank items are skipped. Classes with the same fact type overwrite one another, so the
		// last one listed wins.
		for (String className : classNames == null ? new String[0] : classNames.split(",")) {
			if (!className.trim().isEmpty()) {
				Class<?> clazz = load(className.trim());
				toRet.put(DroolsRuleDelegate.factType(clazz), clazz);
			}
		}
		return toRet;
	}

	private static Class<?> load(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new ECommerceException("Class " + className + " not found");
		}
	}

	/**
	 * Every leaf must resolve to one class: its className when set, else the class of its object,
	 * else the only class when the leaf names no object and exactly one is known. With no leaves,
	 * exactly one known class is required.
	 */
	private static String pattern(Condition condition, Map<String, Class<?>> classes) {
		List<Condition> leaves = new ArrayList<>();
		collectLeaves(condition, leaves);
		Class<?> factClass = null;
		for (Condition leaf : leaves) {
			Class<?> leafClass = leaf.getClassName() != null ? load(leaf.getClassName()) : classes.get(leaf.getObject());
			if (leafClass == null && leaf.getObject() == null && classes.size() == 1) {
				leafClass = classes.values().iterator().next();
			}
			if (leafClass == null || (factClass != null && factClass != leafClass)) {
				throw new ECommerceException("Condition object " + leaf.getObject() + " is unknown or not the only one of the condition");
			}
			factClass = leafClass;
		}
		if (factClass == null) {
			if (classes.size() != 1) {
				throw new ECommerceException("The condition names no object");
			}
			factClass = classes.values().iterator().next();
		}
		// A null condition writes the constraint true, which matches every fact of the class.
		return factClass.getName() + "( " + (condition == null ? "true" : expression(condition, factClass)) + " )";
	}

	private static boolean isLeaf(Condition condition) {
		// A node with an operand or key is a leaf, but it may also have children; expression joins
		// both.
		return condition.getOperand() != null || condition.getKey() != null;
	}

	private static void collectLeaves(Condition condition, List<Condition> leaves) {
		if (condition != null && isLeaf(condition)) {
			leaves.add(condition);
		}
		if (condition != null && condition.getConditions() != null) {
			Arrays.stream(condition.getConditions()).forEach(child -> collectLeaves(child, leaves));
		}
	}

	private static String expression(Condition condition, Class<?> factClass) {
		List<String> parts = new ArrayList<>();
		if (isLeaf(condition)) {
			parts.add(leaf(condition, factClass));
		}
		for (Condition child : condition.getConditions() == null ? new Condition[0] : condition.getConditions()) {
			if (child != null) {
				parts.add(expression(child, factClass));
			}
		}
		// A missing operator means AND. For example, OR over children a and b gives (a || b), AND
		// NOT gives !(a && b), and NOT over nothing gives !(true), which never matches.
		String operator = condition.getLogicalOperator() == null ? "AND" : condition.getLogicalOperator().trim().toUpperCase(Locale.ROOT);
		if (parts.isEmpty()) {
			parts.add("true");
		}
		switch (operator) {
		case "AND":
			return "(" + String.join(" && ", parts) + ")";
		case "OR":
			return "(" + String.join(" || ", parts) + ")";
		case "NOT":
		case "AND NOT":
			return "!(" + String.join(" && ", parts) + ")";
		case "OR NOT":
			return "!(" + String.join(" || ", parts) + ")";
		default:
			throw new ECommerceException("Unknown logical operator " + condition.getLogicalOperator());
		}
	}

	private static String leaf(Condition condition, Class<?> factClass) {
		// With the operand "property", the key is the path; otherwise the operand itself is.
		String path = "property".equalsIgnoreCase(condition.getOperand()) ? condition.getKey() : condition.getOperand();
		if (path == null || condition.getOperator() == null) {
			throw new ECommerceException("A condition needs an operand and an operator");
		}
		String kind = kind(condition.getType());
		// The kind maps to getString, getDecimal or getBoolean.
		String getter = "get" + kind.substring(0, 1) + kind.substring(1).toLowerCase(Locale.ROOT);
		String operand = path;
		try {
			// getMethod finds only public methods. Without a public getter taking a String, the
			// path must be a dotted identifier read as a bean property, such as customer.tier.
			factClass.getMethod(getter, String.class);
			operand = getter + "(" + literal(path) + ")";
		} catch (NoSuchMethodException exception) {
			if (!path.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
				throw new ECommerceException("Operand " + path + " is not a property of " + factClass.getSimpleName());
			}
		}
		return compare(condition, kind, operand);
	}

	private static String compare(Condition condition, String kind, String operand) {
		String value = condition.getValue() == null ? "" : condition.getValue();
		// Every comma item is converted up front for every operator. A DECIMAL equal on "1,x"
		// therefore fails on x, and an equal on "1,2" fails when the whole value is converted.
		List<String> values = Arrays.stream(value.split(",")).map(item -> value(kind, item)).collect(Collectors.toList());
		String operator = condition.getOperator().trim().toLowerCase(Locale.ROOT);
		// Booleans have no order, so ordered comparisons and between fall through to the error.
		boolean unordered = "BOOLEAN".equals(kind);
		switch (operator) {
		case "equal":
			return operand + " == " + value(kind, value);
		case "notequal":
			return operand + " != " + value(kind, value);
		case "greaterthan":
		case "greaterthanorequal":
		case "lessthan":
		case "lessthanorequal":
			if (unordered) {
				break;
			}
			String symbol = operator.startsWith("greater") ? ">" : "<";
			// For example, greaterThanOrEqual on DECIMAL with operand getDecimal("total") and
			// value "10" gives getDecimal("total") >= 10B. Strings get a null guard first.
			return nullSafe(kind, operand) + operand + " " + symbol + (operator.endsWith("equal") ? "= " : " ") + value(kind, value);
		case "between":
			if (unordered || values.size() != 2) {
				break;
			}
			// Needs exactly two items, both bounds included: "5,10" gives (x >= 5B && x <= 10B).
			return "(" + nullSafe(kind, operand) + operand + " >= " + values.get(0) + " && " + operand + " <= " + values.get(1) + ")";
		case "in":
			// in joins equalities with ||, and notIn joins inequalities with &&.
			return "(" + values.stream().map(item -> operand + " == " + item).collect(Collectors.joining(" || ")) + ")";
		case "notin":
			return "(" + values.stream().map(item -> operand + " != " + item).collect(Collectors.joining(" && ")) + ")";
		case "contains":
		case "startswith":
		case "endswith":
			if (!"STRING".equals(kind)) {
				break;
			}
			// Cutting "with" from the operator and adding "With" gives startsWith and endsWith.
			String method = "contains".equals(operator) ? "contains" : operator.substring(0, operator.length() - 4) + "With";
			return "(" + operand + " != null && " + operand + "." + method + "(" + value(kind, value) + "))";
		default:
			break;
		}
		// Reached through every break: an operator that does not fit the type, or a between
		// without two items.
		throw new ECommerceException("Operator " + condition.getOperator() + " does not apply to type " + condition.getType());
	}

	private static String nullSafe(String kind, String operand) {
		return "STRING".equals(kind) ? operand + " != null && " : "";
	}

	private static String kind(String type) {
		// A missing type counts as string.
		switch (type == null ? "string" : type.trim().toLowerCase(Locale.ROOT)) {
		case "string":
		case "text":
			return "STRING";
		case "number":
		case "decimal":
		case "double":
		case "long":
		case "int":
		case "integer":
			return "DECIMAL";
		case "boolean":
			return "BOOLEAN";
		default:
			throw new ECommerceException("Unknown condition type " + type);
		}
	}

	private static String value(String kind, String value) {
		switch (kind) {
		case "DECIMAL":
			try {
				// The B suffix makes a BigDecimal literal in DRL, and toPlainString drops the
				// exponent: "1e3" becomes 1000B.
				return new BigDecimal(value.trim()).toPlainString() + "B";
			} catch (NumberFormatException exception) {
				throw new ECommerceException("Value " + value + " is not a number");
			}
		case "BOOLEAN":
			if (!"true".equalsIgnoreCase(value.trim()) && !"false".equalsIgnoreCase(value.trim())) {
				throw new ECommerceException("Value " + value + " is not a boolean");
			}
			// Only true or false are accepted, in any case, and they are written lower case.
			return value.trim().toLowerCase(Locale.ROOT);
		default:
			return literal(value);
		}
	}

	/**
	 * A quoted, escaped string literal.
	 */
	static String literal(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder toRet = new StringBuilder("\"");
		for (char c : value.toCharArray()) {
			if (c == '"' || c == '\\') {
				toRet.append('\\').append(c);
			} else if (c < ' ') {
				toRet.append(String.format("\\u%04x", (int) c));
			} else {
				toRet.append(c);
			}
		}
		return toRet.append('"').toString();
	}
}
