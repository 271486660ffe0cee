package com.renvazo.core.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON conversions that log a failure instead of throwing it.
 */
public final class CastUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(CastUtil.class);

    private static final ObjectMapper MAPPER = new ObjectMapper().findAndRegisterModules()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private CastUtil() {
    }

    /**
     * Returns "" when the object cannot be written.
     */
    public static String toJSON(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (IOException e) {
            LOGGER.error("toJSON failed: {}", e.getMessage());
            return "";
        }
    }

    /**
     * Returns null when the text cannot be read as the type.
     */
    public static <T> T fromJSON(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            LOGGER.error("fromJSON failed: {}", e.getMessage());
            return null;
        }
    }
}
