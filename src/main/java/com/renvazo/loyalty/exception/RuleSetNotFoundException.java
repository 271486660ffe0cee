/*
 * Raised when a rule set is not found, passing the rule set not-exists code, HTTP 404 and the
 * given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.RuleSetResponseCode;

import org.springframework.http.HttpStatus;

public class RuleSetNotFoundException extends ECommerceException{
	private static final long serialVersionUID = 1L;
	public RuleSetNotFoundException(String id) {
		super(RuleSetResponseCode.RULESET_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}
}
