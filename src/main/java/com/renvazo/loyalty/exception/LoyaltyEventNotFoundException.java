/*
 * Raised when a loyalty event is not found; it passes the same not-exists code and HTTP 404 as
 * EventNotFoundException, with the id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.LoyaltyEventResponseCode;

import org.springframework.http.HttpStatus;

/**
 * 
 * Exception for handling loyalty event not found exception
 * 
 *
 */

public class LoyaltyEventNotFoundException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public LoyaltyEventNotFoundException(String id) {
		super(LoyaltyEventResponseCode.LOYALTYEVENT_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}

}
