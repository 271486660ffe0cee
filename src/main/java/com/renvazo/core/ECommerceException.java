package com.renvazo.core;

import org.springframework.http.HttpStatus;

/**
 * A coded error. The error code is the key of its message; the HTTP status defaults to 500.
 */
public class ECommerceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    private final int httpStatusCode;

    private final Object[] parameters;

    /**
     * The code is also the message, so a free text shows as it is.
     */
    public ECommerceException(String errorCode) {
        this(errorCode, errorCode, null);
    }

    public ECommerceException(String errorCode, String message, Throwable cause) {
        this(errorCode, message, cause, HttpStatus.INTERNAL_SERVER_ERROR.value());
    }

    public ECommerceException(String errorCode, String message, Throwable cause, int httpStatusCode) {
        this(errorCode, message, cause, httpStatusCode, null);
    }

    public ECommerceException(String errorCode, String message, Throwable cause, int httpStatusCode,
            Object[] parameters) {
        super(message, cause);
        this.errorCode = errorCode;
        this.httpStatusCode = httpStatusCode;
        this.parameters = parameters;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public Object[] getParameters() {
        return parameters;
    }
}
