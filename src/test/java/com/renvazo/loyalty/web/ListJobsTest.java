/*
 * Checks each list endpoint by seeding three items into a fresh collection, then paging one
 * filtered, sorted result one item at a time. expectPages() walks pages 1 to n+1. Each page up to
 * n must hold the next expected value in the given field of the first list element and report
 * totalCount n, and page n+1 must answer 404. All requests use the super admin token and business
 * 9401. collection() and create() expect 201, and filter() and sort() build the JSON sent in the
 * filters and sort parameters.
 */
package com.renvazo.loyalty.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.loyalty.LoyaltyTestSupport;
import com.renvazo.loyalty.TestTokens;
import com.renvazo.loyalty.model.RuleId;
import com.renvazo.loyalty.model.entity.Rule;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.repository.RuleRepository;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Each list job through HTTP with a filter, a sort on the identifier or another field, and pages of
 * one item; the page after the last is not found.
 */
class ListJobsTest extends LoyaltyTestSupport {

	/**
	 * All collections here share one business; each test stays apart by making its own collection.
	 */
	private static final String BUSINESS = "9401";

	@Autowired
	private RuleRepository ruleRepository;

	@Test
	void collections() throws Exception {
		long id = collection("Gold club");
		collection("Silver club");
		long plus = collection("Gold plus");
		// LIKE GOLD matches Gold club and Gold plus regardless of case, and descending identifier
		// lists the later one first: plus, then id.
		expectPages("/collections", id, filter("name", "LIKE", "GOLD"), sort("identifier", "DESC"), "collections", "id",
				plus, id);
	}

	@Test
	void events() throws Exception {
		long id = collection("Events");
		// Created in the order paid order, visit, paid invoice; the filter keeps the two paid
		// ones, and descending identifier puts paid invoice first.
		for (String name : new String[] { "paid order", "visit", "paid invoice" }) {
			create(post("/events"), id, "{\"name\":\"" + name + "\",\"status\":\"ACTIVE\","
					+ "\"eventProperty\":[{\"name\":\"amount\",\"value\":\"0\",\"type\":\"NUMBER\"}]}");
		}
		expectPages("/events", id, filter("name", "LIKE", "paid"), sort("identifier", "DESC"), "loyaltyEvents", "name",
				"paid invoice", "paid order");
	}

	@Test
	void rewardTypes() throws Exception {
		long id = collection("Reward types");
		// STARS is made INACTIVE, so the ACTIVE filter leaves MILES and POINTS, sorted by type
		// ascending.
		for (String type : new String[] { "POINTS", "STARS", "MILES" }) {
			create(post("/rewardtypes"), id, "{\"type\":\"" + type + "\",\"symbol\":\"" + type.charAt(0) + "\",\"status\":\""
					+ ("STARS".equals(type) ? "INACTIVE" : "ACTIVE") + "\"}");
		}
		expectPages("/rewardtypes", id, filter("status", "EQUALS", "ACTIVE"), sort("type", "ASC"), "loyaltyRewards", "type",
				"MILES", "POINTS");
	}

	@Test
	void rewardsBanks() throws Exception {
		long id = collection("Banks");
		// Each bank's user comes from x-user-info, and u2 is made inactive; the lowercase "active"
		// in the filter still matches u1 and u3.
		for (String user : new String[] { "u1", "u3", "u2" }) {
			create(post("/rewardsbank").header("x-user-info", user), id,
					"{\"status\":\"" + ("u2".equals(user) ? "INACTIVE" : "ACTIVE") + "\"}");
		}
		expectPages("/rewardsbank", id, filter("status", "EQUALS", "active"), sort("identifier", "DESC"), "loyalties", "userId",
				"u3", "u1");
	}

	@Test
	void transactions() throws Exception {
		long id = collection("Transactions");
		// The reward type is created before any transaction names it.
		create(post("/rewardtypes"), id, "{\"type\":\"POINTS\",\"symbol\":\"P\",\"status\":\"ACTIVE\"}");
		create(post("/rewardsbank").header("x-user-info", "u1"), id, "{\"status\":\"ACTIVE\"}");
		// Only second goes through the store channel, so the web filter keeps first and third,
		// newest first.
		for (String notes : new String[] { "first", "second", "third" }) {
			create(post("/transactions").header("x-user-info", "u1"), id, "{\"type\":\"EARN\",\"rewardType\":\"POINTS\","
					+ "\"rewardValue\":10,\"notes\":\"" + notes + "\",\"channel\":\"" + ("second".equals(notes) ? "store" : "web") + "\"}");
		}
		expectPages("/transactions", id, filter("channel", "EQUALS", "web"), sort("identifier", "DESC"), "transactions",
				"notes", "third", "first");
	}

