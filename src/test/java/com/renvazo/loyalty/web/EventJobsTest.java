/*
 * Drives the loyalty event endpoints through MockMvc as a business admin. It checks create, get,
 * patch, put, soft and hard delete, and the refusals the event code answers with. Each test
 * instance takes a fresh business number from a shared counter and creates its own collection on
 * the first event() call, so tests never see one another's events. call() adds the token and
 * collection headers to every request, and event() returns the identifier that later requests
 * address. Some checks skip HTTP and read the stored document through MongoTemplate, or list
 * events through LoyaltyEventProcess directly.
 */
package com.renvazo.loyalty.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.loyalty.LoyaltyTestSupport;
import com.renvazo.loyalty.TestTokens;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.entity.EventId;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.process.LoyaltyEventProcess;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The event jobs through HTTP, each in a collection of its own, and their error paths.
 */
class EventJobsTest extends LoyaltyTestSupport {

	/**
	 * Static, so it is shared by all instances; JUnit builds one instance per test, so
	 * incrementAndGet gives each test a distinct business, starting at 7201.
	 */
	private static final AtomicLong BUSINESS = new AtomicLong(7200);

	@Autowired
	private MongoTemplate mongoTemplate;

	@Autowired
	private LoyaltyEventProcess loyaltyEventProcess;

	private long business;

	/**
	 * Stays zero until event() creates the collection, so it also serves as the "not created yet"
	 * flag.
	 */
	private long collectionId;

