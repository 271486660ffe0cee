/*
 * Runs once per request, placed before Spring's username/password filter by WebSecurityConfig. It
 * turns the header's token into the thread's Authentication through AuthTokenUtil. Only an
 * ECommerceException from token parsing becomes the 401 reply, and in that case the chain is not
 * continued.
 */
package com.renvazo.core.auth;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.util.AuthTokenUtil;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Authenticates a request by the JWT in header x-auth-token. A bad or expired token is answered
 * with 401; a request without the header goes on unauthenticated.
 */
public class JwtAuthenticationFilter extends OncePerRequestFilter {

    public static final String HEADER_X_AUTH_TOKEN = "x-auth-token";

    private static final Logger LOGGER = LoggerFactory.getLogger(JwtAuthenticationFilter.class);

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String token = request.getHeader(HEADER_X_AUTH_TOKEN);
        // Without the header nothing is set here, so AuthTokenHandler finds no token details and
        // its checks answer false.
        if (token != null) {
            try {
                SecurityContextHolder.getContext().setAuthentication(AuthTokenUtil.toAuthentication(token, null));
            } catch (ECommerceException e) {
                LOGGER.debug("### {} {} ###", "doFilterInternal", e.getMessage());
                response.sendError(HttpStatus.UNAUTHORIZED.value(), "Invalid or expired token");
                // Returning here skips chain.doFilter, so no controller runs for a rejected token.
                return;
            }
        }
        chain.doFilter(request, response);
    }
}