	/** Amounts compare as numbers, not as text: 100 and 120 are over 50, 7 and 9 are not. */
	@Test
	void transactionsByAmount() throws Exception {
		long id = collection("Amounts");
		create(post("/rewardtypes"), id, "{\"type\":\"POINTS\",\"symbol\":\"P\",\"status\":\"ACTIVE\"}");
		// Posted out of order; compared as text, "7" and "9" would sort above "50" and "100" below
		// it, so the expected 120 and 100 prove a numeric compare, with 50 itself excluded.
		for (String value : new String[] { "7", "120", "9", "50", "100" }) {
			create(post("/transactions").header("x-user-info", "u1"), id, "{\"type\":\"EARN\",\"rewardType\":\"POINTS\","
					+ "\"rewardValue\":" + value + "}");
		}
		expectPages("/transactions", id, filter("rewardValue", "GREATERTHAN", "50"), sort("rewardValue", "DESC"), "transactions",
				"rewardValue", 120, 100);
	}

	@Test
	void ruleSets() throws Exception {
		long id = collection("Rule sets");
		// The rule set windows start a day ahead.
		long start = System.currentTimeMillis() + 86_400_000L;
		for (String name : new String[] { "Spring", "Autumn", "Summer" }) {
			create(post("/rulesets"), id, "{\"name\":\"" + name + "\",\"startTime\":" + start
					+ ",\"endTime\":4102444800000,\"status\":\"ACTIVE\",\"priority\":1}");
		}
		// LIKE s matches Spring and Summer but not Autumn; descending name puts Summer first.
		expectPages("/rulesets", id, filter("name", "LIKE", "s"), sort("name", "DESC"), "ruleSets", "name", "Summer", "Spring");
	}

	@Test
	void rules() throws Exception {
		long id = collection("Rules");
		long start = System.currentTimeMillis() + 86_400_000L;
		String ruleSet = JsonPath.read(create(post("/rulesets"), id, "{\"name\":\"Spring\",\"startTime\":" + start
				+ ",\"endTime\":4102444800000,\"status\":\"ACTIVE\",\"priority\":1}"), "$.id");
		// Rules are saved straight through RuleRepository rather than through HTTP, with ids r1,
		// r3 and r2; only r2 is named Silver.
		for (String identifier : new String[] { "r1", "r3", "r2" }) {
			Rule rule = new Rule();
			rule.setId(new RuleId(identifier, id, ruleSet));
			rule.setName("r2".equals(identifier) ? "Silver" : "Gold " + identifier);
			rule.setArchive(Archive.UNARCHIVED);
			rule.setStatus(Status.ACTIVE);
			rule.setStartTime(LocalDateTime.now().plusDays(1));
			rule.setEndTime(LocalDateTime.now().plusDays(2));
			ruleRepository.save(rule);
		}
		String path = "/rulesets/" + ruleSet + "/rules";
		// gold matches Gold r1 and Gold r3; this endpoint lists under response and names the
		// identifier id.
		expectPages(path, id, filter("name", "LIKE", "gold"), sort("identifier", "DESC"), "response", "id", "r3", "r1");
		// An EQUALS filter on identifier leaves the single rule r2.
		expectPages(path, id, filter("identifier", "EQUALS", "r2"), sort("name", "ASC"), "response", "name", "Silver");
	}

	private long collection(String name) throws Exception {
		// A collection is created before any collection exists, so the collection header is sent
		// as 0.
		String body = create(post("/collections").param("businessId", BUSINESS), 0, "{\"name\":\"" + name + "\",\"status\":\"ACTIVE\"}");
		// The id may come back as an Integer or a Long, so it is read as a Number.
		return ((Number) JsonPath.read(body, "$.id")).longValue();
	}

	private String create(MockHttpServletRequestBuilder request, long collectionId, String body) throws Exception {
		return mvc.perform(request.header("x-auth-token", TestTokens.superAdmin()).header("x-collection-id", collectionId)
				.contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isCreated())
				.andReturn().getResponse().getContentAsString();
	}

	/**
	 * Page i of size 1 holds the i-th expected value; the page after the last answers 404.
	 */
	private void expectPages(String path, long collectionId, String filters, String sort, String list, String field,
			Object... expected) throws Exception {
		// The loop runs one page past the expected values, to check the 404 after the last page.
		for (int page = 1; page <= expected.length + 1; page++) {
			MockHttpServletRequestBuilder request = get(path).header("x-auth-token", TestTokens.superAdmin()).header("x-collection-id", collectionId)
					.param("businessId", BUSINESS).param("filters", filters).param("sort", sort)
					.param("page", String.valueOf(page)).param("size", "1");
			if (page > expected.length) {
				mvc.perform(request).andExpect(status().isNotFound());
			} else {
				// Pages count from 1, so page p holds expected[p - 1].
				mvc.perform(request).andExpect(status().isOk()).andExpect(jsonPath("$." + list + "[0]." + field).value(expected[page - 1]))
						.andExpect(jsonPath("$.pageableInfo.totalCount").value(expected.length));
			}
		}
	}

	/**
	 * Field, operation and value are pasted into the JSON unescaped.
	 */
	private static String filter(String field, String operation, String value) {
		return "{\"filters\":[{\"field\":\"" + field + "\",\"operation\":\"" + operation + "\",\"value\":\"" + value + "\"}]}";
	}

	private static String sort(String field, String direction) {
		return "{\"sort\":[{\"field\":\"" + field + "\",\"direction\":\"" + direction + "\"}]}";
	}
}
