/*
 * Carries a failed validation as an ECommerceException with HTTP status 409; the shorter
 * constructors pass null for whichever of message and cause they leave out.
 */
package com.renvazo.core.validation;

import com.renvazo.core.ECommerceException;

import org.springframework.http.HttpStatus;

/**
 * A failed validation: answered with 409 and the message of its code.
 */
public class ValidateException extends ECommerceException {

    private static final long serialVersionUID = 1L;

    public ValidateException(String errorCode) {
        this(errorCode, null);
    }

    public ValidateException(String errorCode, String message) {
        this(errorCode, message, null);
    }

    public ValidateException(String errorCode, String message, Throwable cause) {
        // The status is fixed at CONFLICT here, so no constructor lets a caller pick another code.
        super(errorCode, message, cause, HttpStatus.CONFLICT.value());
    }
}
