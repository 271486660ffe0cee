/*
 * Runs the rule engine end to end over HTTP as super admin. Each test first calls collection(),
 * which makes a fresh business and collection holding the ORDER event and the points reward type.
 * The tests then build rule sets and rules from JSON fragments: rule() wraps a condition list and
 * an action list in a rule valid for one day from start, leaf() builds one customEvent condition,
 * and rewards() a LoyaltyRewards action. rewardsFor() posts orders with a previewTime header, so
 * rules whose window opens in the future can be evaluated now. Transaction tests send no such
 * header and sleep until the window opens instead.
 */
package com.renvazo.loyalty.web;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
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
 * The rule jobs through HTTP: rule sets, rules, rule settings, rewards from the rules, the EARN
 * that runs them, and the rule actions.
 */
class RuleJobsTest extends LoyaltyTestSupport {

	/**
	 * Shared by the per-test instances, so each collection() call gets a distinct business,
	 * starting at 601.
	 */
	private static final AtomicLong BUSINESS = new AtomicLong(600);

	/**
	 * Prefix of the action class names used in rule bodies.
	 */
	private static final String ACTION = "com.renvazo.loyalty.action.";

	/**
	 * Set by collection(), which every test calls first; call() sends it with each request.
	 */
	private long collectionId;

	private ResultActions call(MockHttpServletRequestBuilder request, String body) throws Exception {
		request.header("x-auth-token", TestTokens.superAdmin()).header("x-collection-id", collectionId);
		return mvc.perform(body == null ? request : request.contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/**
	 * The cast to Object lets String.valueOf render any JSON value, a number id as well as a
	 * string.
	 */
	private String read(ResultActions result, String path) throws Exception {
		return String.valueOf((Object) JsonPath.read(result.andReturn().getResponse().getContentAsString(), path));
	}

	/**
	 * A collection with the event ORDER (properties orderInfo.total and orderInfo.city) and the
	 * reward type points.
	 */
	private void collection() throws Exception {
		long business = BUSINESS.incrementAndGet();
		collectionId = Long.parseLong(read(mvc.perform(post("/collections").param("businessId", String.valueOf(business))
				.header("x-auth-token", TestTokens.superAdmin()).contentType(MediaType.APPLICATION_JSON)
				.content("{\"name\":\"Rules " + business + "\",\"status\":\"ACTIVE\"}")).andExpect(status().isCreated()), "$.id"));
		// These two properties are the operands the conditions use: orderInfo.total as a number
		// and orderInfo.city as a string.
		call(post("/events"), "{\"name\":\"ORDER\",\"status\":\"ACTIVE\",\"eventProperty\":["
				+ "{\"name\":\"Order total\",\"value\":\"orderInfo.total\",\"type\":\"NUMBER\"},"
				+ "{\"name\":\"City\",\"value\":\"orderInfo.city\",\"type\":\"STRING\"}]}").andExpect(status().isCreated());
		rewardType("{\"type\":\"points\",\"symbol\":\"P\",\"status\":\"ACTIVE\"}");
	}

	private void rewardType(String body) throws Exception {
		call(post("/rewardtypes"), body).andExpect(status().isCreated());
	}

	/**
	 * The window runs from start for 86,400,000 ms, one day, and the priority also goes into the
	 * name.
	 */
	private String ruleSet(int priority, long start) throws Exception {
		return read(call(post("/rulesets"), "{\"name\":\"Orders " + priority + "\",\"startTime\":" + start + ",\"endTime\":"
				+ (start + 86_400_000L) + ",\"priority\":" + priority + ",\"status\":\"ACTIVE\"}").andExpect(status().isCreated()), "$.id");
	}

	/**
	 * Conditions are joined under an AND root; tests replace that text to try other roots, and
	 * each rule shares the rule set's one-day window.
	 */
	private static String rule(long start, String status, String condition, String actions) {
		return "{\"name\":\"Order rule\",\"event\":\"ORDER\",\"startTime\":" + start + ",\"endTime\":" + (start + 86_400_000L)
				+ ",\"priority\":1,\"status\":\"" + status + "\",\"stopFurtherProcessing\":\"NEVER\","
				+ "\"ruleInformation\":{\"message\":[{\"locale\":\"en_US\",\"text\":\"Order rule\"}]},"
				+ "\"conditionData\":{\"logicalOperator\":\"AND\",\"conditions\":[" + condition + "]},\"actions\":[" + actions + "]}";
	}

	private static String leaf(String operand, String operator, String type, String value) {
		return "{\"object\":\"customEvent\",\"operand\":\"" + operand + "\",\"operator\":\"" + operator + "\",\"type\":\""
				+ type + "\",\"value\":\"" + value + "\"}";
	}

	private static String rewards(String formula) {
		return "{\"name\":\"Rewards\",\"className\":\"" + ACTION + "LoyaltyRewards\",\"rewardType\":\"points\",\"formula\":\"" + formula + "\"}";
	}

	/**
	 * previewTime fixes the moment the rules are evaluated at; the events go under items.orders,
	 * and customItems is sent empty.
	 */
	private ResultActions rewardsFor(long previewTime, String mode, String events) throws Exception {
		return call(post("/loyaltyrewards/rewards").param("processMode", mode).header("previewTime", previewTime),
				"{\"items\":{\"orders\":[" + events + "]},\"customItems\":{}}");
	}

	@Test
	void ruleSetsRulesAndRuleSettings() throws Exception {
		collection();
		// The window opens a minute from now, so only previews at start + 1000 fall inside it.
		long start = System.currentTimeMillis() + 60_000;
		String ruleSetId = ruleSet(1, start);
		call(get("/rulesets"), null).andExpect(status().isOk()).andExpect(jsonPath("$.ruleSets[*].id", hasItem(ruleSetId)));
		call(get("/rulesets/" + ruleSetId), null).andExpect(status().isOk()).andExpect(jsonPath("$.priority").value(1));
		call(put("/rulesets/" + ruleSetId), "{\"name\":\"Orders\",\"startTime\":" + start + ",\"endTime\":" + (start + 86_400_000L)
				+ ",\"priority\":2,\"status\":\"ACTIVE\"}").andExpect(status().isOk()).andExpect(jsonPath("$.priority").value(2));

		String condition = leaf("orderInfo.total", "greaterThan", "Number", "100");
		// The created rule is read from the response wrapper, at $.response.id.
		String ruleId = read(call(post("/rulesets/" + ruleSetId + "/rules"), rule(start, "ACTIVE", condition, rewards("orderInfo.total * 0.1")))
				.andExpect(status().isCreated()), "$.response.id");
		// An unknown operator makes the rule unprocessable, so it is answered 422.
		call(post("/rulesets/" + ruleSetId + "/rules"), rule(start, "ACTIVE", leaf("orderInfo.total", "near", "Number", "100"), rewards("1")))
				.andExpect(status().isUnprocessableEntity());
		// A formula with an unclosed parenthesis is refused the same way.
		call(post("/rulesets/" + ruleSetId + "/rules"), rule(start, "ACTIVE", condition, rewards("orderInfo.total * (")))
				.andExpect(status().isUnprocessableEntity());
		String rules = "/rulesets/" + ruleSetId + "/rules/";
		// The stored condition list starts with an eventId check, not with the orderInfo.total
		// leaf that was sent.
		call(get(rules + ruleId), null).andExpect(status().isOk())
				.andExpect(jsonPath("$.response.conditionData.conditions[0].operand").value("eventId"));
		call(get("/rulesets/" + ruleSetId + "/rules").param("locale", "en_US"), null).andExpect(status().isOk())
				.andExpect(jsonPath("$.response[*].id", hasItem(ruleId)));

		// The settings for ORDER list the event's fields as customEvent operands and offer points
		// as the reward type option.
		call(get("/rulesettings").param("eventId", "ORDER"), null).andExpect(status().isOk())
				.andExpect(jsonPath("$.ruleSettings.ruleTypes[0].conditionObjects[0].type").value("customEvent"))
				.andExpect(jsonPath("$.ruleSettings.ruleTypes[0].conditionObjects[0].fields[*].name", hasItem("orderInfo.total")))
				.andExpect(jsonPath("$.ruleSettings.ruleTypes[0].actionTypes[0].actions[0].params[0].options[0].name").value("points"));
		call(get("/rulesettings/validate"), null).andExpect(status().isOk()).andExpect(jsonPath("$.ruleErrors").isEmpty());
		call(put("/rulesettings"), null).andExpect(status().isOk());
		// Total 250 is over 100, so the formula gives 250 * 0.1 = 25.0 points.
		rewardsFor(start + 1000, "PROCESS_MODE_DISPLAY", "{\"eventId\":\"ORDER\",\"orderInfo\":{\"total\":250}}")
				.andExpect(status().isOk()).andExpect(jsonPath("$.rewards.points").value(25.0));

		// An ACTIVE rule cannot be deleted; it must be made INACTIVE first.
		call(delete(rules + ruleId), null).andExpect(status().isConflict());
		call(put(rules + ruleId), rule(start, "INACTIVE", condition, rewards("orderInfo.total * 0.1"))).andExpect(status().isAccepted());
		call(delete(rules + ruleId), null).andExpect(status().isOk());
		call(get(rules + ruleId), null).andExpect(status().isNotFound());
		// With the only rule gone, the same order yields no reward and is answered 422.
		rewardsFor(start + 1000, "PROCESS_MODE_DISPLAY", "{\"eventId\":\"ORDER\",\"orderInfo\":{\"total\":250}}")
				.andExpect(status().isUnprocessableEntity());
		// The rule set is likewise made INACTIVE before its delete, which answers 204.
		call(put("/rulesets/" + ruleSetId), "{\"name\":\"Orders\",\"startTime\":" + start + ",\"endTime\":" + (start + 86_400_000L)
				+ ",\"priority\":2,\"status\":\"INACTIVE\"}").andExpect(status().isOk());
		call(delete("/rulesets/" + ruleSetId), null).andExpect(status().isNoContent());
		call(get("/rulesets/" + ruleSetId), null).andExpect(status().isNotFound());
	}

	@Test
	void rewardsComeFromTheLiveRulesFormula() throws Exception {
		collection();
		long start = System.currentTimeMillis() + 60_000;
		String ruleSetId = ruleSet(1, start);
		String condition = leaf("orderInfo.total", "greaterThan", "Number", "100");
		String ruleId = read(call(post("/rulesets/" + ruleSetId + "/rules"), rule(start, "ACTIVE", condition, rewards("orderInfo.total * 0.1")))
				.andExpect(status().isCreated()), "$.response.id");
		// Only the 250 order passes total > 100; the 50 one adds nothing, so the sum stays 25.0.
		String events = "{\"eventId\":\"ORDER\",\"orderInfo\":{\"total\":250}},{\"eventId\":\"ORDER\",\"orderInfo\":{\"total\":50}}";

		rewardsFor(start + 1000, "PROCESS_MODE_DISPLAY", events).andExpect(status().isOk())
				.andExpect(jsonPath("$.rewards.points").value(25.0)).andExpect(jsonPath("$.breakup[0].ruleId").value(ruleId));
		// previewTime 0 lies before the window, so no rule applies.
		rewardsFor(0, "PROCESS_MODE_DISPLAY", events).andExpect(status().isUnprocessableEntity());

		call(put("/rulesets/" + ruleSetId + "/rules/" + ruleId), rule(start, "ACTIVE", condition, rewards("orderInfo.total * 0.2")))
				.andExpect(status().isAccepted());
		// APPLY already uses the new 0.2 factor: 250 * 0.2 = 50.0.
		rewardsFor(start + 1000, "PROCESS_MODE_APPLY", events).andExpect(jsonPath("$.rewards.points").value(50.0));
		call(post("/cacheClear"), null).andExpect(status().isOk());
		// After the cache is cleared, DISPLAY gives the same 50.0.
		rewardsFor(start + 1000, "PROCESS_MODE_DISPLAY", events).andExpect(jsonPath("$.rewards.points").value(50.0));
	}

	@Test
	void aRuleKeepsItsAuditFields() throws Exception {
		collection();
		long start = System.currentTimeMillis() + 60_000;
		String rules = "/rulesets/" + ruleSet(1, start) + "/rules/";
		String body = rule(start, "ACTIVE", leaf("orderInfo.total", "greaterThan", "Number", "100"), rewards("1"));
		// The super admin token is recorded as user 1 in createdBy.
		String ruleId = read(call(post(rules), body).andExpect(jsonPath("$.response.createdBy").value(1)), "$.response.id");
		String createdOn = read(call(get(rules + ruleId), null).andExpect(jsonPath("$.response.createdBy").value(1)), "$.response.createdOn");
		// A PUT of the same body keeps createdBy and the createdOn read above.
		call(put(rules + ruleId), body).andExpect(status().isAccepted());
		call(get(rules + ruleId), null).andExpect(jsonPath("$.response.createdBy").value(1))
				.andExpect(jsonPath("$.response.createdOn").value(createdOn));
	}

	/** A root other than AND is wrapped with the event check, so a NOT or OR NOT cannot negate it. */
	@Test
	void negatedRootsFireOnlyForTheRulesEvent() throws Exception {
		collection();
		long start = System.currentTimeMillis() + 60_000;
		String ruleSetId = ruleSet(1, start);
		String paris = leaf("orderInfo.city", "equal", "String", "Paris");
		String and = "\"logicalOperator\":\"AND\"";
		// The root becomes NOT, so this rule fires when the city is not Paris.
		call(post("/rulesets/" + ruleSetId + "/rules"), rule(start, "ACTIVE", paris, rewards("1")).replace(and, "\"logicalOperator\":\"NOT\""))
				.andExpect(status().isCreated());
		// Under an OR NOT root with Paris and Rome, an Oslo order also fires this rule, so Oslo
		// earns 1 + 10 = 11 below.
		call(post("/rulesets/" + ruleSetId + "/rules"), rule(start, "ACTIVE", paris + "," + leaf("orderInfo.city", "equal", "String", "Rome"),
				rewards("10")).replace(and, "\"logicalOperator\":\"OR NOT\"")).andExpect(status().isCreated());
		rewardsFor(start + 1000, "PROCESS_MODE_DISPLAY", "{\"eventId\":\"ORDER\",\"orderInfo\":{\"city\":\"Oslo\"}}")
				.andExpect(jsonPath("$.rewards.points").value(11));
		// For a VISIT event the event check outside each negated root stops both rules, so nothing
		// is rewarded.
		rewardsFor(start + 1000, "PROCESS_MODE_DISPLAY", "{\"eventId\":\"VISIT\",\"orderInfo\":{\"city\":\"Oslo\"}}")
				.andExpect(status().isUnprocessableEntity());
	}

	/**
	 * LoyaltyRedemptionAction previews as it applies: a REDEEM in VALIDATE mode whose rules fire it
	 * is answered, and rewards without custom items leave its value zero.
	 */
	@Test
	void redemptionActionRunsInValidateModeAndWithoutCustomItems() throws Exception {
		collection();
		// gems runs rules on REDEEMED transactions and needs no approval.
		rewardType("{\"type\":\"gems\",\"symbol\":\"G\",\"status\":\"ACTIVE\",\"rewardApprovalRequired\":false,"
				+ "\"transactionInfo\":[{\"transactionType\":\"REDEEMED\",\"isExecuteRule\":true}]}");
		// User 77 earns 50 gems so that a redemption has a balance to draw from.
		call(post("/transactions").header("x-user-info", "77"), "{\"type\":\"EARN\",\"rewardType\":\"gems\",\"rewardValue\":50}")
				.andExpect(status().isCreated());
		// The window opens 1.5 s ahead; transactions send no previewTime, so the test sleeps until
		// 100 ms past start.
		long start = System.currentTimeMillis() + 1500;
		call(post("/rulesets/" + ruleSet(1, start) + "/rules"), rule(start, "ACTIVE", leaf("orderInfo.city", "equal", "String", "Lima"),
				"{\"name\":\"Redeem\",\"className\":\"" + ACTION + "LoyaltyRedemptionAction\",\"rewardType\":\"gems\"}"))
				.andExpect(status().isCreated());
		Thread.sleep(Math.max(0, start - System.currentTimeMillis() + 100));
		// The items travel as a JSON string inside properties, hence the double escaping; the city
		// Lima fires the redemption rule, and the VALIDATE answer carries rewardValue 5.
		call(post("/transactions").param("mode", "VALIDATE").header("x-user-info", "77"), "{\"type\":\"REDEEM\",\"rewardType\":\"gems\","
				+ "\"rewardValue\":5,\"eventId\":\"ORDER\",\"properties\":{\"items\":\"{\\\"customEvent\\\":[{\\\"orderInfo\\\":"
				+ "{\\\"city\\\":\\\"Lima\\\"}}]}\"}}").andExpect(status().isCreated()).andExpect(jsonPath("$.rewardValue").value(5));
		// No customItems are sent, and gems comes back 0.
		call(post("/loyaltyrewards/rewards").param("processMode", "PROCESS_MODE_APPLY"), "{\"items\":{\"orders\":[{\"eventId\":\"ORDER\","
				+ "\"userInfo\":{\"id\":\"77\"},\"orderInfo\":{\"city\":\"Lima\"}}]}}").andExpect(status().isOk())
				.andExpect(jsonPath("$.rewards.gems").value(0));
	}

	@Test
	void earnRunsTheRulesOfItsRewardType() throws Exception {
		collection();
		// stars runs rules on EARNED transactions and needs no approval.
		rewardType("{\"type\":\"stars\",\"symbol\":\"S\",\"status\":\"ACTIVE\",\"rewardApprovalRequired\":false,"
				+ "\"transactionInfo\":[{\"transactionType\":\"EARNED\",\"isExecuteRule\":true}]}");
		long start = System.currentTimeMillis() + 1500;
		String ruleSetId = ruleSet(1, start);
		call(post("/rulesets/" + ruleSetId + "/rules"), rule(start, "ACTIVE", leaf("orderInfo.total", "greaterThan", "Number", "100"),
				rewards("orderInfo.total * 0.1").replace("points", "stars"))).andExpect(status().isCreated());
		Thread.sleep(Math.max(0, start - System.currentTimeMillis() + 100));
		// No rewardValue is sent; the rule computes 300 * 0.1 = 30.0 from the order total.
		call(post("/transactions").header("x-user-info", "77"), "{\"type\":\"EARN\",\"rewardType\":\"stars\",\"eventId\":\"ORDER\","
				+ "\"properties\":{\"items\":\"{\\\"customEvent\\\":[{\\\"orderInfo\\\":{\\\"total\\\":300}}]}\"}}")
				.andExpect(status().isCreated()).andExpect(jsonPath("$.rewardValue").value(30.0));
	}

	@Test
	void eachRuleActionRunsWhenARuleNamesIt() throws Exception {
		collection();
		// Approval is required, so the EARNs below stay pending until the Oslo rule approves them.
		rewardType("{\"type\":\"LOYALTY\",\"symbol\":\"L\",\"status\":\"ACTIVE\",\"rewardApprovalRequired\":true}");
		// 100 pending in twelve EARNs: more than one page of them to approve
		for (int value : new int[] { 89, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }) {
			// 89 plus eleven times 1 makes the 100 that the Kiev and Nice checks expect.
			call(post("/transactions").header("x-user-info", "89"), "{\"type\":\"EARN\",\"rewardType\":\"LOYALTY\",\"rewardValue\":" + value + "}")
					.andExpect(status().isCreated());
		}
		long start = System.currentTimeMillis() + 60_000;
		String ruleSetId = ruleSet(1, start);
		// Each row pairs a city with the actions of a rule that fires only for that city, so each
		// order below triggers one rule.
		String[][] rules = {
				{ "Rome", "{\"name\":\"Earn\",\"className\":\"" + ACTION + "AddRewardsAction\",\"rewardType\":\"points\",\"formula\":\"orderInfo.total * 0.5\"},"
						+ "{\"name\":\"Tier\",\"className\":\"" + ACTION + "TierUpdateAction\",\"itemParams\":[{\"name\":\"tier\",\"value\":\"GOLD\"}]},"
						+ "{\"name\":\"Property\",\"className\":\"" + ACTION + "UpdateRewardsBankPropertyAction\",\"formula\":\"orderInfo.total\","
						+ "\"itemParams\":[{\"name\":\"propertyName\",\"value\":\"lastTotal\"}]},"
						+ "{\"name\":\"Block\",\"className\":\"" + ACTION + "RedemptionBlockUnblockAction\",\"rewardType\":\"points\","
						+ "\"itemParams\":[{\"name\":\"status\",\"value\":\"block\"}]}" },
				{ "Oslo", "{\"name\":\"Approve\",\"className\":\"" + ACTION + "ApproveCurrentCyclePendingRewards\",\"rewardType\":\"LOYALTY\"}" },
				{ "Lima", "{\"name\":\"Redeem\",\"className\":\"" + ACTION + "LoyaltyRedemptionAction\",\"rewardType\":\"LOYALTY\"}" },
				{ "Kiev", "{\"name\":\"Recycle\",\"className\":\"" + ACTION + "RecycleCalculationAction\",\"rewardType\":\"LOYALTY\"}" },
				{ "Nice", "{\"name\":\"Forfeit\",\"className\":\"" + ACTION + "LoyaltyForfeitAction\"}" } };
		for (String[] rule : rules) {
			call(post("/rulesets/" + ruleSetId + "/rules"), rule(start, "ACTIVE", leaf("orderInfo.city", "equal", "String", rule[0]), rule[1]))
					.andExpect(status().isCreated());
		}
		// One order for user 89 with total 40; %s takes the city.
		String event = "{\"eventId\":\"ORDER\",\"userInfo\":{\"id\":\"89\"},\"orderInfo\":{\"id\":\"o-1\",\"total\":40,\"city\":\"%s\"}}";
		// Rome gives 40 * 0.5 = 20.0 points, tier GOLD, property lastTotal "40" and blocked points
		// redemption.
		rewardsFor(start + 1000, "PROCESS_MODE_APPLY", String.format(event, "Rome")).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.points.rewardValue").value(20.0))
				.andExpect(jsonPath("$.items.rewardsBank.tier").value("GOLD"))
				.andExpect(jsonPath("$.items.rewardsBank.properties[0].value").value("40"))
				.andExpect(jsonPath("$.items.rewardsBank.userMath.points.blockRedemption").value(true));
		// Oslo approves all twelve pending LOYALTY transactions in one apply.
		rewardsFor(start + 1000, "PROCESS_MODE_APPLY", String.format(event, "Oslo")).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.LOYALTYApprovedTransaction.length()").value(12));
		// The Lima redemption has no custom items, so LOYALTY comes back 0.
		rewardsFor(start + 1000, "PROCESS_MODE_APPLY", String.format(event, "Lima")).andExpect(status().isOk())
				.andExpect(jsonPath("$.rewards.LOYALTY").value(0));
		// Kiev recalculates the approved total as 89 + 11 = 100.0.
		rewardsFor(start + 1000, "PROCESS_MODE_APPLY", String.format(event, "Kiev")).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.rewardsBank.userMath.LOYALTY.total.approved").value(100.0));
		// DISPLAY previews a FORFEITED transaction; the APPLY after it records forfeited 100.0.
		rewardsFor(start + 1000, "PROCESS_MODE_DISPLAY", String.format(event, "Nice")).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.LOYALTY.type").value("FORFEITED"));
		rewardsFor(start + 1000, "PROCESS_MODE_APPLY", String.format(event, "Nice")).andExpect(status().isOk())
				.andExpect(jsonPath("$.items.rewardsBank.userMath.LOYALTY.total.forfeited").value(100.0));
		// Reading the bank afterwards shows the forfeit and the tier set by the Rome rule.
		call(get("/rewardsbank/89").header("x-user-info", "89"), null).andExpect(status().isOk())
				.andExpect(jsonPath("$.userMath.LOYALTY.total.forfeited").value(100.0))
				.andExpect(jsonPath("$.tier").value("GOLD"));
	}
}
