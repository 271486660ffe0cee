/*
 * Replaces the default method-security expression root with PrivilegeExpressionRoot, so
 * @PreAuthorize expressions can call the two privilege methods beside the standard ones. The
 * handler builds a fresh root for each secured invocation and copies in what the default root
 * carries. Each privilege method fetches AuthTokenHandler through ApplicationContextProvider while
 * the expression is being evaluated. ApplicationContextProvider must therefore have received the
 * context before the first secured call.
 */
package com.renvazo.core.auth;

import com.renvazo.core.ApplicationContextProvider;

import org.aopalliance.intercept.MethodInvocation;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.access.expression.SecurityExpressionRoot;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.authentication.AuthenticationTrustResolverImpl;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.method.configuration.GlobalMethodSecurityConfiguration;
import org.springframework.security.core.Authentication;

/**
 * Enables @PreAuthorize with the expressions hasPrivilegeForServiceAndCollection(privilege,
 * service, collectionId) and hasPrivilegeForBusinessById(privilege, businessId), both decided by
 * AuthTokenHandler.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class MethodSecurityConfig extends GlobalMethodSecurityConfiguration {

    @Override
    protected MethodSecurityExpressionHandler createExpressionHandler() {
        return new DefaultMethodSecurityExpressionHandler() {
            @Override
            protected MethodSecurityExpressionOperations createSecurityExpressionRoot(Authentication authentication,
                    MethodInvocation invocation) {
                // One root per invocation, bound to that caller's Authentication; its filter,
                // return and target objects are never shared between calls.
                PrivilegeExpressionRoot root = new PrivilegeExpressionRoot(authentication);
                root.setThis(invocation.getThis());
                root.setPermissionEvaluator(getPermissionEvaluator());
                // Used by the inherited isAnonymous, isRememberMe and isFullyAuthenticated
                // expressions.
                root.setTrustResolver(new AuthenticationTrustResolverImpl());
                root.setRoleHierarchy(getRoleHierarchy());
                root.setDefaultRolePrefix(getDefaultRolePrefix());
                return root;
            }
        };
    }

    /**
     * The expression root. AuthTokenHandler is looked up when an expression runs, so that this
     * early configuration does not create the repositories before caching proxies them.
     */
    public static class PrivilegeExpressionRoot extends SecurityExpressionRoot
            implements MethodSecurityExpressionOperations {

        private Object filterObject;

        private Object returnObject;

        private Object target;

        public PrivilegeExpressionRoot(Authentication authentication) {
            super(authentication);
        }

        public boolean hasPrivilegeForServiceAndCollection(String privilege, String service, Long collectionId) {
            // AuthTokenHandler decides by the business that owns the collection; the service
            // argument is forwarded, but its check does not read it. The lookup fails if the
            // context has not been set yet, and throws BeansException when no AuthTokenHandler
            // bean exists.
            return ApplicationContextProvider.getBean(AuthTokenHandler.class)
                    .hasPrivilegeForServiceAndCollection(privilege, service, collectionId);
        }

        public boolean hasPrivilegeForBusinessById(String privilege, Long businessId) {
            // Example: businessId 7 passes for a super admin, for a business admin whose token
            // business is 7, or for a caller of business 7 who holds the privilege. A businessId
            // of 0 or null passes only for a super admin.
            return ApplicationContextProvider.getBean(AuthTokenHandler.class)
                    .hasPrivilegeForBusinessById(privilege, businessId);
        }

        @Override
        public void setFilterObject(Object filterObject) {
            this.filterObject = filterObject;
        }

        @Override
        public Object getFilterObject() {
            return filterObject;
        }

        @Override
        public void setReturnObject(Object returnObject) {
            this.returnObject = returnObject;
        }

        @Override
        public Object getReturnObject() {
            return returnObject;
        }

        public void setThis(Object target) {
            this.target = target;
        }

        @Override
        public Object getThis() {
            return target;
        }
    }
}
