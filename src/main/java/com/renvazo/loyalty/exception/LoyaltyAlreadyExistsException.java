/*
 * Raised when a loyalty already exists: the constructor passes the loyalty already-exists code,
 * HTTP 409 Conflict and the id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;

import org.springframework.http.HttpStatus;

public class LoyaltyAlreadyExistsException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public LoyaltyAlreadyExistsException(String id) {
		super(LoyaltyResponseCode.LOYALTY_ALREADY_EXISTS.getCode(), null, null,HttpStatus.CONFLICT.value(), new Object[] { id });
	}

}
