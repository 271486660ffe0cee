package com.renvazo.core.validation;

import java.io.Serializable;

/**
 * Base of the exchange models that services return.
 */
public abstract class OutputModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
