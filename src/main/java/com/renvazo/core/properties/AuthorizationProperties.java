package com.renvazo.core.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings of the JWT that every request and message carries (prefix renvazo.authorization).
 */
@Component
@ConfigurationProperties(prefix = "renvazo.authorization")
public class AuthorizationProperties {

    /**
     * HS256 key shared with the sign-in service; at least 32 bytes (UTF-8). Must be configured.
     */
    private String secret;

    private String superAdminRoleName = "ROLE_SUPER_ADMIN";

    private String businessAdminRoleName = "ROLE_BUSINESS_ADMIN";

    /**
     * Lifetime, in minutes, of the tokens this service mints for its own messages.
     */
    private long authExpiryTimeMins = 30;

    public String getSecret() {
        if (secret == null || secret.isEmpty()) {
            throw new IllegalStateException("renvazo.authorization.secret is not configured");
        }
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getSuperAdminRoleName() {
        return superAdminRoleName;
    }

    public void setSuperAdminRoleName(String superAdminRoleName) {
        this.superAdminRoleName = superAdminRoleName;
    }

    public String getBusinessAdminRoleName() {
        return businessAdminRoleName;
    }

    public void setBusinessAdminRoleName(String businessAdminRoleName) {
        this.businessAdminRoleName = businessAdminRoleName;
    }

    public long getAuthExpiryTimeMins() {
        return authExpiryTimeMins;
    }

    public void setAuthExpiryTimeMins(long authExpiryTimeMins) {
        this.authExpiryTimeMins = authExpiryTimeMins;
    }
}