	/**
	 * Calls as a business admin of this test's business, user 42 unless another is given.
	 */
	private ResultActions call(MockHttpServletRequestBuilder request, String user, String body) throws Exception {
		// Headers are set on the builder in place; with a null body no content type is sent, which
		// suits GET and DELETE.
		request.header("x-auth-token", TestTokens.businessAdmin(user, business)).header("x-collection-id", collectionId);
		return mvc.perform(body == null ? request : request.contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/**
	 * Builds an ACTIVE event with one NUMBER property named amount whose value is the given path;
	 * both arguments are pasted into the JSON unescaped.
	 */
	private static String body(String name, String propertyValue) {
		return "{\"name\":\"" + name + "\",\"status\":\"ACTIVE\",\"eventProperty\":[{\"name\":\"amount\",\"value\":\"" + propertyValue
				+ "\",\"type\":\"NUMBER\"}]}";
	}

	/**
	 * Creates the collection on the first call, then the event; answers its identifier.
	 */
	private String event(String name) throws Exception {
		// The business is drawn before the token is built, because the admin token names that
		// business.
		if (collectionId == 0) {
			business = BUSINESS.incrementAndGet();
			// JsonPath.read is generic, so the cast to Object and String.valueOf accept an Integer
			// or a Long id before it is parsed.
			collectionId = Long.parseLong(String.valueOf((Object) JsonPath.read(mvc.perform(post("/collections")
					.param("businessId", String.valueOf(business)).header("x-auth-token", TestTokens.businessAdmin("42", business))
					.contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"Events\"}")).andExpect(status().isCreated())
					.andReturn().getResponse().getContentAsString(), "$.id")));
		}
		// Every event is created by user 42, so later tests can tell createdBy apart from an
		// updatedBy of user 43.
		String created = call(post("/events"), "42", body(name, "order.amount")).andExpect(status().isCreated())
				.andExpect(jsonPath("$.createdBy").value(42)).andReturn().getResponse().getContentAsString();
		return JsonPath.read(created, "$.identifier");
	}

	@Test
	void createsAndGetsAnEvent() throws Exception {
		String id = event("Purchase");
		call(get("/events/" + id), "42", null).andExpect(status().isOk()).andExpect(jsonPath("$.name").value("Purchase"))
				.andExpect(jsonPath("$.collectionId").value(collectionId)).andExpect(jsonPath("$.eventProperty[0].type").value("NUMBER"));
	}

	@Test
	void patchChangesTheFieldsSentAndMergesProperties() throws Exception {
		String id = event("Purchase");
		// The PATCH sends no name, so Purchase stays; the new store property is merged beside the
		// existing amount, which gives two properties.
		call(patch("/events/" + id), "43", "{\"description\":\"In store\",\"eventProperty\":[{\"name\":\"store\",\"value\":\"order.store\",\"type\":\"STRING\"}]}")
				.andExpect(status().isOk()).andExpect(jsonPath("$.name").value("Purchase")).andExpect(jsonPath("$.description").value("In store"))
				.andExpect(jsonPath("$.eventProperty.length()").value(2)).andExpect(jsonPath("$.updatedBy").value(43));
	}

	@Test
	void putReplacesTheEventButNotItsCreation() throws Exception {
		String id = event("Purchase");
		// createdOn is read before the PUT so the check after it can prove the replace kept it.
		Object createdOn = JsonPath.read(call(get("/events/" + id), "42", null).andReturn().getResponse().getContentAsString(), "$.createdOn");
		// PUT replaces name, status and properties, so only total is left, while createdBy stays
		// 42 and updatedBy becomes 43.
		call(put("/events/" + id), "43", "{\"name\":\"Order\",\"status\":\"INACTIVE\",\"eventProperty\":[{\"name\":\"total\",\"value\":\"order.total\",\"type\":\"NUMBER\"}]}")
				.andExpect(status().isOk()).andExpect(jsonPath("$.name").value("Order")).andExpect(jsonPath("$.eventProperty[0].name").value("total"))
				.andExpect(jsonPath("$.createdBy").value(42)).andExpect(jsonPath("$.createdOn").value(createdOn))
				.andExpect(jsonPath("$.updatedBy").value(43));
	}

	@Test
	void deletesSoftlyOrHard() throws Exception {
		String soft = event("Purchase");
		String hard = event("Signup");
		// Without isHardDelete the delete only archives: GET answers 404, but the document stays
		// in Mongo, marked ARCHIVED and carrying the deleting user.
		call(delete("/events/" + soft), "43", null).andExpect(status().isOk());
		call(get("/events/" + soft), "42", null).andExpect(status().isNotFound());
		LoyaltyEvent archived = mongoTemplate.findById(new EventId(collectionId, soft), LoyaltyEvent.class);
		assertEquals(Archive.ARCHIVED, archived.getArchive());
		assertEquals(43, archived.getUpdatedBy());
		// A list without any filter leaves it out as well.
		assertFalse(loyaltyEventProcess.findAll(new LoyaltyEventDO().setCollectionId(collectionId).setPage(1).setSize(1000))
				.getResponseData().stream().anyMatch(event -> soft.equals(event.getIdentifier())));
		// With isHardDelete=true the document itself is removed, so findById returns null.
		call(delete("/events/" + hard).param("isHardDelete", "true"), "42", null).andExpect(status().isOk());
		assertEquals(null, mongoTemplate.findById(new EventId(collectionId, hard), LoyaltyEvent.class));
	}

	@Test
	void refusesWhatTheEventCodeChecks() throws Exception {
		String id = event("Purchase");
		// A second event named Signup, so the POST and PUT below collide with its name.
		event("Signup");
		// An identifier no event in this collection holds answers 404 with this response code.
		call(get("/events/ffffffffffffffffffffffff"), "42", null).andExpect(status().isNotFound())
				.andExpect(jsonPath("$.responseCode").value("LYEV0000002"));
		// A second event with the same name in one collection is a conflict.
		call(post("/events"), "42", body("Signup", "x")).andExpect(status().isConflict()).andExpect(jsonPath("$.responseCode").value("LYEV0000001"));
		// An empty name is reported as a 409 carrying a message key, not as a 400.
		call(post("/events"), "42", body("", "x")).andExpect(status().isConflict())
				.andExpect(jsonPath("$.responseCode").value("validation.loyaltyevent.name.empty"));
		// Truncated JSON fails before any validation runs, so the answer is 400.
		call(post("/events"), "42", "{\"name\":").andExpect(status().isBadRequest()).andExpect(jsonPath("$.responseCode").value("LYEE0000003"));
		// Renaming Purchase to an existing name goes through the same duplicate check.
		call(put("/events/" + id), "42", body("Signup", "x")).andExpect(status().isConflict()).andExpect(jsonPath("$.responseCode").value("LYEV0000001"));

		// A rule on the event keeps its properties as they are.
		call(post("/rewardtypes"), "42", "{\"type\":\"points\",\"symbol\":\"P\",\"status\":\"ACTIVE\"}").andExpect(status().isCreated());
		// The rule window opens a minute ahead; the rule only has to exist and name Purchase, it
		// never fires here.
		long start = System.currentTimeMillis() + 60_000;
		String window = "\"startTime\":" + start + ",\"endTime\":" + (start + 86_400_000L) + ",\"priority\":1,\"status\":\"ACTIVE\"";
		String ruleSetId = JsonPath.read(call(post("/rulesets"), "42", "{\"name\":\"Base\"," + window + "}").andExpect(status().isCreated())
				.andReturn().getResponse().getContentAsString(), "$.id");
		call(post("/rulesets/" + ruleSetId + "/rules"), "42", "{\"name\":\"Per purchase\",\"event\":\"Purchase\"," + window
				+ ",\"stopFurtherProcessing\":\"NEVER\",\"ruleInformation\":{\"message\":[{\"locale\":\"en_US\",\"text\":\"Thanks\"}]},"
				+ "\"actions\":[{\"name\":\"Rewards\",\"className\":\"com.renvazo.loyalty.action.LoyaltyRewards\",\"rewardType\":\"points\",\"formula\":\"1\"}]}")
				.andExpect(status().isCreated());
		// Changing the value path of amount is refused while a rule names the event.
		call(patch("/events/" + id), "42", "{\"eventProperty\":[{\"name\":\"amount\",\"value\":\"order.total\",\"type\":\"NUMBER\"}]}")
				.andExpect(status().isConflict()).andExpect(jsonPath("$.responseCode").value("validation.loyaltyevent.eventproperty.rule"));
		// Sending a new name along with the changed property is refused the same way.
		call(patch("/events/" + id), "42", "{\"name\":\"Order\",\"eventProperty\":[{\"name\":\"amount\",\"value\":\"order.total\",\"type\":\"NUMBER\"}]}")
				.andExpect(status().isConflict()).andExpect(jsonPath("$.responseCode").value("validation.loyaltyevent.eventproperty.rule"));
	}
}
