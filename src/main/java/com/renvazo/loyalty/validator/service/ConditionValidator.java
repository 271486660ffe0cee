package com.renvazo.loyalty.validator.service;

import com.renvazo.core.rules.admin.model.Condition;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.RuleResponseCode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static validator for a rule Condition tree. The root must be a logical group, and groups hold
 * child conditions. Failure is reported by one exception code, not per node.
 */
public final class ConditionValidator {

	private static final String OPERAND = "opearnd";
	private static final String PROPERTY = "property";
	private static final String TYPE = "type";
	private static final String OPERATORS = "opeartors";
	/**
	 * Shared by every call on the class and reset at the start of isValidConditionData. It counts
	 * calls to isValidLogicalOperatorAndConditionArr, so it is 1 only while the root is being
	 * checked.
	 */
	private static int innerLevel;
	/**
	 * Leaf lookups against objectSpecificMap happen only when the map holds more than this many
	 * entries.
	 */
	private static final int OBJECT_SPECIFIC_MAP_LENGTH = 10;
	private static String[] logicalOperatorArr = { "AND", "OR", "NOT", "AND NOT", "OR NOT" };
	private static List<String> logicalOperatorList = Arrays.asList(logicalOperatorArr);
	private static Map<String, Map<String, String>> objectSpecificMap;
	static {
		// While the map holds 10 or fewer entries, isValidConditionValues accepts a leaf without
		// any lookup.
		objectSpecificMap = new HashMap<>();
	}

	private ConditionValidator() {
		// default construtor
	}

	/**
	 * Validate the condition data conformity
	 * @param condition
	 */
	public static synchronized void isValidConditionData(Condition condition) {
		// Reset so the count left by an earlier call cannot make the root look like a nested node.
		innerLevel = 0;
		boolean toRet = ConditionValidator.isValidConditionObj(condition);

		if (!toRet)
			throw new ValidateException(RuleResponseCode.RULE_INVALID_CONDITION_DATA.getCode());
	}

	/**
	 * Validate the condition rules defined in validator
	 * @param condition
	 * @return - return true when each condition after validation done without any Exception
	 */
	private static boolean isValidConditionObj(Condition condition) {

		boolean toRet = false;
		Condition[] conditionArr = null;

		// The structure check runs only for a non-null condition and increments innerLevel. A root
		// without a logical operator fails it, and the else branch also rejects it because
		// innerLevel is then 1.
		if (condition != null && isValidLogicalOperatorAndConditionArr(condition)) {
			conditionArr = condition.getConditions();
			// toRet holds each child's result in turn, and the loop stops at the first invalid child.
			// An empty array never reaches here because isValidStructure requires length > 0.
			for (int index = 0; index < condition.getConditions().length; index++) {
				toRet = isValidConditionObj(conditionArr[index]);
				if (!toRet) {
					break;
				}

			}
		} else if (condition != null && condition.getLogicalOperator() == null && condition.getConditions() == null
				&& innerLevel != 1) {
			// A leaf has no logical operator and no nested array, and is accepted only below the
			// root.
			toRet = ConditionValidator.isValidConditionValues(condition);
		}

		return toRet;
	}

	/**
	 * Vaidate the condition for condition element values for object property key and type
	 * @param condition -the conditions
	 * @return - returns true when each condition after validation done without any Exception
	 */
	private static boolean isValidConditionValues(Condition condition) {
		boolean toRet = false;
		Map<String, String> objectDataMap = null;

		if (condition != null && objectSpecificMap.size() > OBJECT_SPECIFIC_MAP_LENGTH) {
			// The key joins object and operand with an underscore, e.g. object "cart" and operand
			// "total" give "cart_total". A null part becomes "null" by string concatenation.
			objectDataMap = objectSpecificMap.get(condition.getObject() + "_" + condition.getOperand());

			if (objectDataMap != null && !objectDataMap.isEmpty() && isValidData(objectDataMap, condition)) {
				toRet = true;
			}

		} else {
			toRet = true;
		}

		return toRet;
	}

