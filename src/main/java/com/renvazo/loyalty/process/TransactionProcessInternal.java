/*
 * Helper lookups and builders for transaction creation. It loads parent transactions, loyalty
 * users, events and rewards, and throws a typed exception when one is missing or inactive. It
 * builds APPROVED child transactions copied from a source transaction, inserting them only in
 * APPLY mode. It publishes transaction messages when a sender bean is present. All state lives in
 * the repositories and the objects passed in.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.event.Message;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.TransactionResponseCode;
import com.renvazo.loyalty.exception.EventNotFoundException;
import com.renvazo.loyalty.exception.LoyaltyNotFoundException;
import com.renvazo.loyalty.exception.TransactionNotFoundException;
import com.renvazo.loyalty.message.AsynControllerMessage;
import com.renvazo.loyalty.message.LoyaltyMessageSender;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.entity.ChildTransaction;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.TransactionId;
import com.renvazo.loyalty.model.field.LoyaltyStatus;
import com.renvazo.loyalty.repository.LoyaltyEventRepository;
import com.renvazo.loyalty.repository.LoyaltyRepository;
import com.renvazo.loyalty.repository.TransactionRepository;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class TransactionProcessInternal {

	/** Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(TransactionProcessInternal.class);

	@Autowired
	private LoyaltyRewardProcess loyaltyRewardProcess;

	/** Repositories */
	@Autowired
	private LoyaltyRepository loyaltyRepository;
	@Autowired
	private TransactionRepository transactionRepository;

	@Autowired
	private UserMathCalculationProcess userMathCalculationProcess;

	/** Repositories */
	@Autowired
	private LoyaltyEventRepository eventsRepository;

	/** Message Sender */
	@Autowired(required = false)
	protected LoyaltyMessageSender messageSender;

	/**
	 * When the request has no parent id, the parentTransaction argument comes back unchanged, and
	 * the caller passes null. The lookup key combines collection, user and parent id, so a parent
	 * belonging to another user is reported as not found.
	 */
	public Transaction getParentTransaction(TransactionDO transactionDO, Transaction parentTransaction,
			Transaction transaction) {
		LOGGER.debug("### {} {} ###", "getParentTransaction", "Entered");
		if (transactionDO.getParentTransactionId() != null) {
			Optional<Transaction> parentTransactionOptional = transactionRepository
					.findByTransactionId(new TransactionId(transactionDO.getCollectionId(), transactionDO.getUserId(),
							transactionDO.getParentTransactionId()));
			if (!parentTransactionOptional.isPresent()) {
				throw new TransactionNotFoundException(transactionDO.getParentTransactionId());
			}
			parentTransaction = parentTransactionOptional.get();
			// compareTo is used rather than equals, so an open value of 0.00 also counts as fully
			// used, since BigDecimal.equals compares scale.
			if (0 == BigDecimal.ZERO.compareTo(parentTransaction.getOtrValue())) {
				throw new ValidateException(
						TransactionResponseCode.ERROR_TRANSACTION_ALREADY_USED.getCode());
			}
			transaction.setRewardValue(parentTransaction.getOtrValue());
			transaction.setRewardType(parentTransaction.getRewardType());
			transaction.setEventId(parentTransaction.getEventId());
			// Only an APPROVED request that gives no expiry (0) inherits the parent's expiry; a
			// non-zero requested expiry is kept.
			if (TransactionType.APPROVED.equals(transactionDO.getType()) && transactionDO.getExpiryTime() == 0) {
				transaction.setExpiryTime(parentTransaction.getExpiryTime());
			}
		}
		LOGGER.debug("### {} {} ###", "getParentTransaction", "Exit");
		return parentTransaction;
	}
	
	
	/**
	 * Builds an APPROVED child and runs user math with the child as the transaction and the source
	 * as its parent. It then takes the balance from the resulting open-to-redeem total. The source
	 * is saved only in APPLY mode. VALIDATE returns the unsaved child, and only VALIDATE skips the
	 * insert.
	 */
	public Transaction createApprovedTransactionAndUpdateUserMath(Collection collection, Loyalty loyalty,
			Transaction transaction,TransactionOperationMode mode) {
		LOGGER.debug("### {} {} ###", "createApprovedTransactionAndUpdateUserMath", "Entered");
		Transaction approvedTransaction=createTransactionObject(transaction);
		userMathCalculationProcess.calculateUserMath(collection, loyalty, approvedTransaction, transaction, null,mode);
		approvedTransaction.setBalance(loyalty.getUserMath().get(transaction.getRewardType()).getTotal().getOpenToRedeem());
		if(mode.equals(TransactionOperationMode.APPLY)){
			transactionRepository.updateTransaction(transaction);
		}
		if(mode.equals(TransactionOperationMode.VALIDATE))
			return approvedTransaction;
		LOGGER.debug("### {} {} ###", "createApprovedTransactionAndUpdateUserMath", "Exit");
		return transactionRepository.insert(approvedTransaction);
	}
	

	/**
	 * Handles two mutually exclusive cases: a reverse redemption, which is copied from the
	 * transaction itself, and a cancellation of a block redemption, which is copied from the
	 * parent and so carries the parent's value and id. Either copy is inserted only in APPLY mode
	 * and is never returned. For other types it does nothing.
	 */
	public void createApprovedTransaction(Transaction parentTransaction, Transaction transaction,TransactionOperationMode mode) {
		LOGGER.debug("### {} {} ###", "createApprovedTransaction", "Entered");
		Transaction approvedTransaction = null;
		if (TransactionType.REVERSE_REDEEMED.equals(transaction.getType())) {
			approvedTransaction=createTransactionObject(transaction);
			if(mode.equals(TransactionOperationMode.APPLY))
				transactionRepository.insert(approvedTransaction);
		}
		if (parentTransaction != null && TransactionType.BLOCK_REDEEMED.equals(parentTransaction.getType())
				&& TransactionType.CANCELED.equals(transaction.getType())) {
			approvedTransaction=createTransactionObject(parentTransaction);
			if(mode.equals(TransactionOperationMode.APPLY))
				transactionRepository.insert(approvedTransaction);
		}
		LOGGER.debug("### {} {} ###", "createApprovedTransaction", "Exit");
	}

	/**
	 * Copies the source's reward, event, expiry, cycle, store, channel, order, notes, balance and
	 * properties onto a new APPROVED, ACTIVE transaction with a fresh ObjectId hex identifier. Its
	 * open value is the full reward value, and its timestamps are now. For example, an EARNED
	 * source "a1" worth 100 gives a transaction with parent id "a1", open value 100 and one child
	 * entry (a1, 100, EARNED).
	 */
	private static Transaction createTransactionObject(Transaction transaction) {
		LOGGER.debug("### {} {} ###", "createTransactionObject", "Entered");
		TransactionId transactionId = transaction.getTransactionId();
		List<ChildTransaction> childTransactions = new ArrayList<>();
		childTransactions.add(new ChildTransaction(transactionId.getIdentifier(), transaction.getRewardValue(), transaction.getType()));
		Transaction approvedTransaction = new Transaction()
				.setTransactionId(
						new TransactionId(transactionId.getCollectionId(), transactionId.getUserId(), new ObjectId().toHexString()))
				.setRewardValue(transaction.getRewardValue())
				.setRewardType(transaction.getRewardType())
				.setEventId(transaction.getEventId())
				.setType(TransactionType.APPROVED).setStatus(LoyaltyStatus.ACTIVE)
				.setExpiryTime(transaction.getExpiryTime()).setCycleId(transaction.getCycleId())
				.setParentTransactionId(transactionId.getIdentifier()).setStoreId(transaction.getStoreId())
				.setChannel(transaction.getChannel())
				.setOtrValue(transaction.getRewardValue())
				.setChildTransactions(childTransactions).setBalance(transaction.getBalance())
				.setEffectiveDate(transaction.getEffectiveDate())
				.setProperties(transaction.getProperties())
				.setOrderId(transaction.getOrderId()).setNotes(transaction.getNotes());
		approvedTransaction.setCreatedBy(transaction.getCreatedBy());
		approvedTransaction.setCreatedOn(LocalDateTime.now());
		approvedTransaction.setUpdatedBy(transaction.getUpdatedBy());
		approvedTransaction.setUpdatedOn(LocalDateTime.now());
		LOGGER.debug("### {} {} ###", "createTransactionObject", "Exit");
			return approvedTransaction;
	}

	/**
	 * Throws LoyaltyNotFoundException carrying the user id when no loyalty exists for that
	 * collection and user pair.
	 */
	public Loyalty getLoyaltyUser(long collectionId, String userId) {
		LOGGER.debug("### {} {} ###", "getLoyaltyUser", "Entered");
		Optional<Loyalty> loyalty = loyaltyRepository.findByLoyaltyId(new LoyaltyId(collectionId, userId));
		if (!loyalty.isPresent()) {
			throw new LoyaltyNotFoundException(String.valueOf(userId));
		}
		LOGGER.debug("### {} {} ###", "getLoyaltyUser", "Exit");
		return loyalty.get();
	}

	/**
	 * Looks the event up by the transaction's collection id and event id. Missing events throw
	 * EventNotFoundException, and inactive ones throw the same ValidateException code used for
	 * inactive rewards.
	 */
	public LoyaltyEvent getActiveEvent(Transaction transaction) {
		LOGGER.debug("### {} {} ###", "getActiveEvent", "Entered");
		Optional<LoyaltyEvent> event = eventsRepository.findByEventIdCollectionIdAndName(transaction.getTransactionId().getCollectionId(),
				transaction.getEventId());
		if (!event.isPresent()) {
			throw new EventNotFoundException(transaction.getEventId());
		}
		if (LoyaltyStatus.INACTIVE.equals(event.get().getStatus())) {
			throw new ValidateException(
					TransactionResponseCode.ERROR_TRANSACTION_EVENT_REWARD_TYPE_INACTIVE
							.getCode());
		}
		LOGGER.debug("### {} {} ###", "getActiveEvent", "Exit");
		return event.get();
	}

	/**
	 * Resolves the reward by the transaction's collection and reward type. A missing reward raises
	 * ECommerceException with HTTP 404 and the reward type as its message argument. An inactive
	 * one raises ValidateException. Callers may use it only for these checks and ignore the
	 * result.
	 */
	public Reward getActiveReward(Transaction transaction) {
		LOGGER.debug("### {} {} ###", "getActiveReward", "Entered");
		
		Optional<Reward> reward=loyaltyRewardProcess.getLoyaltyReward(transaction.getTransactionId().getCollectionId(), transaction.getRewardType());
		if (!reward.isPresent()) {
			throw new ECommerceException(TransactionResponseCode.ERROR_TRANSACTION_REWARD_TYPE_NOTFOUND.getCode(), null, null, HttpStatus.NOT_FOUND.value(),
					new Object[]{transaction.getRewardType()});
		}
		Reward rewardObj=reward.get();
		if (LoyaltyStatus.INACTIVE.equals(rewardObj.getStatus())) {
			throw new ValidateException(
					TransactionResponseCode.ERROR_TRANSACTION_EVENT_REWARD_TYPE_INACTIVE
							.getCode());
		}
		LOGGER.debug("### {} {} ###", "getActiveReward", "Exit");
		return rewardObj;
	}

	/**
	 * messageSender is optional (required = false), so without that bean this does nothing. The
	 * message type is the transaction type's name, the payload is the transaction as JSON, and the
	 * routing key is derived from "transaction.create".
	 */
	public void publishMessage(Transaction transaction,String authToken) {
		LOGGER.debug("### {} {} ###", "publishMessage", "Entered");
		if (messageSender != null) {
			messageSender.send(
					new Message().setMessageType(transaction.getType().toString())
							.setAuthToken(authToken)
							.setCollectionId(String.valueOf(transaction.getTransactionId().getCollectionId()))
							.setPayload(new AsynControllerMessage(null, LoyaltyUtilInternal.writeValueAsString(transaction))),
					null, LoyaltyUtilInternal.getRoutingKey("transaction.create"), null);
		}
		LOGGER.debug("### {} {} ###", "publishMessage", "Exit");
	}

	/**
	 * Same missing and inactive checks as getActiveReward, but the lookup also filters on whether
	 * the reward was added manually.
	 */
	public Reward getReward(long collectionId, String rewardType,boolean isManuallyAdded) {
		LOGGER.debug("### {} {} ###", "getReward", "Entered");
		
		Optional<Reward> reward=loyaltyRewardProcess.getLoyaltyRewardByManuallyAdded(collectionId, rewardType,isManuallyAdded);
		if (!reward.isPresent()) {
			throw new ECommerceException(TransactionResponseCode.ERROR_TRANSACTION_REWARD_TYPE_NOTFOUND.getCode(), null, null, HttpStatus.NOT_FOUND.value(),
					new Object[]{rewardType});
		}
		Reward rewardObj=reward.get();
		if (LoyaltyStatus.INACTIVE.equals(rewardObj.getStatus())) {
			throw new ValidateException(
					TransactionResponseCode.ERROR_TRANSACTION_EVENT_REWARD_TYPE_INACTIVE
							.getCode());
		}
		LOGGER.debug("### {} {} ###", "getReward", "Exit");
		return rewardObj;
	}

}
