/*
 * Publishes an envelope as UTF-8 JSON to the configured topic exchange under the given routing
 * key. send declares the exchange and builds message properties from the caller's headers. It then
 * adds a reply-to value and business and collection id headers, and fills in an auth token when
 * the envelope has none. Nothing is sent when no AmqpTemplate is available or the publish topic
 * name is unset. The exchange name always comes from configuration; the topicName argument is not
 * used.
 */
package com.renvazo.loyalty.message;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.event.Message;
import com.renvazo.core.properties.AuthorizationProperties;
import com.renvazo.loyalty.model.LoyaltyEventProperties;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * Message Sender process
 */
@Configuration
@Component
@ConditionalOnProperty(prefix = "renvazo.event.rabbitmq", name = "enabled", havingValue = "true")
public class LoyaltyMessageSender {

	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired(required = false)
	private AmqpAdmin amqpAdmin;
	
	@Autowired
	public AuthTokenHandler authTokenHandler;

	@Autowired
	public AuthorizationProperties authProps;
	
	@Autowired
	private LoyaltyEventProperties loyaltyEventProperties;

	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyMessageSender.class);

	public void send(Message<?> loyaltyMessage, String topicName, String routingKey, Map<String, Object> messageHeader) {
		// amqpTemplate is optional. When no bean exists, send returns without publishing or
		// logging.
		if (amqpTemplate != null) {
			if (loyaltyEventProperties.getPublishTopicName() == null) {
				LOGGER.error("Publish topic name is not found, so we skip the publish.");
			} else {
				TopicExchange topicExchange = new TopicExchange(loyaltyEventProperties.getPublishTopicName(), true, false);
				// The exchange is declared before every send, so it exists even when the
				// listener's setup has not run.
				amqpAdmin.declareExchange(topicExchange);
				MessageProperties messageProperties = getMessageProperties(messageHeader);
				// These fixed values are set after the caller's headers are copied, so
				// caller-supplied "business-id" or "x-collection-id" entries are overwritten.
				messageProperties.setReplyTo("loyalty.transaction.callback");
				messageProperties.setHeader("business-id", AuthTokenHandler.getBusinessId());
				messageProperties.setHeader("x-collection-id", loyaltyMessage.getCollectionId());
				// The token is set on the caller's envelope, so it is serialized into the body and
				// also remains on that object afterward. The expiry multiplies minutes by 60000L,
				// giving milliseconds in long arithmetic; for example, 30 minutes becomes
				// 1,800,000.
				if (loyaltyMessage.getAuthToken() == null) {
					loyaltyMessage.setAuthToken(this.authTokenHandler.getJwtForPrivilegesAndRoles("1", 0l, new String[0], 
							new String[] {authProps.getSuperAdminRoleName()}, authProps.getAuthExpiryTimeMins() * 60000L));
				}

				// UTF-8 JSON body. If serialization fails, convertToJson throws and nothing is
				// sent.
				org.springframework.amqp.core.Message message = new org.springframework.amqp.core.Message(
						convertToJson(loyaltyMessage).getBytes(StandardCharsets.UTF_8), messageProperties);
				// Published to the configured exchange name, not to the topicName argument.
				amqpTemplate.send(loyaltyEventProperties.getPublishTopicName(), routingKey, message);
			}
		}
	}

	/**
	 * This method will create the message properties.
	 * 
	 * @param messageHeader a map object
	 * @return the message properties with the given headers set
	 */
	private static MessageProperties getMessageProperties(Map<String, Object> messageHeader) {
		MessageProperties messageProperties = new MessageProperties();
		// The content type is set before the caller's headers are copied. A null header map leaves
		// only this property.
		messageProperties.setContentType(ContentType.TEXT_PLAIN.getMimeType());
		if (messageHeader != null) {
			messageHeader.entrySet().forEach(map -> messageProperties.setHeader(map.getKey(), map.getValue()));
		}
		return messageProperties;
	}

	/**
	 * Uses its own ObjectMapper rather than the injected one. It throws IllegalStateException
	 * after logging when serialization fails.
	 */
	private static String convertToJson(Object obj) {
		String toRet = "";
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			toRet = objectMapper.writeValueAsString(obj);
		} catch (JsonProcessingException ex) {
			LOGGER.error("Invalid Json", ex);
			throw new IllegalStateException("Invalid Json", ex);
		}
		return toRet;
	}
}
