/*
 * Raised when a loyalty is not found: the constructor passes the loyalty not-exists code, HTTP 404
 * and the given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;

import org.springframework.http.HttpStatus;

public class LoyaltyNotFoundException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public  LoyaltyNotFoundException(String id) {
		super(LoyaltyResponseCode.LOYALTY_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}

}
