/*
 * Exercises the x-auth-token checks end to end through MockMvc. Each test creates a collection
 * under its own business id, then reads it back with tokens that vary in role, privilege,
 * business, signature and expiry, and asserts the HTTP status. Business ids 301 to 304 are
 * separate per test, so no test sees another's collections.
 */
package com.renvazo.core.auth;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.loyalty.LoyaltyTestSupport;
import com.renvazo.loyalty.TestTokens;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultMatcher;

/**
 * The x-auth-token checks through HTTP, on the collection job: POST /collections?businessId= and
 * GET /collections/{id}. The timeout catches an audit that hangs a request.
 */
@Timeout(120)
class SecurityTest extends LoyaltyTestSupport {

    /**
     * Creates a collection as the given token and returns its id. The body names the collection
     * after the business, for example "Rewards 301", and the response must be 201 and echo that
     * businessId.
     */
    private long createCollection(String token, long businessId) throws Exception {
        String body = mvc.perform(post("/collections").param("businessId", String.valueOf(businessId))
                .header("x-auth-token", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"Rewards " + businessId + "\",\"status\":\"ACTIVE\"}"))
                .andExpect(status().isCreated()).andExpect(jsonPath("$.businessId").value(businessId))
                .andReturn().getResponse().getContentAsString();
        // JsonPath may return the id as an Integer or a Long depending on its size, so it is read
        // through Number.
        return ((Number) JsonPath.read(body, "$.id")).longValue();
    }

    private void getCollection(long id, long businessId, String token, ResultMatcher expected) throws Exception {
        mvc.perform(get("/collections/" + id).param("businessId", String.valueOf(businessId))
                .header("x-auth-token", token)).andExpect(expected);
    }

    @Test
    void businessAdminAndSuperAdminRunTheCollectionJob() throws Exception {
        // The collection is created by user 42 and read by user 43 of the same business, which
        // shows that another admin of that business may read it while createdBy still reports 42.
        long id = createCollection(TestTokens.businessAdmin("42", 301), 301);
        mvc.perform(get("/collections/" + id).param("businessId", "301")
                .header("x-auth-token", TestTokens.businessAdmin("43", 301)))
                .andExpect(status().isOk()).andExpect(jsonPath("$.name").value("Rewards 301"))
                .andExpect(jsonPath("$.createdBy").value(42));
        getCollection(id, 301, TestTokens.superAdmin(), status().isOk());
        // A token with no role but with the loyalty/view/collection privilege for business 301 is
        // enough to read.
        getCollection(id, 301, TestTokens.token("44", 301, null, "loyalty/view/collection"), status().isOk());
    }

    @Test
    void refusesMissingBadlySignedAndExpiredTokens() throws Exception {
        long id = createCollection(TestTokens.superAdmin(), 302);
        // With no token header at all, the request is refused with 400, not 401.
        mvc.perform(get("/collections/" + id).param("businessId", "302")).andExpect(status().isBadRequest());
        getCollection(id, 302, TestTokens.badlySigned("1", 0, TestTokens.SUPER_ADMIN), status().isUnauthorized());
        getCollection(id, 302, TestTokens.expired("1", 0, TestTokens.SUPER_ADMIN), status().isUnauthorized());
    }

    @Test
    void refusesWithoutThePrivilegeOrForAnotherBusiness() throws Exception {
        long id = createCollection(TestTokens.businessAdmin("42", 303), 303);
        // A privilege for rules does not grant reading collections.
        getCollection(id, 303, TestTokens.token("44", 303, null, "loyalty/view/rule"), status().isForbidden());
        // An admin of business 304 is refused business 303's data, and so is a token that holds
        // the right privilege but for business 304.
        getCollection(id, 303, TestTokens.businessAdmin("45", 304), status().isForbidden());
        getCollection(id, 303, TestTokens.token("46", 304, null, "loyalty/view/collection"), status().isForbidden());
        mvc.perform(post("/collections").param("businessId", "303")
                .header("x-auth-token", TestTokens.businessAdmin("45", 304)).contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"Other\",\"status\":\"ACTIVE\"}")).andExpect(status().isForbidden());
    }
}
