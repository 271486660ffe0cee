/*
 * Each listen call creates and starts its own listener container, which runs handle for every
 * delivery; the kept containers are all stopped in destroy. handle runs the caller's handler. On a
 * RuntimeException it either republishes a copy of the message with a raised count or rejects it.
 * The bean exists only when renvazo.event.rabbitmq.enabled is true.
 */
package com.renvazo.core.event;

import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.AmqpRejectAndDontRequeueException;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageDeliveryMode;
import org.springframework.amqp.core.MessageListener;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.amqp.rabbit.listener.api.ChannelAwareMessageListener;
import org.springframework.amqp.rabbit.support.DefaultMessagePropertiesConverter;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.DependsOn;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * Consumes RabbitMQ queues. A message whose handler throws is published again to its queue with
 * the header x-retry-count raised by one, until that count reaches the config's maxRetryCount; then
 * it is rejected without requeue.
 */
@Component
@ConditionalOnProperty(prefix = "renvazo.event.rabbitmq", name = "enabled", havingValue = "true")
// Handlers audit, so audit4j is started before the first message can arrive.
@DependsOn("springAudit4jConfig")
public class EventComponent implements DisposableBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(EventComponent.class);

    public static final String RETRY_COUNT_HEADER = "x-retry-count";

    @Autowired
    private ConnectionFactory connectionFactory;

    /**
     * Copy-on-write lets destroy iterate while listen adds, without locking.
     */
    private final List<SimpleMessageListenerContainer> containers = new CopyOnWriteArrayList<>();

    /**
     * Starts consumers on the queue, with the config's acknowledge mode, concurrency and prefetch.
     */
    public void listen(Queue queue, MessageListener handler, EventListenerConfig config) {
        LOGGER.debug("### {} {} ###", "listen", "Entered");
        SimpleMessageListenerContainer container = new SimpleMessageListenerContainer(connectionFactory);
        container.setQueues(queue);
        container.setAcknowledgeMode(config.getAcknowledgeMode());
        container.setConcurrentConsumers(config.getConcurrentConsumers());
        container.setPrefetchCount(config.getPrefetchCount());
        // The cast makes the container pass the channel, which handle needs to republish, ack and
        // reject.
        container.setMessageListener(
                (ChannelAwareMessageListener) (message, channel) -> handle(queue, handler, config, message, channel));
        containers.add(container);
        container.start();
        LOGGER.debug("### {} {} ###", "listen", "Exit");
    }

    private void handle(Queue queue, MessageListener handler, EventListenerConfig config, Message message,
            Channel channel) throws IOException {
        MessageProperties properties = message.getMessageProperties();
        // In AUTO mode the container acks when handle returns and rejects when it throws. Only
        // MANUAL mode needs the explicit basicAck and basicReject below.
        boolean manual = config.getAcknowledgeMode() == AcknowledgeMode.MANUAL;
        try {
            handler.onMessage(message);
        } catch (RuntimeException e) {
            Object header = properties.getHeaders().get(RETRY_COUNT_HEADER);
            // A missing or non-numeric header counts as 0. Example with maxRetryCount 3: failures
            // at counts 0, 1 and 2 republish with 1, 2 and 3, and the failure at count 3 is
            // rejected, so there are four attempts in all.
            int retryCount = header instanceof Number ? ((Number) header).intValue() : 0;
            if (retryCount >= config.getMaxRetryCount()) {
                LOGGER.error("Message on {} rejected after {} retries", queue.getName(), retryCount, e);
                if (manual) {
                    // requeue false: the broker does not redeliver this delivery to the queue.
                    channel.basicReject(properties.getDeliveryTag(), false);
                    return;
                }
                // In AUTO mode this exception makes the container reject without requeue.
                throw new AmqpRejectAndDontRequeueException(e);
            }
            LOGGER.warn("Message on {} failed, retry {} of {}", queue.getName(), retryCount + 1,
                    config.getMaxRetryCount(), e);
            // The header is written into the received message's own properties. These are then
            // converted and published with the original body as a new message.
            properties.setHeader(RETRY_COUNT_HEADER, retryCount + 1);
            properties.setDeliveryMode(MessageDeliveryMode.PERSISTENT);
            channel.basicPublish("", queue.getName(),
                    new DefaultMessagePropertiesConverter().fromMessageProperties(properties, "UTF-8"),
                    message.getBody());
        } finally {
            // Consumer threads are reused: no message may run under the previous one's authentication.
            SecurityContextHolder.clearContext();
        }
        // Reached after success or after republishing, so in MANUAL mode the original delivery is
        // acked either way. The rejecting path returns before this point.
        if (manual) {
            channel.basicAck(properties.getDeliveryTag(), false);
        }
    }

    @Override
    public void destroy() {
        // Stops every container that listen started.
        containers.forEach(SimpleMessageListenerContainer::stop);
    }
}
