/*
 * Exercises the rewards bank endpoints through the BankTestSupport helpers, with a fresh
 * collection made before each test. Banks are created, read, replaced and patched for the user
 * named in each call. Several refusals check that the bank in the path belongs to the user making
 * the request, including a token that may only view across users.
 */
package com.renvazo.loyalty.web;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.renvazo.loyalty.TestTokens;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * The rewards bank jobs through HTTP: create, get, replace and patch (ListJobsTest lists them).
 */
class RewardsBankJobsTest extends BankTestSupport {

    @BeforeEach
    void setUp() throws Exception {
        // A new collection per test lets each one create the bank for ann afresh.
        newCollection();
    }

    @Test
    void createsAndGetsABank() throws Exception {
        // Only notes and properties are sent, so status comes back ACTIVE and blockRedemption
        // false; properties go in as a name-to-value object.
        call(HttpMethod.POST, "/rewardsbank", "ann", "{\"notes\":\"vip\",\"properties\":{\"level\":\"gold\"}}")
                .andExpect(status().isCreated()).andExpect(jsonPath("$.userId").value("ann"))
                .andExpect(jsonPath("$.status").value("ACTIVE")).andExpect(jsonPath("$.blockRedemption").value(false));
        // The properties come back as a list of name and value entries, and a new bank is in cycle
        // 1.
        call(HttpMethod.GET, "/rewardsbank/ann", "ann", null).andExpect(status().isOk())
                .andExpect(jsonPath("$.collectionId").value(collection)).andExpect(jsonPath("$.notes").value("vip"))
                .andExpect(jsonPath("$.cycleId").value(1)).andExpect(jsonPath("$.properties[0].value").value("gold"));
    }

    @Test
    void putReplacesStatusBlockNotesAndProperties() throws Exception {
        post("/rewardsbank", "ann", "{\"notes\":\"old\",\"properties\":{\"level\":\"gold\"}}");
        // PUT replaces the properties wholesale: level is gone and only size remains.
        call(HttpMethod.PUT, "/rewardsbank/ann", "ann",
                "{\"status\":\"INACTIVE\",\"blockRedemption\":true,\"notes\":\"put\",\"properties\":{\"size\":\"L\"}}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.status").value("INACTIVE"))
                .andExpect(jsonPath("$.notes").value("put"))
                .andExpect(jsonPath("$.blockRedemption").value(true))
                .andExpect(jsonPath("$.properties[*].name", containsInAnyOrder("size")));
    }

    @Test
    void patchAddsPropertiesAndNotesToABankATransactionCreated() throws Exception {
        rewardType("POINTS", false, "null");
        // No bank is posted for ann before this, yet the PATCH below finds one after the EARN.
        transaction("ann", "{\"type\":\"EARN\",\"rewardType\":\"POINTS\",\"rewardValue\":5}");
        // PATCH leaves status and balances as they were, so the 5 earned still shows as approved
        // POINTS.
        call(HttpMethod.PATCH, "/rewardsbank/ann", "ann", "{\"notes\":\"called\",\"properties\":{\"level\":\"gold\"}}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.notes").value("called"))
                .andExpect(jsonPath("$.properties[0].name").value("level")).andExpect(jsonPath("$.status").value("ACTIVE"))
                .andExpect(jsonPath("$.userMath.POINTS.total.approved").value(5));
    }

    @Test
    void refusesWhatItsCodeChecks() throws Exception {
        // A user with no bank answers 404.
        call(HttpMethod.GET, "/rewardsbank/nobody", "nobody", null).andExpect(status().isNotFound());
        post("/rewardsbank", "ann", "{}");
        // A second bank for the same user in one collection is a conflict.
        call(HttpMethod.POST, "/rewardsbank", "ann", "{}").andExpect(status().isConflict());
        // A user id containing a space is refused with this message key, spelled as the server
        // answers it.
        call(HttpMethod.POST, "/rewardsbank", "a b", "{}").andExpect(status().isConflict())
                .andExpect(jsonPath("$.responseCode").value("validation.loyalty.userid.specical.character.space"));
        // Reading ann's bank as bob is refused as a user mismatch.
        call(HttpMethod.GET, "/rewardsbank/ann", "bob", null).andExpect(status().isConflict())
                .andExpect(jsonPath("$.responseCode").value("validation.loyalty.userid.mismatch"));
        // A status outside the known values is answered 400.
        call(HttpMethod.PATCH, "/rewardsbank/ann", "ann", "{\"status\":\"SLEEPING\"}").andExpect(status().isBadRequest());
        // Viewing across users lets user 8 read ann's bank, not change it.
        String viewer = TestTokens.token("8", business, null, "loyalty/update/loyalty", "loyalty/viewacrossusers/reward");
        mvc.perform(request(HttpMethod.PATCH, "/rewardsbank/ann").header("x-auth-token", viewer).header("x-collection-id", collection)
                .header("x-user-info", "ann").contentType(MediaType.APPLICATION_JSON).content("{\"notes\":\"by 8\"}"))
                .andExpect(status().isConflict()).andExpect(jsonPath("$.responseCode").value("validation.loyalty.userid.mismatch"));
    }
}
