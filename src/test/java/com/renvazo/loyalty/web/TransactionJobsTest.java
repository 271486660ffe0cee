/*
 * Drives the transaction endpoints over HTTP as user ann and checks each result against the bank's
 * figures, so every test fixes how one kind of request moves value between figures. Each test
 * first configures a reward type, then chains requests: `transaction` hands back an id that later
 * requests reference as `parentTransactionId`. The `figures` strings list only non-zero figures,
 * in name order, joined by commas. `VALIDATE` requests are checked to answer like stored ones
 * while leaving figures, cycle and transaction count unchanged.
 */
package com.renvazo.loyalty.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.loyalty.TestTokens;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * The transaction jobs through HTTP (ListJobsTest lists them), and the bank's figures after each
 * transaction type.
 */
class TransactionJobsTest extends BankTestSupport {

    /**
     * With `isExecuteRule` false, `EARNED` transactions run no rules, unlike the config
     * `annVisitRule` sets; `expirationPeriod` is 365.
     */
    private static final String EARN_RULE = "[{\"transactionType\":\"EARNED\",\"isExecuteRule\":false,\"expirationPeriod\":365}]";

    @BeforeEach
    void setUp() throws Exception {
        // A new collection per test means figures start empty and the cycle count starts at 1.
        newCollection();
    }

    /**
     * The parent id is pasted into the JSON unescaped, e.g. `parent("APPROVE", "abc")` gives
     * `{"type":"APPROVE","parentTransactionId":"abc"}`.
     */
    private String parent(String type, String parent) {
        return "{\"type\":\"" + type + "\",\"parentTransactionId\":\"" + parent + "\"}";
    }

    /**
     * The value goes in as a raw JSON number, so "10.005" reaches the server as written; the
     * reward type is fixed to `POINTS`.
     */
    private String value(String type, String value) {
        return "{\"type\":\"" + type + "\",\"rewardType\":\"POINTS\",\"rewardValue\":" + value + "}";
    }

    @Test
    void eachTransactionTypeLeavesTheBanksFiguresRight() throws Exception {
        // Approval is required here, so the earn sits in `earned` and opens nothing to redeem
        // until the `APPROVE` below.
        rewardType("POINTS", true, EARN_RULE);
        String earn = transaction("ann", value("EARN", "100"));
        assertEquals("earned=100", figures("ann", "POINTS"));
        transaction("ann", parent("APPROVE", earn));
        // Approval moves the 100 from `earned` to `approved` and opens it; `earned` drops to zero
        // and leaves the string.
        assertEquals("approved=100,openToRedeem=100", figures("ann", "POINTS"));
        String redeem = transaction("ann", value("REDEEM", "40"));
        // Redeeming takes from the open amount only: 100 - 40 = 60, while `approved` stays 100.
        assertEquals("approved=100,openToRedeem=60,redeemed=40", figures("ann", "POINTS"));
        transaction("ann", parent("REVERSE_REDEEM", redeem));
        // Reversing gives the 40 back, 60 + 40 = 100, and `redeemed` falls to zero and disappears.
        assertEquals("approved=100,openToRedeem=100,reverseRedeemed=40", figures("ann", "POINTS"));
        String block = transaction("ann", value("BLOCK_REDEEM", "30"));
        // A block holds 30 without redeeming it: open is 100 - 30 = 70.
        assertEquals("approved=100,blockRedeemed=30,openToRedeem=70,reverseRedeemed=40", figures("ann", "POINTS"));
        transaction("ann", parent("CANCEL", block));
        // Canceling the block releases the hold, 70 + 30 = 100, and its 30 moves to `canceled`.
        assertEquals("approved=100,canceled=30,openToRedeem=100,reverseRedeemed=40", figures("ann", "POINTS"));
        block = transaction("ann", value("BLOCK_REDEEM", "80"));
        // A `REDEEM` with a block as parent and no value redeems the blocked 80: open 100 - 80 =
        // 20, `redeemed` 80.
        transaction("ann", "{\"type\":\"REDEEM\",\"rewardType\":\"POINTS\",\"parentTransactionId\":\"" + block + "\"}");
        assertEquals("approved=100,canceled=30,openToRedeem=20,redeemed=80,reverseRedeemed=40", figures("ann", "POINTS"));
        // The new earn is expired before approval, so it only adds `expired=25` and leaves open at
        // 20.
        transaction("ann", parent("EXPIRE", transaction("ann", value("EARN", "25"))));
        assertEquals("approved=100,canceled=30,expired=25,openToRedeem=20,redeemed=80,reverseRedeemed=40",
                figures("ann", "POINTS"));
        // the bulk forfeit takes what the approved transactions still hold: the bank's open figure
        call(HttpMethod.POST, "/transactions", "ann", "{\"type\":\"FORFEIT\",\"rewardType\":\"POINTS\"}")
                .andExpect(status().isCreated()).andExpect(jsonPath("$.rewardValue").value(20));
        // The forfeit's 20 comes out of `approved`, 100 - 20 = 80, and open reaches zero.
        assertEquals("approved=80,canceled=30,expired=25,forfeited=20,redeemed=80,reverseRedeemed=40",
                figures("ann", "POINTS"));
        // Closing a cycle moves the bank to cycle 2 and reports the reward types it carried.
        call(HttpMethod.POST, "/transactions", "ann", "{\"type\":\"CYCLE\"}").andExpect(status().isCreated())
                .andExpect(jsonPath("$.cycleId").value(2)).andExpect(jsonPath("$.properties[0].name").value("POINTS"));
        // The new cycle's figures start at zero while the total keeps the 80.
        call(HttpMethod.GET, "/rewardsbank/ann", "ann", null).andExpect(jsonPath("$.cycleId").value(2))
                .andExpect(jsonPath("$.userMath.POINTS.cycle.approved").value(0))
                .andExpect(jsonPath("$.userMath.POINTS.total.approved").value(80));
    }

