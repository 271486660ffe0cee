/*
 * Exercises the service's RabbitMQ side end to end against the test topic and listen queue set in
 * the properties above. HTTP calls through MockMvc set up collections, reward types, events, rule
 * sets and transactions. Tests then either read what the service publishes, through temporary
 * probe queues bound to the topic, or publish messages onto the topic for the listener to act on.
 * Asynchronous outcomes are checked by polling Mongo or the cache with await, or by counting calls
 * on a spy of the listener. Tests that need a collection create a fresh one with a nanoTime-based
 * name, so they do not collide in the shared context and broker.
 */
package com.renvazo.loyalty.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.after;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;
import com.renvazo.core.event.Message;
import com.renvazo.core.util.AuthTokenUtil;
import com.renvazo.loyalty.LoyaltyTestSupport;
import com.renvazo.loyalty.TestTokens;
import com.renvazo.loyalty.model.entity.QTransaction;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.TransactionId;
import com.renvazo.loyalty.model.LoyaltyEventProperties;
import com.renvazo.loyalty.repository.TransactionRepository;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AnonymousQueue;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.cache.CacheManager;
import org.springframework.http.MediaType;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The messaging jobs against the RabbitMQ broker on localhost, with messaging on and a queue and
 * topic of the tests' own.
 */
@TestPropertySource(properties = { "renvazo.event.rabbitmq.enabled=true",
        "renvazo.loyalty.event.listen-queue-name=loyalty.test.listen.queue",
        "renvazo.loyalty.event.publish-topic-name=loyalty.test.topic" })
class MessagingTest extends LoyaltyTestSupport {

    // Used both to publish test messages onto the topic and to pull published events off probe
    // queues.
    @Autowired
    private RabbitTemplate rabbitTemplate;

    // Declares the probe queues and their bindings, and reads the listen queue's message count
    // after retries.
    @Autowired
    private AmqpAdmin amqpAdmin;

    @Autowired
    private LoyaltyEventProperties eventProperties;

    @Autowired
    private TransactionRepository transactionRepository;

    @Autowired
    private CacheManager cacheManager;

    @Autowired
    private ObjectMapper objectMapper;

    // The spy keeps the real listener running while Mockito records each call to
    // loyaltyServiceProcess, which the retry test counts.
    @SpyBean
    private LoyaltyListenerProcess listenerProcess;

    @Test
    void appliedTransactionIsPublished() throws Exception {
        // The probe queue is bound before the transaction is created, so the event published
        // during the POST is routed into it rather than dropped.
        Queue published = bindProbeQueue("loyalty.transaction.#");
        long collectionId = collection(true);
        String earn = transaction(collectionId, "{\"type\":\"EARN\",\"rewardType\":\"POINTS\",\"rewardValue\":100}");

        // receive waits up to 10000 ms and returns null when nothing arrives, which assertNotNull
        // then reports.
        org.springframework.amqp.core.Message message = rabbitTemplate.receive(published.getName(), 10000);
        assertNotNull(message);
        // The payload deserialises as a Map whose requestBody is itself a JSON string; its
        // transactionId.identifier must equal the identifier from the HTTP response.
        Message<?> event = objectMapper.readValue(message.getBody(), Message.class);
        assertEquals("APPROVED", event.getMessageType());
        assertEquals(String.valueOf(collectionId), event.getCollectionId());
        assertEquals((String) JsonPath.read(earn, "$.identifier"),
                (String) JsonPath.read((String) ((Map<?, ?>) event.getPayload()).get("requestBody"), "$.transactionId.identifier"));
    }

    @Test
    void ruleSetUpdatePublishesCacheClearThatTheListenerCarriesOut() throws Exception {
        Queue published = bindProbeQueue("loyalty.rule.#");
        long collectionId = collection(true);
        // The window opens one minute from now and lasts one hour (3600000 ms), so the rule set is
        // valid but not yet in effect.
        long start = System.currentTimeMillis() + 60000;
        String ruleSet = "{\"name\":\"set\",\"startTime\":" + start + ",\"endTime\":" + (start + 3600000)
                + ",\"priority\":1,\"status\":\"ACTIVE\"}";
        String id = JsonPath.read(perform(post("/rulesets"), collectionId, null, ruleSet), "$.id");
        // The seeded key has the form COL-ID_<collectionId>*probe, so its later removal shows that
        // the clear reached this collection's entries.
        cacheManager.getCache("cache_loyalty_services").put("COL-ID_" + collectionId + "*probe", "cached");

        // The update is the step expected to publish cacheClear; the create before it only
        // supplies the id.
        perform(put("/rulesets/" + id), collectionId, null, ruleSet);

        // Eviction is awaited before the probe queue is read, so both the listener's handling and
        // the published event are checked.
        await(() -> cacheManager.getCache("cache_loyalty_services").get("COL-ID_" + collectionId + "*probe") == null);
        org.springframework.amqp.core.Message message = rabbitTemplate.receive(published.getName(), 10000);
        Message<?> event = objectMapper.readValue(message.getBody(), Message.class);
        assertEquals("cacheClear", event.getMessageType());
        // the token the sender minted lives as long as the configured expiry, not milliseconds
        Thread.sleep(1100);
        // The token in the event must still convert to an authentication after the wait above.
        assertNotNull(AuthTokenUtil.toAuthentication(event.getAuthToken(), 0L));
    }

