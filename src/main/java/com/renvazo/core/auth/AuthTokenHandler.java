package com.renvazo.core.auth;

import com.renvazo.core.properties.AuthorizationProperties;
import com.renvazo.core.util.AuthTokenUtil;

import io.jsonwebtoken.Claims;

import java.util.Collections;
import java.util.Map;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * Answers who the current caller is and what the caller may do, from the token of the current
 * Authentication (see AuthTokenUtil). Without a verified token every check is false and the ids
 * are 0 (or null as text).
 */
@Component
public class AuthTokenHandler {

    @Autowired
    private AuthorizationProperties authorizationProperties;

    @Autowired
    private ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurers;

    /**
     * The business the current request or message acts for, 0 when none.
     */
    public static Long getBusinessId() {
        return AuthTokenUtil.toLong(claims().get(AuthTokenUtil.CONTEXT_BUSINESS_ID));
    }

    /**
     * The token's subject as a number, 0 when absent or not numeric.
     */
    public Long getUserId() {
        return AuthTokenUtil.toLong(getUserIdAsString());
    }

    public String getUserIdAsString() {
        return (String) claims().get(Claims.SUBJECT);
    }

    /**
     * The agent acting for the subject, 0 when absent.
     */
    public Long getActingUserId() {
        return AuthTokenUtil.toLong(claims().get(AuthTokenUtil.CLAIM_ACTING_USER_ID));
    }

    public boolean hasPrivilege(String privilege) {
        return AuthTokenUtil.toStrings(claims().get(AuthTokenUtil.CLAIM_PRIVILEGES)).contains(privilege);
    }

    public boolean isSuperAdmin() {
        return hasRole(authorizationProperties.getSuperAdminRoleName());
    }

    /**
     * True when the caller is the admin of this (non-zero) business.
     */
    public boolean isBusinessAdmin(Long businessId) {
        return isOfBusiness(businessId) && hasRole(authorizationProperties.getBusinessAdminRoleName());
    }

    /**
     * True when the caller holds the role in the business that owns the collection.
     */
    public boolean hasRoleForBusinessByCollectionId(String role, Long collectionId) {
        return isOfBusiness(getCollectionBusinessId(collectionId)) && hasRole(role);
    }

    /**
     * True for a super admin, and for a caller of the business that owns the collection who is its
     * admin or holds the privilege. The privilege names its service as its first segment.
     */
    public boolean hasPrivilegeForServiceAndCollection(String privilege, String service, Long collectionId) {
        return hasPrivilegeForBusinessById(privilege, getCollectionBusinessId(collectionId));
    }

    /**
     * True for a super admin, and for a caller of this (non-zero) business who is its admin or holds
     * the privilege.
     */
    public boolean hasPrivilegeForBusinessById(String privilege, Long businessId) {
        return isSuperAdmin() || isBusinessAdmin(businessId) || (isOfBusiness(businessId) && hasPrivilege(privilege));
    }

    /**
     * Mints a signed token for the user. expiry is in milliseconds from now.
     */
    public String getJwtForPrivilegesAndRoles(String userId, Long businessId, String[] privileges, String[] roles,
            long expiry) {
        return AuthTokenUtil.createToken(userId, businessId, privileges, roles, expiry);
    }

    private boolean hasRole(String role) {
        return AuthTokenUtil.toStrings(claims().get(AuthTokenUtil.CLAIM_ROLES)).contains(role);
    }

    private boolean isOfBusiness(Long businessId) {
        return businessId != null && businessId != 0L
                && businessId.equals(AuthTokenUtil.toLong(claims().get(AuthTokenUtil.CLAIM_BUSINESS_ID)));
    }

    private Long getCollectionBusinessId(Long collectionId) {
        return collectionId == null ? 0L
                : customSecurityConfigurers.orderedStream().map(configurer -> configurer.getBusinessId(collectionId))
                        .filter(businessId -> businessId != null && businessId != 0L).findFirst().orElse(0L);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> claims() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        return authentication != null && authentication.getDetails() instanceof Map
                ? (Map<String, Object>) authentication.getDetails()
                : Collections.emptyMap();
    }
}