    /**
     * Without approval the earn answers as an `APPROVED` transaction holding an `EARNED` child,
     * and 10.005 comes back as 10.01, two decimal places.
     */
    @Test
    void earnIsApprovedAtOnceWhereTheRewardTypeNeedsNoApproval() throws Exception {
        rewardType("POINTS", false, EARN_RULE);
        call(HttpMethod.POST, "/transactions", "ann", value("EARN", "10.005")).andExpect(status().isCreated())
                .andExpect(jsonPath("$.type").value("APPROVED")).andExpect(jsonPath("$.rewardValue").value(10.01))
                .andExpect(jsonPath("$.balance").value(10.01)).andExpect(jsonPath("$.childTransactions[0].type").value("EARNED"));
    }

    @Test
    void forfeitsOneApprovedParent() throws Exception {
        rewardType("POINTS", false, EARN_RULE);
        // No approval is needed, so the returned id is that of the `APPROVED` transaction.
        String approved = transaction("ann", value("EARN", "50"));
        transaction("ann", value("EARN", "30"));
        // With a parent, a forfeit takes only that parent's 50, leaving 80 - 50 = 30 approved and
        // open.
        call(HttpMethod.POST, "/transactions", "ann", parent("FORFEIT", approved)).andExpect(status().isCreated())
                .andExpect(jsonPath("$.type").value("FORFEITED")).andExpect(jsonPath("$.rewardValue").value(50));
        assertEquals("approved=30,forfeited=50,openToRedeem=30", figures("ann", "POINTS"));
    }

    @Test
    void validateAnswersTheSameAndStoresNothing() throws Exception {
        rewardType("POINTS", false, EARN_RULE);
        for (int i = 0; i < 12; i++) {
            transaction("ann", value("EARN", "1"));
        }
        // A validated redeem of 12 against twelve earns of 1 must draw once from each of them.
        String redeem = post("/transactions?mode=VALIDATE", "ann", value("REDEEM", "12"));
        List<String> sources = JsonPath.read(redeem, "$.childTransactions[*].identifier");
        assertEquals(12, new HashSet<>(sources).size());
        // The balance after the redeem would be 12 - 12 = 0.
        assertEquals(0, ((Number) JsonPath.read(redeem, "$.balance")).intValue());
        // Without a parent, a validated forfeit would take all 12 open.
        call(HttpMethod.POST, "/transactions?mode=VALIDATE", "ann", "{\"type\":\"FORFEIT\",\"rewardType\":\"POINTS\"}")
                .andExpect(status().isCreated()).andExpect(jsonPath("$.rewardValue").value(12));
        post("/transactions?mode=VALIDATE", "ann", "{\"type\":\"CYCLE\"}");
        // None of the validated requests moved a figure.
        assertEquals("approved=12,openToRedeem=12", figures("ann", "POINTS"));
        // The validated `CYCLE` did not advance the cycle.
        call(HttpMethod.GET, "/rewardsbank/ann", "ann", null).andExpect(jsonPath("$.cycleId").value(1));
        // 24 matches twelve earns storing an `APPROVED` and an `EARNED` record each, with no
        // validated request added.
        call(HttpMethod.GET, "/transactions?size=50", "ann", null).andExpect(jsonPath("$.pageableInfo.totalCount").value(24));
        // The stored redeem must pick the same twelve sources the validation reported.
        redeem = post("/transactions", "ann", value("REDEEM", "12"));
        assertEquals(new HashSet<>(sources), new HashSet<>(JsonPath.<List<String>>read(redeem, "$.childTransactions[*].identifier")));
        // The open amount is now zero and leaves the string.
        assertEquals("approved=12,redeemed=12", figures("ann", "POINTS"));
    }

