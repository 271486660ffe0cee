/*
 * Mutable settings whose setters return this, so a caller can chain them when building the config
 * it passes to EventComponent.listen.
 */
package com.renvazo.core.event;

import org.springframework.amqp.core.AcknowledgeMode;

/**
 * How EventComponent consumes a queue. A failed message is retried maxRetryCount times, then
 * rejected.
 */
public class EventListenerConfig {

    /**
     * AUTO lets the container acknowledge; MANUAL makes EventComponent ack and reject itself.
     */
    private AcknowledgeMode acknowledgeMode = AcknowledgeMode.AUTO;

    private int concurrentConsumers = 1;

    /**
     * Up to this many unacknowledged messages are delivered ahead to each consumer.
     */
    private int prefetchCount = 250;

    /**
     * Defaults to 0, so a failing message is rejected on its first failure unless this is set.
     */
    private int maxRetryCount;

    public AcknowledgeMode getAcknowledgeMode() {
        return acknowledgeMode;
    }

    public EventListenerConfig setAcknowledgeMode(AcknowledgeMode acknowledgeMode) {
        this.acknowledgeMode = acknowledgeMode;
        return this;
    }

    public int getConcurrentConsumers() {
        return concurrentConsumers;
    }

    public EventListenerConfig setConcurrentConsumers(int concurrentConsumers) {
        this.concurrentConsumers = concurrentConsumers;
        return this;
    }

    public int getPrefetchCount() {
        return prefetchCount;
    }

    public EventListenerConfig setPrefetchCount(int prefetchCount) {
        this.prefetchCount = prefetchCount;
        return this;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public EventListenerConfig setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }
}
