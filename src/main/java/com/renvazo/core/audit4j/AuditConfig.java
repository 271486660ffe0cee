/*
 * Wires audit4j into Spring with two beans: one holds the audit4j settings, and the other is the
 * aspect that intercepts audited calls. For each event, audit4j asks SecurityContextMetaData for
 * the actor and the origin. Both answers come from thread-bound state: Spring Security's
 * Authentication and the bound web request. The actor and origin recorded therefore depend on the
 * thread the audited call runs on.
 */
package com.renvazo.core.audit4j;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.audit4j.core.MetaData;
import org.audit4j.core.handler.ConsoleAuditHandler;
import org.audit4j.core.layout.SimpleLayout;
import org.audit4j.integration.spring.AuditAspect;
import org.audit4j.integration.spring.SpringAudit4jConfig;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Starts audit4j at boot (so it writes no configuration file of its own) and records every @Audit
 * method. Arguments are serialized as JSON, which needs no reflective access to JDK classes.
 */
@Configuration
public class AuditConfig {

    @Bean
    public SpringAudit4jConfig springAudit4jConfig() {
        SpringAudit4jConfig config = new SpringAudit4jConfig();
        // Events are written only to the console; no other handler is registered.
        config.setHandlers(Collections.singletonList(new ConsoleAuditHandler()));
        config.setLayout(new SimpleLayout());
        config.setMetaData(new SecurityContextMetaData());
        config.setCommands("-objectSerializer=org.audit4j.core.ObjectToJsonSerializer");
        return config;
    }

    @Bean
    public AuditAspect auditAspect() {
        return new AuditAspect();
    }

    /**
     * Actor: the authenticated user; origin: the client address, or "internal" outside a request.
     */
    public static class SecurityContextMetaData implements MetaData {

        private static final long serialVersionUID = 1L;

        @Override
        public String getActor() {
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            // A call with no Authentication in the current thread's security context is recorded
            // with actor "anonymous".
            return authentication != null ? authentication.getName() : "anonymous";
        }

        @Override
        public String getOrigin() {
            RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
            // instanceof is false for null, so a thread with no bound request needs no separate
            // null check. Request attributes that are not servlet-based also fall through to the
            // default.
            if (attributes instanceof ServletRequestAttributes) {
                HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
                return request.getRemoteAddr();
            }
            return "internal";
        }
    }
}