    @Test
    void getsATransactionOfTheUser() throws Exception {
        rewardType("POINTS", true, EARN_RULE);
        // Approval is required, so this id names the `EARNED` transaction the `GET` returns.
        String earn = transaction("ann", value("EARN", "7"));
        call(HttpMethod.GET, "/transactions/" + earn, "ann", null).andExpect(status().isOk())
                .andExpect(jsonPath("$.type").value("EARNED")).andExpect(jsonPath("$.rewardValue").value(7));
    }

    /**
     * Makes the event "visit", and a rule on it for the transactions of user ann with the given
     * actions after one earning 10 POINTS; returns once the rule is live.
     */
    private void annVisitRule(String actions) throws Exception {
        // Here `EARNED` transactions run rules, and `POINTS` needs no approval.
        rewardType("POINTS", false, "[{\"transactionType\":\"EARNED\",\"isExecuteRule\":true,\"expirationPeriod\":365}]");
        post("/events", null, "{\"name\":\"visit\",\"status\":\"ACTIVE\",\"description\":\"Visit\","
                + "\"eventProperty\":[{\"name\":\"amount\",\"value\":\"0\",\"type\":\"NUMBER\"}]}");
        // The rule set and the rule share a window starting 5000 ms from now and ending 86,400,000
        // ms (one day) later.
        long start = System.currentTimeMillis() + 5000;
        String window = "\"startTime\":" + start + ",\"endTime\":" + (start + 86_400_000L) + ",\"priority\":1,\"status\":\"ACTIVE\"";
        String ruleSet = JsonPath.read(post("/rulesets", null, "{\"name\":\"visits\"," + window + "}"), "$.id");
        // The one condition compares `transaction.userId` with ann; the `LoyaltyRewards` action
        // gives 10 `POINTS` before the caller's actions.
        call(HttpMethod.POST, "/rulesets/" + ruleSet + "/rules", null, "{\"name\":\"ann visits\",\"event\":\"visit\","
                + window + ",\"stopFurtherProcessing\":\"NEVER\",\"ruleInformation\":{\"message\":[{\"locale\":\"en_US\","
                + "\"text\":\"visit\"}]},\"conditionData\":{\"logicalOperator\":\"AND\",\"conditions\":[{\"object\":"
                + "\"customEvent\",\"operand\":\"transaction.userId\",\"operator\":\"equal\",\"type\":\"String\",\"value\":"
                + "\"ann\"}]},\"actions\":[{\"name\":\"Points\",\"className\":\"com.renvazo.loyalty.action.LoyaltyRewards\","
                + "\"rewardType\":\"POINTS\",\"formula\":\"10\"}," + actions + "]}")
                .andExpect(status().isCreated());
        // Sleeps until 200 ms after the window opens so the rule applies; `Math.max` stops a
        // negative sleep when setup took longer than 5000 ms.
        Thread.sleep(Math.max(0, start - System.currentTimeMillis() + 200));
    }

    /**
     * A rule on the transaction's user earns 10 and, through AddRewardsAction, 5 STARS in a
     * transaction of its own: the bank keeps both, and a VALIDATE stores neither.
     */
    @Test
    void rulesSeeTheTransactionsUserAndTheirBankIsKept() throws Exception {
        rewardType("STARS", false, "null");
        annVisitRule("{\"name\":\"Stars\",\"className\":\"com.renvazo.loyalty.action.AddRewardsAction\","
                + "\"rewardType\":\"STARS\",\"formula\":\"5\"}");
        String visit = "{\"type\":\"EARN\",\"rewardType\":\"POINTS\",\"eventId\":\"visit\"}";
        // The validated answer already carries the 10 from the rule's formula.
        call(HttpMethod.POST, "/transactions?mode=VALIDATE", "ann", visit).andExpect(status().isCreated())
                .andExpect(jsonPath("$.rewardValue").value(10));
        // Validation saved no bank for ann, so none is found.
        call(HttpMethod.GET, "/rewardsbank/ann", "ann", null).andExpect(status().isNotFound());
        call(HttpMethod.POST, "/transactions", "ann", visit).andExpect(status().isCreated())
                .andExpect(jsonPath("$.rewardValue").value(10));
        assertEquals("approved=10,openToRedeem=10", figures("ann", "POINTS"));
        // The 5 `STARS` from `AddRewardsAction` land in their own reward type's figures.
        assertEquals("approved=5,openToRedeem=5", figures("ann", "STARS"));
        // For bob the userId condition fails, so the transaction is refused with 409.
        call(HttpMethod.POST, "/transactions", "bob", visit).andExpect(status().isConflict())
                .andExpect(jsonPath("$.responseCode").value("validation.transaction.create.condition.failed"));
    }

