/*
 * Raised when a loyalty reward already exists: the constructor passes the reward already-exists
 * code, HTTP 409 Conflict and the given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.LoyaltyRewardResponseCode;

import org.springframework.http.HttpStatus;

public class LoyaltyRewardAlreadyExistsException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public LoyaltyRewardAlreadyExistsException(String id) {
		super(LoyaltyRewardResponseCode.LOYALTYREWARD_ALREADY_EXISTS.getCode(), null, null,HttpStatus.CONFLICT.value(), new Object[] { id });
	}

}
