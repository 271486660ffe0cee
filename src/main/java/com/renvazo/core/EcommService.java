package com.renvazo.core;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * A service that takes an input model and returns its result. The validators that
 * {@link #getValidator()} lists run on the input, in order, before {@link #process(InputModel)}
 * (see EcommServiceValidationPostProcessor).
 */
public interface EcommService<I extends InputModel, O> {

    O process(I input);

    /**
     * Validators run before process; none by default.
     */
    default List<ValidatorComponent> getValidator() {
        return new ArrayList<>();
    }
}
