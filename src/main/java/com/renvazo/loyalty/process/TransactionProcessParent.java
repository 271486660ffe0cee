/*
 * Wraps a transaction in a loyalty event, attaches an auth token and routing headers, and
 * publishes it as UTF-8 JSON to the configured topic exchange and routing key.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.event.Message;
import com.renvazo.core.properties.AuthorizationProperties;
import com.renvazo.core.properties.RabbitMQProperties;
import com.renvazo.core.util.CastUtil;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Transaction;

import java.nio.charset.StandardCharsets;

import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TransactionProcessParent {
	
	@Autowired
	private RabbitMQProperties rabbitMQProperties;
	
	/**
	 * Optional, so the component can start without messaging configured; publishMessage then
	 * builds the message but does not send it.
	 */
	@Autowired(required=false)
	private AmqpTemplate amqpTemplate;
	
	@Autowired
	public AuthTokenHandler authTokenHandler;
	
	@Autowired
	public AuthorizationProperties authProps;
	
	public void publishMessage(Transaction trans,String lssAuthToken,Collection coll) {
		Message msg = new Message("loyalty", "LOYALTY", trans);
		if(lssAuthToken == null) {
			String userid = "1";
			if(trans!=null && trans.getTransactionId()!=null && trans.getTransactionId().getUserId()!=null) {
				userid = trans.getTransactionId().getUserId();
			}
			// With no caller token, a super-admin JWT is minted for the transaction's user id, or
			// "1" when that id is missing; minutes become milliseconds, e.g. 30 gives 1,800,000.
			msg.setAuthToken(authTokenHandler.getJwtForPrivilegesAndRoles(userid, 0L, new String[]{}, new String[]{authProps.getSuperAdminRoleName()}, authProps.getAuthExpiryTimeMins()*60000L));
		} else {
			msg.setAuthToken(lssAuthToken);
		}
		MessageProperties msgProperties = new MessageProperties();
		if(trans!=null) {
			if(trans.getTransactionId()!=null) {
				msgProperties.setHeader("x-collection-id", trans.getTransactionId().getCollectionId());
			}
			msgProperties.setHeader("x-store-id", trans.getStoreId());
		}
		if(null != coll) {
			msgProperties.setHeader("business-id", coll.getBusinessId());
		}
		// This header holds the token as passed, so it is null when one was minted above; the
		// minted token travels only in the body.
		msgProperties.setHeader("x-auth-token", lssAuthToken);
		org.springframework.amqp.core.Message replyMessage = new org.springframework.amqp.core.Message(CastUtil.toJSON(msg).getBytes(StandardCharsets.UTF_8), msgProperties);
		// The message is built either way but sent only when an AMQP template is present.
		if(rabbitMQProperties!=null && amqpTemplate!=null) {
			amqpTemplate.convertAndSend(rabbitMQProperties.getTopicExchange(), rabbitMQProperties.getRoutingKey(), replyMessage);
		}
	}
	
	
}