	/**
	 * Validate the condition values for condition element entered for object
	 * @param objectDataMap
	 * @param condition
	 * @return - returns true when each condition after validation done without any Exception
	 */
	private static boolean isValidData(Map<String, String> objectDataMap, Condition condition) {
		boolean toRet = false;
		String operators = objectDataMap.get(OPERATORS);

		// Whitespace around commas is dropped, e.g. "eq , gt" gives [eq, gt]. Operators are then
		// matched with exact case.
		List<String> operatorList = Arrays.asList(operators.split("\\s*,\\s*"));

		// The leaf must match either the non-property form (no key) or the property form (key
		// required). In both cases a value must be present.
		if (isValidOperandTypeOperator(objectDataMap, condition, operatorList)
				|| isValidPropertyKey(objectDataMap, condition, operatorList)) {
			toRet = condition.getValue() != null ? true : false;

		}

		return toRet;
	}

	/**
	 * Validate PropertyKey for operand property
	 * @param objectDataMap
	 * @param condition
	 * @param operatosList
	 * @return- return true when the operand is property, type and operator match the rule and a key is present
	 */
	private static boolean isValidPropertyKey(Map<String, String> objectDataMap, Condition condition,
			List<String> operatosList) {
		// The ternary applies to the whole && chain. Type is compared ignoring case, but the
		// operator must match a list entry exactly.
		return PROPERTY.equalsIgnoreCase(condition.getOperand())
				&& objectDataMap.get(TYPE).equalsIgnoreCase(condition.getType())
				&& operatosList.contains(condition.getOperator()) && condition.getKey() != null ? true : false;
	}

	/**
	 * Validation for operand propert as not property and property type operand
	 * @param objectDataMap
	 * @param condition
	 * @param operatosList
	 * @return - return true when operand, type and operator match the rule and no key is given for a non-property operand
	 */
	private static boolean isValidOperandTypeOperator(Map<String, String> objectDataMap, Condition condition,
			List<String> operatosList) {
		return objectDataMap.get(OPERAND).equalsIgnoreCase(condition.getOperand())
				&& objectDataMap.get(TYPE).equalsIgnoreCase(condition.getType())
				&& operatosList.contains(condition.getOperator()) && isValidKeyNull(condition) ? true : false;
	}

	/**
	 * Validate Key is null or not
	 * @param condition
	 * @return - return true when the operand is not property and no key is given
	 */
	private static boolean isValidKeyNull(Condition condition) {
		// This holds only when the operand is not "property" and no key is given.
		return !PROPERTY.equalsIgnoreCase(condition.getOperand()) && condition.getKey() == null ? true : false;
	}

	/**
	 * Validation for logical operator inner condition array matching the rule
	 * @param condition
	 * @return - return true when a logical operator and a valid condition array are present
	 */
	private static boolean isValidLogicalOperatorAndConditionArr(Condition condition) {

		innerLevel++;
		String logicalOperator = condition.getLogicalOperator();

		// The root (innerLevel 1) must carry a logical operator.
		if (logicalOperator == null && innerLevel == 1) {
			return false;
		} else if (logicalOperator != null && condition.getConditions() != null) {

			if (isValidStructure(condition)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Validate object and operand and its values
	 * @param condition
	 * @return - return true when the logical operator is known, the condition array is not empty and object, operand, class name and key are absent
	 */
	private static boolean isValidStructure(Condition condition) {
		boolean toRet = true;
		// The operator must be one of the five uppercase strings exactly, and the group must have
		// at least one child.
		if (logicalOperatorList.contains(condition.getLogicalOperator()) && condition.getConditions().length        > 0) {
			
			// A group may not carry object, operand, class name or key. Operator, value, type and
			// property leave the result true.
			if (condition.getObject() != null || condition.getOperand() != null) {
				toRet = false;
				
			} else if (condition.getClassName() != null || condition.getKey() != null) {
				toRet = false;
			} else if (condition.getOperator() != null || condition.getValue() != null) {
				return toRet;
			} else if (condition.getType() != null || condition.getProperty() != null) {
				return toRet;

			}
		} else {
			toRet = false;
		}

		return toRet;
	}
}
