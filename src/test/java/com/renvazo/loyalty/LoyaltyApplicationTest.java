/*
 * Checks through MockMvc that the running service answers its health ping with no x-auth-token,
 * and that it serves a generated API description carrying the expected title and
 * collection-creation summary.
 */
package com.renvazo.loyalty;

import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class LoyaltyApplicationTest extends LoyaltyTestSupport {

    @Test
    void pingAnswersWithoutToken() throws Exception {
        // No token header is set, so the OK status shows /ping is reachable without
        // authentication; the body is matched only by its prefix.
        mvc.perform(get("/ping")).andExpect(status().isOk())
                .andExpect(content().string(startsWith("Loyalty Service is up and running")));
    }

    @Test
    void apiDocsListTheApiWithTheirTexts() throws Exception {
        // Bracket notation is needed in the JSON path because the key /collections contains a
        // slash.
        mvc.perform(get("/v2/api-docs")).andExpect(status().isOk())
                .andExpect(jsonPath("$.info.title").value("Loyalty Services"))
                .andExpect(jsonPath("$.paths['/collections'].post.summary").value("Create collection"));
    }
}
