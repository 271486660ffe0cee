package com.renvazo.core.validation;

import java.io.Serializable;

/**
 * Base of every service input.
 */
public abstract class InputModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
