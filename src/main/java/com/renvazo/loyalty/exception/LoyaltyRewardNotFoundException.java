/*
 * Raised when a loyalty reward is not found: the constructor passes the reward not-exists code,
 * HTTP 404 and the given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.LoyaltyRewardResponseCode;

import org.springframework.http.HttpStatus;

public class LoyaltyRewardNotFoundException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public LoyaltyRewardNotFoundException(String id) {
		super(LoyaltyRewardResponseCode.LOYALTYREWARD_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}

}
