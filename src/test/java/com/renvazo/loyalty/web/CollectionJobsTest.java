/*
 * Drives the collection endpoints over MockMvc as a business admin. The tests cover creation with
 * merged property defaults, reading, updating, and replacing or patching properties. They also
 * check the response codes for an unknown id or property, a duplicate or empty name, an invalid
 * property value or locale, and malformed JSON. Each test works in a business drawn from a shared
 * counter, so names such as Gold can be reused across tests without conflicting. The call helper
 * adds the businessId parameter and a business-admin token for that business to every request.
 */
package com.renvazo.loyalty.web;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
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
 * The collection jobs through HTTP, each in a business of its own, and their error paths.
 */
class CollectionJobsTest extends LoyaltyTestSupport {

	/**
	 * The counter starts from a range separate from the bank tests' counter, so the two sets of
	 * tests use different businesses.
	 */
	private static final AtomicLong BUSINESS = new AtomicLong(7100);

	/**
	 * JUnit 5 creates a new instance for each test method by default, so this starts at 0 in every
	 * test.
	 */
	private long business;

	/**
	 * Calls as a business admin of this test's business, user 42 unless another is given.
	 */
	private ResultActions call(MockHttpServletRequestBuilder request, String user, String body) throws Exception {
		// The user id becomes the token's user, which the update tests later see as createdBy 42
		// and updatedBy 43.
		request.param("businessId", String.valueOf(business)).header("x-auth-token", TestTokens.businessAdmin(user, business));
		// A content type and body are set only when there is a body, so GET calls go out bare.
		return mvc.perform(body == null ? request : request.contentType(MediaType.APPLICATION_JSON).content(body));
	}

	private String create(String name) throws Exception {
		// A business is allocated only on the first create of a test, so later calls in that test
		// stay in the same business.
		business = business == 0 ? BUSINESS.incrementAndGet() : business;
		// The timezone EST property gives later reads a known stored value to check.
		String body = call(post("/collections"), "42", "{\"name\":\"" + name + "\",\"properties\":[{\"name\":\"timezone\",\"value\":\"EST\"}]}")
				.andExpect(status().isCreated()).andReturn().getResponse().getContentAsString();
		// The cast makes String.valueOf(Object) apply to the Integer or Long id rather than
		// another overload.
		return String.valueOf((Object) JsonPath.read(body, "$.id"));
	}

	@Test
	void createMergesThePropertyDefinitionsAndAnswersTheRequest() throws Exception {
		// Set directly because this test calls call without create, and call needs a business for
		// its parameter.
		business = BUSINESS.incrementAndGet();
		// Only cycleperiod is sent, so roundOffValue 2 and status ACTIVE in the response come from
		// the defaults merged in by the service.
		call(post("/collections"), "42", "{\"name\":\"Gold\",\"properties\":[{\"name\":\"cycleperiod\",\"value\":\"60\"}]}")
				.andExpect(status().isCreated()).andExpect(jsonPath("$.businessId").value(business))
				.andExpect(jsonPath("$.status").value("ACTIVE"))
				.andExpect(jsonPath("$.properties[?(@.name=='cycleperiod')].value", hasItem("60")))
				.andExpect(jsonPath("$.properties[?(@.name=='roundOffValue')].value", hasItem("2")));
	}

	@Test
	void getsACollection() throws Exception {
		String id = create("Gold");
		call(get("/collections/" + id), "42", null).andExpect(status().isOk()).andExpect(jsonPath("$.name").value("Gold"))
				.andExpect(jsonPath("$.properties[?(@.name=='timezone')].value", hasItem("EST")));
	}

	@Test
	void updatesACollection() throws Exception {
		String id = create("Gold");
		// Updating as user 43 must leave createdBy at 42 and set updatedBy to 43.
		call(put("/collections/" + id), "43", "{\"name\":\"Platinum\",\"status\":\"INACTIVE\",\"properties\":[{\"name\":\"roundOffValue\",\"value\":\"0\"}]}")
				.andExpect(status().isOk()).andExpect(jsonPath("$.name").value("Platinum")).andExpect(jsonPath("$.status").value("INACTIVE"))
				.andExpect(jsonPath("$.createdBy").value(42)).andExpect(jsonPath("$.updatedBy").value(43));
		// roundOffValue 0 is read back through the single-property endpoint to show the update
		// stored it.
		call(get("/collections/" + id + "/properties/roundOffValue"), "42", null).andExpect(jsonPath("$.value").value("0"));
	}

