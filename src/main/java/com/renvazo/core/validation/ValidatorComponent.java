package com.renvazo.core.validation;

/**
 * Checks a service input before the service processes it; throws ValidateException on failure.
 */
public interface ValidatorComponent {

    void preProcess(InputModel model);
}
