package com.renvazo.core.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.beans.PropertyEditorSupport;
import java.io.IOException;

/**
 * Binds a request parameter holding JSON text to an object of the target type; blank text binds
 * null, unreadable text is refused as a bad request.
 */
public class CustomWebEditor extends PropertyEditorSupport {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Class<?> targetType;

    public CustomWebEditor(Class<?> targetType) {
        this.targetType = targetType;
    }

    @Override
    public void setAsText(String text) {
        if (text == null || text.trim().isEmpty()) {
            setValue(null);
            return;
        }
        try {
            setValue(MAPPER.readValue(text, targetType));
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
