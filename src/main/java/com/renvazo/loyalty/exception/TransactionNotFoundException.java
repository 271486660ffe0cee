/*
 * Raised when a transaction is not found, passing TRANSACTION_NOT_EXISTS, HTTP 404 and the given
 * id as the only message argument to ECommerceException.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.TransactionResponseCode;

import org.springframework.http.HttpStatus;

public class TransactionNotFoundException extends ECommerceException {
	private static final long serialVersionUID = 1L;

	public TransactionNotFoundException(String id) {
		super(TransactionResponseCode.TRANSACTION_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}

}
