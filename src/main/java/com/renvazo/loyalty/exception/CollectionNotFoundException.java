/*
 * Raised when a collection is not found: the constructor passes the collection not-exists code,
 * HTTP 404 and the given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.CollectionResponseCode;

import org.springframework.http.HttpStatus;

public class CollectionNotFoundException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public CollectionNotFoundException(String id){
		super(CollectionResponseCode.COLLECTION_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}
}
