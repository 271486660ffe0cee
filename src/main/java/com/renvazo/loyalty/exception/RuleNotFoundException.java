/*
 * Raised when a rule is not found: the constructor passes the rule not-exists code, HTTP 404 and
 * the given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.RuleResponseCode;

import org.springframework.http.HttpStatus;

public class RuleNotFoundException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public RuleNotFoundException(String id) {
		super(RuleResponseCode.RULE_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}

}
