package com.renvazo.core.auth;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;

/**
 * Implemented by a service to add its own HTTP security setup and to tell the business that owns
 * a collection.
 */
public interface CustomSecurityConfigurer {

    /**
     * Called by the web security configuration after its own setup.
     */
    void customConfigure(HttpSecurity httpSecurity);

    /**
     * The business id of the collection, 0 when no collection has this id.
     */
    Long getBusinessId(Long collectionId);
}
