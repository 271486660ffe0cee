package com.renvazo.core.rules.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a field of a rule condition object or action class in the rule settings. exclude is a
 * bit mask of where the field is hidden: 1 conditions, 2 stop conditions, 4 actions, 8 formulas,
 * 16 output; 31 hides it everywhere.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RuleFieldAnnotation {

	int EXCLUDE_CONDITION = 1;

	int EXCLUDE_STOP_CONDITION = 2;

	int EXCLUDE_ACTION = 4;

	int EXCLUDE_FORMULA = 8;

	String displayName() default "";

	int exclude() default 0;
}
