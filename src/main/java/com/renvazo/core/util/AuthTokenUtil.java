package com.renvazo.core.util;

import com.renvazo.core.ApplicationContextProvider;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.properties.AuthorizationProperties;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Signs and verifies the HS256 JWT carried in x-auth-token and in messages. Claims: sub (user id),
 * actingUserId, businessId (0 = platform), roles, privileges, iat, exp.
 */
public final class AuthTokenUtil {

    public static final String CLAIM_ACTING_USER_ID = "actingUserId";

    public static final String CLAIM_BUSINESS_ID = "businessId";

    public static final String CLAIM_ROLES = "roles";

    public static final String CLAIM_PRIVILEGES = "privileges";

    /**
     * Key, in the Authentication's details, of the business the request or message acts for.
     */
    public static final String CONTEXT_BUSINESS_ID = "contextBusinessId";

    private AuthTokenUtil() {
    }

    /**
     * Verifies the token and makes it the current Authentication, acting for businessId. Throws
     * ECommerceException (401) when the token is missing, badly signed, malformed or expired.
     */
    public static void setAuthentication(String token, Long businessId) {
        SecurityContextHolder.getContext().setAuthentication(toAuthentication(token, businessId));
    }

    /**
     * The Authentication of a verified token: principal = sub, authorities = roles, details = the
     * claims plus CONTEXT_BUSINESS_ID. A null businessId takes the token's own.
     */
    public static Authentication toAuthentication(String token, Long businessId) {
        Claims claims;
        try {
            claims = Jwts.parserBuilder().setSigningKey(key()).build().parseClaimsJws(token).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            throw new ECommerceException("authorization.token.invalid", e.getMessage(), e,
                    HttpStatus.UNAUTHORIZED.value());
        }
        Map<String, Object> details = new HashMap<>(claims);
        details.put(CONTEXT_BUSINESS_ID, businessId != null ? businessId : toLong(claims.get(CLAIM_BUSINESS_ID)));
        List<GrantedAuthority> authorities = new ArrayList<>();
        for (String role : toStrings(claims.get(CLAIM_ROLES))) {
            authorities.add(new SimpleGrantedAuthority(role));
        }
        UsernamePasswordAuthenticationToken authentication = new UsernamePasswordAuthenticationToken(
                claims.getSubject(), token, authorities);
        authentication.setDetails(details);
        return authentication;
    }

    /**
     * A signed token that expires expiryMillis milliseconds from now.
     */
    public static String createToken(String userId, Long businessId, String[] privileges, String[] roles,
            long expiryMillis) {
        long now = System.currentTimeMillis();
        return Jwts.builder().setSubject(userId).claim(CLAIM_BUSINESS_ID, businessId)
                .claim(CLAIM_ROLES, roles).claim(CLAIM_PRIVILEGES, privileges).setIssuedAt(new Date(now))
                .setExpiration(new Date(now + expiryMillis)).signWith(key()).compact();
    }

    /**
     * A number or numeric text as a Long, 0 otherwise.
     */
    public static Long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The elements of a JSON array claim as strings, empty when absent.
     */
    public static List<String> toStrings(Object value) {
        if (!(value instanceof Collection)) {
            return Collections.emptyList();
        }
        List<String> strings = new ArrayList<>();
        for (Object element : (Collection<?>) value) {
            strings.add(String.valueOf(element));
        }
        return strings;
    }

    private static Key key() {
        String secret = ApplicationContextProvider.getBean(AuthorizationProperties.class).getSecret();
        return Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
    }
}
