/*
 * Holds three string settings for loyalty event messaging, named for a publish topic, a publish
 * queue and a listen queue. Spring fills them through the no-argument constructor and setters, and
 * other code reads them through the getters.
 */
package com.renvazo.loyalty.model;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Bound from properties under "renvazo.loyalty.event". No defaults are assigned here, so any key
 * left unset keeps its field null.
 */
@Component
@ConfigurationProperties(prefix = "renvazo.loyalty.event")
public class LoyaltyEventProperties {

	private String publishTopicName;
	private String publishQueueName;
	private String listenQueueName;

	/**
	 * Spring's binder creates the bean with this constructor before it calls the setters.
	 */
	public LoyaltyEventProperties() {
	}

	public String getPublishTopicName() {
		return publishTopicName;
	}

	public String getPublishQueueName() {
		return publishQueueName;
	}

	public String getListenQueueName() {
		return listenQueueName;
	}

	public void setPublishTopicName(String publishTopicName) {
		this.publishTopicName = publishTopicName;
	}

	public void setPublishQueueName(String publishQueueName) {
		this.publishQueueName = publishQueueName;
	}

	public void setListenQueueName(String listenQueueName) {
		this.listenQueueName = listenQueueName;
	}
	
	

}
