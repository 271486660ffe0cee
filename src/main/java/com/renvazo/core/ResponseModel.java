/*
 * Holds a response code and its message as mutable fields that subclasses may set directly or
 * through the setters. Its fixed serialVersionUID keeps serialized forms compatible while the
 * fields stay the same.
 */
package com.renvazo.core;

import java.io.Serializable;

/**
 * Base of the responses that carry a code and its message.
 */
public abstract class ResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Protected, so a subclass can assign it directly without going through the setter.
     */
    protected String responseCode;

    protected String responseMessage;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