    @Test
    void createTransactionMessageCreatesTheTransaction() throws Exception {
        long collectionId = collection(true);
        // The message goes straight onto the topic as a createTransaction request; userInfo 2002
        // names the user whose transaction should appear.
        send(collectionId, "createTransaction", Map.of("userInfo", "2002"),
                "{\"type\":\"EARN\",\"rewardType\":\"POINTS\",\"rewardValue\":25}");

        // Success is any stored transaction for this collection and user 2002, not an exact count.
        await(() -> transactionRepository.count(QTransaction.transaction.transactionId.collectionId
                .eq(collectionId).and(QTransaction.transaction.transactionId.userId.eq("2002"))) > 0);
    }

    @Test
    void getRewardsMessageRunsTheRules() throws Exception {
        long collectionId = collection(true);
        // The rule below refers to this event by the name purchase; its total property is read
        // from orderInfo.total as a NUMBER.
        perform(post("/events"), collectionId, null, "{\"name\":\"purchase\",\"status\":\"ACTIVE\",\"eventProperty\":[{\"name\":\"total\",\"value\":\"orderInfo.total\",\"type\":\"NUMBER\"}]}");
        long start = System.currentTimeMillis() + 60000;
        String window = "\"startTime\":" + start + ",\"endTime\":" + (start + 3600000) + ",\"priority\":1,\"status\":\"ACTIVE\"";
        // The rule set and its rule share the same future window string, so both take effect at
        // the same moment.
        String ruleSetId = JsonPath.read(perform(post("/rulesets"), collectionId, null, "{\"name\":\"set\"," + window + "}"), "$.id");
        perform(post("/rulesets/" + ruleSetId + "/rules"), collectionId, null, "{\"name\":\"earn\"," + window
                + ",\"event\":\"purchase\",\"stopFurtherProcessing\":\"NEVER\",\"ruleInformation\":{\"message\":"
                + "[{\"locale\":\"en_US\",\"text\":\"earn\"}]},\"actions\":[{\"name\":\"AddRewards\",\"className\":"
                + "\"com.renvazo.loyalty.action.AddRewardsAction\",\"rewardType\":\"POINTS\",\"formula\":\"10\"}]}");

        // previewTime is one second after the window opens, so the rules are evaluated as if in
        // effect even though the clock is still before the start.
        send(collectionId, "getRewards", Map.of("previewTime", String.valueOf(start + 1000)),
                "{\"items\":{\"customEvent\":[{\"eventId\":\"purchase\",\"userInfo\":{\"id\":\"3003\"}}]}}");

        // A stored transaction for user 3003 shows the rule fired and its AddRewards action saved
        // a reward.
        await(() -> transactionRepository.count(QTransaction.transaction.transactionId.collectionId.eq(collectionId)
                .and(QTransaction.transaction.transactionId.userId.eq("3003"))) > 0);
    }

    @Test
    void asynchronousRedemptionIsCompletedByTheListener() throws Exception {
        // synchronousRedemption false leaves the redemption to be completed by the listener after
        // the HTTP call returns.
        long collectionId = collection(false);
        String approved = transaction(collectionId, "{\"type\":\"EARN\",\"rewardType\":\"POINTS\",\"rewardValue\":100}");
        // 40 points are redeemed against the 100 earned above.
        String redeemed = transaction(collectionId, "{\"type\":\"REDEEM\",\"rewardType\":\"POINTS\",\"rewardValue\":40}");
        String redeemedId = JsonPath.read(redeemed, "$.identifier");

        TransactionId id = new TransactionId(collectionId, "1001", redeemedId);
        // Child transactions being set marks that the listener has completed the redemption.
        await(() -> transactionRepository.findById(id).get().getChildTransactions() != null);
        Transaction stored = transactionRepository.findById(id).get();
        // The earn transaction must be the first child; compareTo is used so a different scale,
        // such as 40 against 40.00, still counts as equal.
        assertEquals((String) JsonPath.read(approved, "$.identifier"), stored.getChildTransactions().get(0).getIdentifier());
        assertEquals(0, stored.getOtrValue().compareTo(BigDecimal.valueOf(40)));

        // Reversing the completed redemption must succeed; perform fails the test on any non-2xx
        // status.
        transaction(collectionId, "{\"type\":\"REVERSE_REDEEM\",\"parentTransactionId\":\"" + redeemedId + "\"}");
    }

