/*
 * Builds the one security filter chain of this configuration. It is stateless with no login
 * mechanisms, answers unauthenticated access with a bare 401 and permits every request at URL
 * level. That leaves the decisions to method security and to whatever the configurers add.
 */
package com.renvazo.core.auth;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Stateless token security: the JWT filter authenticates, @PreAuthorize on the controllers decides.
 * Each CustomSecurityConfigurer adds its own setup last.
 */
@Configuration
@EnableWebSecurity
public class WebSecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, List<CustomSecurityConfigurer> configurers)
            throws Exception {
        // STATELESS keeps no HttpSession, so the Authentication has to be rebuilt from the header
        // on every request. Running the JWT filter before UsernamePasswordAuthenticationFilter
        // sets it before the later filters.
        http.csrf().disable().httpBasic().disable().formLogin().disable().logout().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .exceptionHandling().authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)).and()
                .addFilterBefore(new JwtAuthenticationFilter(), UsernamePasswordAuthenticationFilter.class)
                .authorizeRequests().anyRequest().permitAll();
        // Configurers run in the injected list's order and before build(), because HttpSecurity
        // cannot be changed once the chain is built.
        for (CustomSecurityConfigurer configurer : configurers) {
            configurer.customConfigure(http);
        }
        return http.build();
    }
}
