/*
 * Consumes a queue message and turns its JSON body into an envelope that carries an
 * AsynControllerMessage payload, then dispatches on the envelope's message type. Before
 * dispatching, it loads the collection named in the envelope and sets authentication from the
 * envelope's token and that collection's business id. "cacheClear", "createTransaction" and
 * "getRewards" each build an internal request and hand it to the matching service. Any other type
 * is treated as a transaction event whose request body is a serialized Transaction.
 * ECommerceException and IOException are logged and not rethrown, so the listener sees no error
 * for them.
 */
package com.renvazo.loyalty.message;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.util.AuthTokenUtil;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.TransactionId;
import com.renvazo.loyalty.model.exchange.request.CacheClearRequestInternal;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequestInternal;
import com.renvazo.loyalty.model.exchange.request.TransactionRequest;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.stereotype.Component;

@Component
public class LoyaltyListenerProcess extends LoyaltyListenerInternalProcess {

	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyListenerProcess.class);

	public void loyaltyServiceProcess(Message message) {
		try {
			// The anonymous TypeReference keeps the generic payload type, so Jackson builds an
			// AsynControllerMessage for the payload instead of a plain map.
			com.renvazo.core.event.Message<AsynControllerMessage> renvazoMessage = objectMapper.readValue(message.getBody(),
					new TypeReference<com.renvazo.core.event.Message<AsynControllerMessage>>() {
					});
			LOGGER.warn("loyaltyServiceProcess : {}", renvazoMessage);
			LOGGER.warn("loyaltyServiceProcess : {}",
					objectMapper.writeValueAsString(renvazoMessage.getPayload()));
			// The collection id arrives as a string. A non-numeric id makes Long.parseLong throw
			// NumberFormatException, which is unchecked, is not among the exceptions caught below,
			// and propagates to the listener.
			Collection collection = commonProcess.getCollection(Long.parseLong(renvazoMessage.getCollectionId()));
			Long businessId = collection.getBusinessId();
			// Runs before the type dispatch, so every branch executes after authentication has
			// been set for this collection's business.
			AuthTokenUtil.setAuthentication(renvazoMessage.getAuthToken(), businessId);
			// Calling equals on the constant means a null message type never throws here; it falls
			// through to the default branch.
			if ("cacheClear".equals(renvazoMessage.getMessageType())) {
				CacheClearRequestInternal cacheClearRequestInternal = new CacheClearRequestInternal();
				cacheClearRequestInternal.setCollectionId(Long.parseLong(renvazoMessage.getCollectionId()));
				cacheClearRequestInternal.setAuthToken(renvazoMessage.getAuthToken());
				this.cacheClearService.process(cacheClearRequestInternal);
			} else if ("createTransaction".equals(renvazoMessage.getMessageType())) {
				createTransactionProcess(renvazoMessage);
			} else if ("getRewards".equals(renvazoMessage.getMessageType())) {
				getLoyaltyRewardProcess(renvazoMessage);
			} else {
				// Every type not matched above ends up here, including the transaction type names
				// such as REDEEMED and CYCLED.
				transactionServiceProcess(renvazoMessage, collection);
			}
		} catch (ECommerceException | IOException e) {
			LOGGER.error(MessageFormat.format("Failed loyaltyServiceProcess : {0}", e));
		}
	}
	
	/**
	 * Only a REDEEMED message does work here, and only when the collection's
	 * "synchronousRedemption" property does not parse as true. Boolean.parseBoolean returns false
	 * for null or for any text other than "true" (in any case), so a missing property means this
	 * method handles the redemption.
	 */
	private void transactionServiceProcess(com.renvazo.core.event.Message<AsynControllerMessage> renvazoMessage, Collection collection) throws IOException {
		AsynControllerMessage asynControllerMessage = renvazoMessage.getPayload();
		Transaction transaction = objectMapper.readValue(asynControllerMessage.getRequestBody(), Transaction.class);
		TransactionId transactionId = transaction.getTransactionId();
		
		//Process redeemed transaction
		if(TransactionType.REDEEMED.toString().equals(renvazoMessage.getMessageType()) && !Boolean.parseBoolean(commonProcess.
				getPropertyValueByName(collection, "synchronousRedemption"))) {
			// The returned user is not used in this method.
			transactionProcessInternal.getLoyaltyUser(transactionId.getCollectionId(), transactionId.getUserId());
		
			// The lookup uses the id carried in the message body. When no stored transaction
			// matches, nothing is updated.
			Optional<Transaction> optional = this.transactionRepository.findByTransactionId(transactionId);
			if(optional.isPresent() && TransactionType.REDEEMED.toString().equals(renvazoMessage.getMessageType())) {
				// "roundOffValue" must be an integer string. A missing or non-numeric value makes
				// Integer.parseInt throw NumberFormatException.
				int placeValue = Integer.parseInt(commonProcess.
						getPropertyValueByName(collection, "roundOffValue"));
				// The stored copy is updated in APPLY mode, and then that same object is
				// persisted.
				userMathCalculationProcess.updateChildTransaction(optional.get(), TransactionOperationMode.APPLY, placeValue);
				this.transactionRepository.updateTransaction(optional.get());
			}
		}
		
		if(TransactionType.CYCLED.toString().equals(renvazoMessage.getMessageType())) {
		}
	}
	
	/**
	 * Builds the internal create request from the envelope's token and collection id plus two
	 * request parameters. locale defaults to "en_US" and userInfo to null when the parameter map
	 * is null or lacks the key. For example, parameters {"locale":"fr_FR"} give locale fr_FR and a
	 * null userInfo.
	 */
	private void createTransactionProcess(com.renvazo.core.event.Message<AsynControllerMessage> renvazoMessage) throws IOException {
		
		AsynControllerMessage asynControllerMessage = renvazoMessage.getPayload();
		TransactionRequest transactionRequest = objectMapper.readValue(asynControllerMessage.getRequestBody(), TransactionRequest.class);
		
		TransactionRequestInternal transactionRequestInternal = new TransactionRequestInternal();
		transactionRequestInternal.setAuthToken(renvazoMessage.getAuthToken());
		transactionRequestInternal.setCollectionId(Long.parseLong(renvazoMessage.getCollectionId()));
		String locale = "en_US", userInfo = null;
		if(asynControllerMessage.getRequestParameters() != null) {
			locale = asynControllerMessage.getRequestParameters().getOrDefault("locale", locale);
			userInfo = asynControllerMessage.getRequestParameters().get("userInfo");
		}
		transactionRequestInternal.setLocale(locale);
		transactionRequestInternal.setUserInfo(userInfo);
		transactionRequestInternal.setTransactionRequest(transactionRequest);
		
		this.createTransactionService.process(transactionRequestInternal);
	}
	
	/**
	 * Builds the internal rewards request. locale defaults to "en_US" and previewTime to "0", so
	 * with no parameters the preview time is 0. For example, {"previewTime":"1500"} gives 1500L. A
	 * non-numeric previewTime makes Long.parseLong throw NumberFormatException at the setter.
	 */
	private void getLoyaltyRewardProcess(com.renvazo.core.event.Message<AsynControllerMessage> renvazoMessage) throws IOException {
		
		AsynControllerMessage asynControllerMessage = renvazoMessage.getPayload();
		LoyaltyRewardsRequest loyaltyRewardsRequest = objectMapper.readValue(asynControllerMessage.getRequestBody(), LoyaltyRewardsRequest.class);
		
		LoyaltyRewardsRequestInternal loyaltyRewardsRequestInternal = new LoyaltyRewardsRequestInternal();
		loyaltyRewardsRequestInternal.setCollectionId(Long.parseLong(renvazoMessage.getCollectionId()));
		String locale = "en_US", previewTime = "0";
		
		if(asynControllerMessage.getRequestParameters() != null) {
			locale = asynControllerMessage.getRequestParameters().getOrDefault("locale", locale);
			previewTime = asynControllerMessage.getRequestParameters().getOrDefault("previewTime", previewTime);
		}
		
		loyaltyRewardsRequestInternal.setLocale(locale);
		loyaltyRewardsRequestInternal.setPreviewTime(Long.parseLong(previewTime));
		loyaltyRewardsRequestInternal.setLoyaltyRewardsRequest(loyaltyRewardsRequest);
		
		this.getRewardsService.process(loyaltyRewardsRequestInternal);
	}
}