	@Test
	void listsThePropertyDefinitions() throws Exception {
		business = BUSINESS.incrementAndGet();
		call(get("/collections/properties"), "42", null).andExpect(status().isOk())
				.andExpect(jsonPath("$[?(@.name=='synchronousRedemption')].possibleValues[0]", hasItem("true")));
	}

	@Test
	void getsAPropertyByName() throws Exception {
		String id = create("Gold");
		call(get("/collections/" + id + "/properties/timezone"), "42", null).andExpect(status().isOk())
				.andExpect(jsonPath("$.name").value("timezone")).andExpect(jsonPath("$.value").value("EST"));
	}

	@Test
	void replacesThePropertiesKeepingTheAuditFields() throws Exception {
		String id = create("Gold");
		// The PUT sends a full property list, timezone PST and cycleperiod 90, in place of the
		// stored properties.
		call(put("/collections/" + id + "/properties"), "43", "[{\"name\":\"timezone\",\"value\":\"PST\"},{\"name\":\"cycleperiod\",\"value\":\"90\"}]")
				.andExpect(status().isOk()).andExpect(jsonPath("$.properties[?(@.name=='cycleperiod')].value", hasItem("90")));
		// The read back checks that createdBy and createdOn survive the replacement while
		// updatedBy becomes 43.
		call(get("/collections/" + id), "42", null).andExpect(jsonPath("$.properties[?(@.name=='timezone')].value", hasItem("PST")))
				.andExpect(jsonPath("$.createdBy").value(42)).andExpect(jsonPath("$.createdOn").isNotEmpty())
				.andExpect(jsonPath("$.updatedBy").value(43));
	}

	@Test
	void patchChangesTheStoredPropertiesAndIgnoresOthers() throws Exception {
		String id = create("Gold");
		// The unknown property colour is reported in ignoredPropertiesList, while timezone EST,
		// not sent in the patch, stays stored.
		call(patch("/collections/" + id + "/properties"), "42", "[{\"name\":\"cycleperiod\",\"value\":\"7\"},{\"name\":\"colour\",\"value\":\"red\"}]")
				.andExpect(status().isOk()).andExpect(jsonPath("$.ignoredPropertiesList[0]").value("colour"))
				.andExpect(jsonPath("$.properties[?(@.name=='cycleperiod')].value", hasItem("7")))
				.andExpect(jsonPath("$.properties[?(@.name=='timezone')].value", hasItem("EST")));
	}

	@Test
	void refusesWhatTheCollectionCodeChecks() throws Exception {
		String id = create("Gold");
		// A super admin token is used here in place of call to request an id that does not exist.
		mvc.perform(get("/collections/999999").param("businessId", String.valueOf(business)).header("x-auth-token", TestTokens.superAdmin()))
				.andExpect(status().isNotFound()).andExpect(jsonPath("$.responseCode").value("LYCO0000002"));
		call(get("/collections/" + id + "/properties/colour"), "42", null).andExpect(status().isNotFound())
				.andExpect(jsonPath("$.responseCode").value("LYCPP0000002"));
		// The conflict with the existing Gold shows that collection names are compared without
		// regard to case.
		call(post("/collections"), "42", "{\"name\":\"gold\"}").andExpect(status().isConflict())
				.andExpect(jsonPath("$.responseCode").value("LYCO0000001"));
		call(post("/collections"), "42", "{\"name\":\"\"}").andExpect(status().isConflict())
				.andExpect(jsonPath("$.responseCode").value("validation.collection.name.empty"));
		// A collection with an undefined property name is refused with a conflict.
		call(post("/collections"), "42", "{\"name\":\"Blue\",\"properties\":[{\"name\":\"colour\",\"value\":\"blue\"}]}")
				.andExpect(status().isConflict()).andExpect(jsonPath("$.responseCode").value("validation.collection.properties.value.invalid"));
		// Replacing the properties with a default locale of fr_FR is refused with a conflict.
		call(put("/collections/" + id + "/properties"), "42", "[{\"name\":\"defaultlocale\",\"value\":\"fr_FR\"}]")
				.andExpect(status().isConflict()).andExpect(jsonPath("$.responseCode").value("validation.collections.default.locale.invalid"));
		// A truncated JSON body yields 400, unlike the validation failures above, which yield 409.
		call(post("/collections"), "42", "{\"name\":").andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.responseCode").value("LYEE0000003"));
	}
}