    @Test
    void failingMessageIsRetriedThenRejected() throws Exception {
        // A non-numeric collectionId is sent so that handling of this message fails.
        rabbitTemplate.send(eventProperties.getPublishTopicName(), "loyalty.test.retry", new org.springframework.amqp.core.Message(
                "{\"messageType\":\"retryProbe\",\"collectionId\":\"not-a-number\"}".getBytes(StandardCharsets.UTF_8),
                new MessageProperties()));

        // timeout waits up to 10 s for six calls in all; after then watches one more second to
        // check that no seventh call follows.
        verify(listenerProcess, timeout(10000).times(6)).loyaltyServiceProcess(argThat(m -> new String(m.getBody()).contains("retryProbe")));
        verify(listenerProcess, after(1000).times(6)).loyaltyServiceProcess(argThat(m -> new String(m.getBody()).contains("retryProbe")));
        // An empty listen queue shows the message was not requeued once the retries ran out.
        assertEquals(0, amqpAdmin.getQueueInfo(eventProperties.getListenQueueName()).getMessageCount());
    }

    // Polls every 100 ms for up to 10 s; the final assert checks the condition once more, so a
    // timeout shows up as a failure.
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    private void send(long collectionId, String type, Map<String, String> parameters, String body) throws Exception {
        // The envelope carries a super admin token and an AsynControllerMessage holding the
        // request parameters and JSON body.
        Message<AsynControllerMessage> message = new Message<AsynControllerMessage>().setMessageType(type)
                .setCollectionId(String.valueOf(collectionId)).setAuthToken(TestTokens.superAdmin())
                .setPayload(new AsynControllerMessage(parameters, body));
        // The message is published to the topic with a test routing key and reaches the listener
        // only through its queue's binding.
        rabbitTemplate.send(eventProperties.getPublishTopicName(), "loyalty.test.send", new org.springframework.amqp.core.Message(
                objectMapper.writeValueAsBytes(message), new MessageProperties()));
    }

    private Queue bindProbeQueue(String routingKey) {
        // AnonymousQueue is server-named, exclusive and auto-delete, so each probe queue goes away
        // with its connection.
        Queue queue = new AnonymousQueue();
        amqpAdmin.declareQueue(queue);
        amqpAdmin.declareBinding(new Binding(queue.getName(), Binding.DestinationType.QUEUE,
                eventProperties.getPublishTopicName(), routingKey, null));
        return queue;
    }

    private long collection(boolean synchronousRedemption) throws Exception {
        // The nanoTime suffix keeps names unique, since every collection here is created in
        // business 5.
        String collection = perform(post("/collections?businessId=5"), null, null, "{\"name\":\"c" + System.nanoTime()
                + "\",\"status\":\"ACTIVE\",\"properties\":[{\"name\":\"roundOffValue\",\"value\":\"2\"},"
                + "{\"name\":\"cycleperiod\",\"value\":\"30\"},{\"name\":\"expirationPeriod\",\"value\":\"365\"},"
                + "{\"name\":\"minimumRewardsValueForRedemption\",\"value\":\"1\"},"
                + "{\"name\":\"synchronousRedemption\",\"value\":\"" + synchronousRedemption + "\"},"
                + "{\"name\":\"applicablelocales\",\"value\":\"en_US\"},{\"name\":\"defaultlocale\",\"value\":\"en_US\"}]}");
        // The id is read as a Number because JsonPath may give either an Integer or a Long.
        long collectionId = ((Number) JsonPath.read(collection, "$.id")).longValue();
        // An active POINTS type with no approval step is created so that earn and redeem calls
        // have a reward type to use.
        perform(post("/rewardtypes"), collectionId, null, "{\"type\":\"POINTS\",\"symbol\":\"P\",\"status\":\"ACTIVE\","
                + "\"rewardApprovalRequired\":false,\"transactionInfo\":[{\"transactionType\":\"EARNED\","
                + "\"isExecuteRule\":false,\"expirationPeriod\":365}]}");
        return collectionId;
    }

    private String transaction(long collectionId, String body) throws Exception {
        // Transactions are applied for the fixed user 1001, the user the redemption test builds
        // its TransactionId with.
        return perform(post("/transactions?mode=APPLY"), collectionId, "1001", body);
    }

    private String perform(MockHttpServletRequestBuilder request, Long collectionId, String userInfo, String body)
            throws Exception {
        // Every request goes out as a super admin with a JSON body; the collection and user
        // headers are added only when given.
        request.header("x-auth-token", TestTokens.superAdmin()).contentType(MediaType.APPLICATION_JSON).content(body);
        if (collectionId != null) {
            request.header("x-collection-id", collectionId);
        }
        if (userInfo != null) {
            request.header("x-user-info", userInfo);
        }
        // is2xxSuccessful makes a failed setup call fail the test at that call rather than later.
        return mvc.perform(request).andExpect(status().is2xxSuccessful()).andReturn().getResponse().getContentAsString();
    }
}
