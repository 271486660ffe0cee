/*
 * A plain holder for three settings that Spring Boot binds through the setters: an on/off switch
 * and the names of a topic exchange and a routing key. Nothing here checks them or fills in
 * defaults.
 */
package com.renvazo.core.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Bound from "renvazo.event.rabbitmq". Always a bean; enabled turns messaging on. The broker
 * connection itself is configured under spring.rabbitmq.
 */
@Component
@ConfigurationProperties(prefix = "renvazo.event.rabbitmq")
public class RabbitMQProperties {

    /**
     * Starts false, as any boolean field does, until configuration sets it.
     */
    private boolean enabled;

    private String topicExchange;

    private String routingKey;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTopicExchange() {
        return topicExchange;
    }

    public void setTopicExchange(String topicExchange) {
        this.topicExchange = topicExchange;
    }

    public String getRoutingKey() {
        return routingKey;
    }

    public void setRoutingKey(String routingKey) {
        this.routingKey = routingKey;
    }
}
