/*
 * At startup, declares a durable topic exchange and a durable queue and binds them. It then
 * registers a consumer that passes each message that has a body to the listener process. The
 * binding pattern "loyalty.#.#" matches any routing key whose first word is loyalty, because #
 * matches zero or more words. Setup stops after logging an error when either the publish topic
 * name or the listen queue name is missing.
 */
package com.renvazo.loyalty.message;

import com.renvazo.core.event.EventComponent;
import com.renvazo.core.event.EventListenerConfig;
import com.renvazo.loyalty.model.LoyaltyEventProperties;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * Active only when renvazo.event.rabbitmq.enabled is "true". Otherwise no exchange, queue or binding
 * is declared and nothing is consumed.
 */
@Component
@Configuration
@ConditionalOnProperty(prefix = "renvazo.event.rabbitmq", name = "enabled", havingValue = "true")
public class LoyaltyMessageListener {

	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyMessageListener.class);

	@Autowired
	private LoyaltyEventProperties loyaltyEventProperties;

	@Autowired(required = false)
	private EventComponent eventComponent;

	@Autowired(required = false)
	private AmqpAdmin amqpAdmin;
	
	@Autowired
	private LoyaltyListenerProcess loyaltyListenerProcess;
	
	/**
	 * Consumer tuning passed to EventListenerConfig below: a retry limit, the number of
	 * unacknowledged messages fetched ahead per consumer, and the number of parallel consumers.
	 */
	private static final int MAX_RETRY_COUNT = 5;
	private static final int PREFETCH_COUNT = 10;
	private static final int CONCURRENT_CONSUMERS = 2;

	@PostConstruct
	public void init() {
		if (loyaltyEventProperties.getPublishTopicName() == null
				|| loyaltyEventProperties.getListenQueueName() == null) {
			LOGGER.error("Topic name is not found or Listen queue name is not found, so we skip the listen.");
		} else {
			
			// The arguments are durable true, exclusive false and autoDelete false. The queue
			// survives broker restarts, can be shared by several consumers, and is kept when they
			// disconnect.
			Queue queue = new Queue(loyaltyEventProperties.getListenQueueName(), true, false, false);
			
			final String routingKey = "loyalty.#.#";

			// The sender declares the same exchange with the same durable, non-auto-delete
			// settings, so the two declarations agree.
			amqpAdmin.declareExchange(
					new TopicExchange(loyaltyEventProperties.getPublishTopicName(), true, false));
			amqpAdmin.declareQueue(queue);
			amqpAdmin.declareBinding(new Binding(loyaltyEventProperties.getListenQueueName(), Binding.DestinationType.QUEUE,
					loyaltyEventProperties.getPublishTopicName(), routingKey, null));

			// Acknowledgment is manual, with two consumers that each prefetch up to ten messages.
			EventListenerConfig eventListenerConfig = new EventListenerConfig()
					.setAcknowledgeMode(AcknowledgeMode.MANUAL).setConcurrentConsumers(CONCURRENT_CONSUMERS)
					.setPrefetchCount(PREFETCH_COUNT).setMaxRetryCount(MAX_RETRY_COUNT);

			eventComponent.listen(queue, message -> {
				// A message with a null body is dropped without processing.
				if (null != message.getBody()) {
					loyaltyListenerProcess.loyaltyServiceProcess(message);
				}
			}, eventListenerConfig);
		}
	}
}
