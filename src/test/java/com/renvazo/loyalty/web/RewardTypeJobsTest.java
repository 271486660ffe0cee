/*
 * Drives the reward type endpoints as admin user 42 of a business of its own, covering create with
 * default flags, patch, soft and hard delete, and refusals. rewardType() creates the collection on
 * its first call, using a counter that starts at 7300, then posts the type and returns its
 * identifier. call() adds the token and collection headers to every later request.
 */
package com.renvazo.loyalty.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.loyalty.LoyaltyTestSupport;
import com.renvazo.loyalty.TestTokens;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The reward type jobs through HTTP, each in a collection of its own, and their error
 * paths.
 */
class RewardTypeJobsTest extends LoyaltyTestSupport {

	/**
	 * Shared by the per-test instances, so each test gets a distinct business, starting at 7301.
	 */
	private static final AtomicLong BUSINESS = new AtomicLong(7300);

	private long business;

	/**
	 * Zero until rewardType() first creates the collection.
	 */
	private long collectionId;

	private ResultActions call(MockHttpServletRequestBuilder request, String body) throws Exception {
		request.header("x-auth-token", TestTokens.businessAdmin("42", business)).header("x-collection-id", collectionId);
		// With a null body no content type is sent.
		return mvc.perform(body == null ? request : request.contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/**
	 * Creates the collection on the first call, then the reward type; answers its identifier.
	 */
	private String rewardType(String body) throws Exception {
		// The business is drawn first, because the admin token for the collection request names
		// it.
		if (collectionId == 0) {
			business = BUSINESS.incrementAndGet();
			collectionId = Long.parseLong(String.valueOf((Object) JsonPath.read(mvc.perform(post("/collections")
					.param("businessId", String.valueOf(business)).header("x-auth-token", TestTokens.businessAdmin("42", business))
					.contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"Rewards\"}")).andExpect(status().isCreated())
					.andReturn().getResponse().getContentAsString(), "$.id")));
		}
		// Answers the identifier of the created type for the requests that follow.
		return JsonPath.read(call(post("/rewardtypes"), body).andExpect(status().isCreated()).andReturn().getResponse().getContentAsString(),
				"$.identifier");
	}

	@Test
	void createsWithTheDefaultFlagsAndGets() throws Exception {
		String id = rewardType("{\"type\":\"points\",\"symbol\":\"P\",\"status\":\"ACTIVE\","
				+ "\"transactionInfo\":[{\"transactionType\":\"EARNED\",\"isExecuteRule\":false,\"expirationPeriod\":30}]}");
		// Flags left out of the create come back with defaults: both blocks false, approval
		// required true and manuallyAdded false; the transactionInfo entry comes back as sent.
		call(get("/rewardtypes/" + id), null).andExpect(status().isOk()).andExpect(jsonPath("$.type").value("points"))
				.andExpect(jsonPath("$.blockEarning").value(false)).andExpect(jsonPath("$.blockRedemption").value(false))
				.andExpect(jsonPath("$.rewardApprovalRequired").value(true)).andExpect(jsonPath("$.manuallyAdded").value(false))
				.andExpect(jsonPath("$.transactionInfo[0].expirationPeriod").value(30)).andExpect(jsonPath("$.createdBy").value(42));
	}

	@Test
	void patchChangesOnlyWhatIsSent() throws Exception {
		String id = rewardType("{\"type\":\"points\",\"symbol\":\"P\",\"status\":\"ACTIVE\",\"blockRedemption\":true,\"rewardApprovalRequired\":false}");
		// This PATCH answers 202. Fields not sent keep their values, including blockRedemption and
		// rewardApprovalRequired, which were set away from their defaults at creation.
		call(patch("/rewardtypes/" + id), "{\"symbol\":\"pt\"}").andExpect(status().isAccepted()).andExpect(jsonPath("$.symbol").value("pt"))
				.andExpect(jsonPath("$.type").value("points")).andExpect(jsonPath("$.blockRedemption").value(true))
				.andExpect(jsonPath("$.rewardApprovalRequired").value(false));
	}

	@Test
	void deletesSoftlyOrHard() throws Exception {
		String soft = rewardType("{\"type\":\"points\",\"symbol\":\"P\",\"status\":\"ACTIVE\"}");
		String hard = rewardType("{\"type\":\"miles\",\"symbol\":\"M\",\"status\":\"ACTIVE\"}");
		// Both kinds of delete answer 200 and leave the type unreadable through GET.
		call(delete("/rewardtypes/" + soft), null).andExpect(status().isOk());
		call(delete("/rewardtypes/" + hard).param("isHardDelete", "true"), null).andExpect(status().isOk());
		call(get("/rewardtypes/" + soft), null).andExpect(status().isNotFound());
		call(get("/rewardtypes/" + hard), null).andExpect(status().isNotFound());
	}

	@Test
	void refusesWhatTheRewardTypeCodeChecks() throws Exception {
		// Creates the collection and the points type that the duplicate check below collides with.
		rewardType("{\"type\":\"points\",\"symbol\":\"P\",\"status\":\"ACTIVE\"}");
		call(get("/rewardtypes/ffffffffffffffffffffffff"), null).andExpect(status().isNotFound())
				.andExpect(jsonPath("$.responseCode").value("LYLR0000002"));
		// The same type with another symbol still conflicts, so the duplicate check here turns on
		// type alone.
		call(post("/rewardtypes"), "{\"type\":\"points\",\"symbol\":\"X\",\"status\":\"ACTIVE\"}").andExpect(status().isConflict())
				.andExpect(jsonPath("$.responseCode").value("LYLR0000001"));
		// An empty type is answered 409 with a message key, not 400.
		call(post("/rewardtypes"), "{\"type\":\"\",\"symbol\":\"X\",\"status\":\"ACTIVE\"}").andExpect(status().isConflict())
				.andExpect(jsonPath("$.responseCode").value("validation.loyaltyreward.name.empty"));
		// Truncated JSON answers 400 with the same code as for events.
		call(post("/rewardtypes"), "{\"type\":").andExpect(status().isBadRequest()).andExpect(jsonPath("$.responseCode").value("LYEE0000003"));
	}
}
