/*
 * Gives bank and transaction tests a fresh business and collection, plus short helpers for calling
 * the service as a super admin inside that collection. newCollection must run first, because call
 * and figures send the collection field as x-collection-id, and post and transaction go through
 * call. figures reads a user's rewards bank and flattens one reward type's totals into a compact,
 * ordered string, so tests can compare balances as one value.
 */
package com.renvazo.loyalty.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.loyalty.LoyaltyTestSupport;
import com.renvazo.loyalty.TestTokens;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Calls of the bank and transaction jobs as a super admin, each test in a collection of its own.
 */
abstract class BankTestSupport extends LoyaltyTestSupport {

    /**
     * The counter is shared by all subclasses in the JVM, so each newCollection gets a business
     * never used before in the run (5001, 5002, ...).
     */
    private static final AtomicLong BUSINESS = new AtomicLong(5000);

    protected long collection;

    protected long business;

    protected long newCollection() throws Exception {
        business = BUSINESS.incrementAndGet();
        // Including the business number in the name keeps collection names distinct.
        String body = mvc.perform(request(HttpMethod.POST, "/collections?businessId=" + business)
                .header("x-auth-token", TestTokens.superAdmin()).contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"Bank " + business + "\",\"status\":\"ACTIVE\"}")).andReturn().getResponse()
                .getContentAsString();
        collection = ((Number) JsonPath.read(body, "$.id")).longValue();
        return collection;
    }

    protected void rewardType(String type, boolean approval, String transactionInfo) throws Exception {
        call(HttpMethod.POST, "/rewardtypes", null, "{\"type\":\"" + type + "\",\"symbol\":\"P\",\"status\":\"ACTIVE\","
                + "\"rewardApprovalRequired\":" + approval + ",\"transactionInfo\":" + transactionInfo + "}");
    }

    /** A call on the collection for the user (x-user-info), with a JSON body when given. */
    protected ResultActions call(HttpMethod method, String path, String user, String body) throws Exception {
        // The collection header is always sent, so this field must have been set by newCollection.
        var builder = request(method, path).header("x-auth-token", TestTokens.superAdmin()).header("x-collection-id", collection);
        if (user != null) {
            builder.header("x-user-info", user);
        }
        if (body != null) {
            builder.contentType(MediaType.APPLICATION_JSON).content(body);
        }
        return mvc.perform(builder);
    }

    protected String post(String path, String user, String body) throws Exception {
        return call(HttpMethod.POST, path, user, body).andReturn().getResponse().getContentAsString();
    }

    /** Posts a transaction in APPLY mode and gives its identifier. */
    protected String transaction(String user, String body) throws Exception {
        return JsonPath.read(post("/transactions", user, body), "$.identifier");
    }

    /** The bank's total figures of a reward type, the non-zero ones, as "name=value,...". */
    protected String figures(String user, String type) throws Exception {
        String bank = mvc.perform(get("/rewardsbank/" + user).header("x-auth-token", TestTokens.superAdmin())
                .header("x-collection-id", collection).header("x-user-info", user)).andReturn().getResponse()
                .getContentAsString();
        Map<String, Object> total = JsonPath.read(bank, "$.userMath." + type + ".total");
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts entries by name so the output order is stable, zero values are
        // dropped, and stripTrailingZeros with toPlainString avoids exponent form: {b=60.0,
        // a=100.00, c=0} becomes "a=100,b=60".
        new TreeMap<>(total).forEach((name, value) -> {
            BigDecimal number = new BigDecimal(value.toString());
            if (number.signum() != 0) {
                text.append(text.length() == 0 ? "" : ",").append(name).append('=')
                        .append(number.stripTrailingZeros().toPlainString());
            }
        });
        return text.toString();
    }
}
