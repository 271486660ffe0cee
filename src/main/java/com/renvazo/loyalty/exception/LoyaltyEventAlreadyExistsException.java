/*
 * Raised when a loyalty event already exists, passing the loyalty event already-exists code, HTTP
 * 409 Conflict and the given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.LoyaltyEventResponseCode;

import org.springframework.http.HttpStatus;

public class LoyaltyEventAlreadyExistsException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public LoyaltyEventAlreadyExistsException(String id) {
		super(LoyaltyEventResponseCode.LOYALTYEVENT_ALREADY_EXISTS.getCode(), null, null,HttpStatus.CONFLICT.value(), new Object[] { id });
	}

}
