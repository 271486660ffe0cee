package com.renvazo.loyalty;

import com.renvazo.core.util.AuthTokenUtil;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;

/**
 * Mints x-auth-token values for the tests, signed with the service's configured secret (the
 * application context must be running). A null role gives a token without roles.
 */
public final class TestTokens {

    public static final String SUPER_ADMIN = "ROLE_SUPER_ADMIN";

    public static final String BUSINESS_ADMIN = "ROLE_BUSINESS_ADMIN";

    private TestTokens() {
    }

    public static String token(String userId, long businessId, String role, String... privileges) {
        return AuthTokenUtil.createToken(userId, businessId, privileges, roles(role), 600_000L);
    }

    public static String superAdmin() {
        return token("1", 0, SUPER_ADMIN);
    }

    public static String businessAdmin(String userId, long businessId) {
        return token(userId, businessId, BUSINESS_ADMIN);
    }

    /**
     * Expired a minute ago.
     */
    public static String expired(String userId, long businessId, String role) {
        return AuthTokenUtil.createToken(userId, businessId, new String[0], roles(role), -60_000L);
    }

    /**
     * Well formed, but signed with another key.
     */
    public static String badlySigned(String userId, long businessId, String role) {
        return Jwts.builder().setSubject(userId).claim(AuthTokenUtil.CLAIM_BUSINESS_ID, businessId)
                .claim(AuthTokenUtil.CLAIM_ROLES, roles(role))
                .signWith(Keys.hmacShaKeyFor("another-key-that-the-service-does-not-know".getBytes(StandardCharsets.UTF_8)))
                .compact();
    }

    private static String[] roles(String role) {
        return role == null ? new String[0] : new String[] {role};
    }
}
