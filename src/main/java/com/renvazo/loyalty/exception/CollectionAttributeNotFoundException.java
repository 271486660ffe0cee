/*
 * Raised when a collection property is not found: the constructor passes the property not-exists
 * code, HTTP 404 and the given id as the only message argument.
 */
package com.renvazo.loyalty.exception;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.CollectionPropertiesResponseCode;

import org.springframework.http.HttpStatus;

public class CollectionAttributeNotFoundException extends ECommerceException {

	private static final long serialVersionUID = 1L;

	public CollectionAttributeNotFoundException(String id){
		super(CollectionPropertiesResponseCode.COLLECTIONPROPERTY_NOT_EXISTS.getCode(), null, null,HttpStatus.NOT_FOUND.value(), new Object[] { id });
	}
}
