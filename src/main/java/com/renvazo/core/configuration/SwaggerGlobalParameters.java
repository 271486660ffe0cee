/*
 * Binds renvazo.swagger.global.enabled and renvazo.swagger.global.parameters from configuration
 * through the setters below.
 */
package com.renvazo.core.configuration;

import com.renvazo.core.model.SwaggerGlobalParameter;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Parameters added to every documented operation when enabled.
 */
@Configuration
@ConfigurationProperties(prefix = "renvazo.swagger.global")
public class SwaggerGlobalParameters {

    /**
     * Defaults to false, so the feature stays off unless the property is set.
     */
    private boolean enabled;

    /**
     * Starts empty rather than null, so readers can iterate it when the property is absent. Each
     * list entry binds to one SwaggerGlobalParameter.
     */
    private List<SwaggerGlobalParameter> parameters = new ArrayList<>();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<SwaggerGlobalParameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<SwaggerGlobalParameter> parameters) {
        this.parameters = parameters;
    }
}
