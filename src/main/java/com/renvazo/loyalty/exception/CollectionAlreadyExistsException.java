/*
 * Raised when a collection already exists: the constructor passes the collection-already-exists
 * code and HTTP 409 Conflict to ECommerceException, with the id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.CollectionResponseCode;

import org.springframework.http.HttpStatus;

public class CollectionAlreadyExistsException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public CollectionAlreadyExistsException(String id) {
		super(CollectionResponseCode.COLLECTION_ALREADY_EXISTS.getCode(), null, null,HttpStatus.CONFLICT.value(), new Object[] { id });
	}

}
