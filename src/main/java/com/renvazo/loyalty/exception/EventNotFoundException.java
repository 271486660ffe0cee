/*
 * Raised when an event is missing: it reuses the loyalty event not-exists code with HTTP 404,
 * passing the given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.LoyaltyEventResponseCode;

import org.springframework.http.HttpStatus;

public class EventNotFoundException extends ECommerceException{

	private static final long serialVersionUID = 1L;

	public EventNotFoundException(String id) {
		super(LoyaltyEventResponseCode.LOYALTYEVENT_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}

}
