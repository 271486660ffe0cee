/*
 * Raised for a duplicate collection property key with HTTP 409 Conflict; the caller chooses the
 * response code, and no message arguments are passed.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

public class DuplicateCollectionPropKeyException extends ECommerceException {

	private static final long serialVersionUID = 1L;
	
	public DuplicateCollectionPropKeyException(String responseCode) {
		super(responseCode, null, null, HttpStatus.CONFLICT.value(), new Object[0]);
	}
}