    /** A tier set by a rule that a transaction fires stays on the bank the transaction saves. */
    @Test
    void aTierSetByARuleOfTheTransactionIsKept() throws Exception {
        // The only extra action is `TierUpdateAction` with a tier param of GOLD.
        annVisitRule("{\"name\":\"Tier\",\"className\":\"com.renvazo.loyalty.action.TierUpdateAction\","
                + "\"itemParams\":[{\"name\":\"tier\",\"value\":\"GOLD\"}]}");
        transaction("ann", "{\"type\":\"EARN\",\"rewardType\":\"POINTS\",\"eventId\":\"visit\"}");
        call(HttpMethod.GET, "/rewardsbank/ann", "ann", null).andExpect(jsonPath("$.tier").value("GOLD"));
        // The tier update leaves the points from the rule as they were.
        assertEquals("approved=10,openToRedeem=10", figures("ann", "POINTS"));
    }

    @Test
    void refusesWhatItsCodeChecks() throws Exception {
        rewardType("POINTS", true, EARN_RULE);
        String earn = transaction("ann", value("EARN", "10"));
        // An `APPROVE` whose parent can't be found is refused with 404.
        call(HttpMethod.POST, "/transactions", "ann", parent("APPROVE", "000000000000000000000000"))
                .andExpect(status().isNotFound());
        // An unknown reward type is also a 404.
        call(HttpMethod.POST, "/transactions", "ann", "{\"type\":\"EARN\",\"rewardType\":\"GEMS\",\"rewardValue\":1}")
                .andExpect(status().isNotFound());
        call(HttpMethod.GET, "/transactions/000000000000000000000000", "ann", null).andExpect(status().isNotFound());
        // `APPROVE` without a parent id is a 409 with its own code.
        call(HttpMethod.POST, "/transactions", "ann", "{\"type\":\"APPROVE\"}").andExpect(status().isConflict())
                .andExpect(jsonPath("$.responseCode").value("validation.transaction.parentid.required"));
        transaction("ann", parent("APPROVE", earn));
        // A parent can be approved only once.
        call(HttpMethod.POST, "/transactions", "ann", parent("APPROVE", earn)).andExpect(status().isConflict())
                .andExpect(jsonPath("$.responseCode").value("validation.transaction.already.used"));
        // Redeeming 11 when only 10 is open is refused.
        call(HttpMethod.POST, "/transactions", "ann", value("REDEEM", "11")).andExpect(status().isConflict())
                .andExpect(jsonPath("$.responseCode").value("validation.transaction.invalid.redeem"));
        // Block and earn both need a `rewardValue`.
        call(HttpMethod.POST, "/transactions", "ann", "{\"type\":\"BLOCK_REDEEM\",\"rewardType\":\"POINTS\"}")
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.responseCode").value("validation.transaction.points.value.invalid"));
        call(HttpMethod.POST, "/transactions", "ann", "{\"type\":\"EARN\",\"rewardType\":\"POINTS\"}")
                .andExpect(status().isConflict())
                .andExpect(jsonPath("$.responseCode").value("validation.transaction.points.value.invalid"));
        // A type name the request can't take fails as a 400, not a 409.
        call(HttpMethod.POST, "/transactions", "ann", "{\"type\":\"GIFT\"}").andExpect(status().isBadRequest());
        // Viewing across users does not let user 8 write on ann's account: the earn is 8's own.
        String viewer = TestTokens.token("8", business, null, "loyalty/create/loyalty", "loyalty/viewacrossusers/reward");
        mvc.perform(request(HttpMethod.POST, "/transactions").header("x-auth-token", viewer).header("x-collection-id", collection)
                .header("x-user-info", "ann").contentType(MediaType.APPLICATION_JSON).content(value("EARN", "1")))
                .andExpect(status().isCreated()).andExpect(jsonPath("$.userId").value("8"));
        // The earn by user 8 left ann's figures at the 10 approved earlier.
        assertEquals("approved=10,openToRedeem=10", figures("ann", "POINTS"));
    }
}
