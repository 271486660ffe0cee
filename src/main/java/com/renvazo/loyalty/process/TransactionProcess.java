/*
 * Creates a loyalty transaction from a request object and branches on its type. Bulk forfeits
 * sweep the user's approved transactions that still have open value. Cycle transactions snapshot
 * and then reset the per-reward cycle math. Every other type resolves a parent and a reward, runs
 * the rule, block, expiry and minimum-redemption checks, and recalculates user math. The operation
 * mode decides the side effects: APPLY saves the parent, the new transaction, any derived approved
 * transaction and the loyalty record, then publishes a message, while VALIDATE runs the same
 * calculations without those writes. The loyalty object held by the request is changed in place
 * and carries state between the steps.
 */
package com.renvazo.loyalty.process;

import com.querydsl.core.types.Predicate;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.TransactionResponseCode;
import com.renvazo.loyalty.exception.TransactionNotFoundException;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.QTransaction;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.TransactionProperty;
import com.renvazo.loyalty.model.entity.TransactionTypeRule;
import com.renvazo.loyalty.model.entity.UserMath;
import com.renvazo.loyalty.model.field.LoyaltyStatus;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;

@Component
public class TransactionProcess extends TransactionInternalProcess {

	/** Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(TransactionProcess.class);

	/** Method Constants */
	private static final String SET_CYCLE_TRANSACTION_PROPERTIES = "setCycleTransactionProperties";

	/** Constants */
	private static final String CONST_NOTES_FORFEITED = "Forfeited";

	/**
	 * Validation runs first so a rejected request changes nothing. Rounding happens before the
	 * entity is built so the entity carries the rounded value. Persistence and the derived
	 * approved transaction come last, once user math is final.
	 */
	public TransactionDO create(TransactionDO transactionDO) {
		LOGGER.debug("### {} {} ###", "create", "Entered");
		Collection collection = transactionDO.getCollection();
		/* user validation */
		validateTransactionByRewards(transactionDO);
		// for round off value
		int place = Integer.parseInt(commonProcess.getPropertyValueByName(collection, "roundOffValue"));
		// The number of places comes from the collection property "roundOffValue" on the line
		// above; a missing or non-numeric value makes parseInt throw before any work is done.
		BigDecimal rewardValue =LoyaltyUtil.getRoundOffValue(transactionDO.getRewardValue(),place);
		transactionDO.setRewardValue(rewardValue);
		
		// From here on the entity is what gets saved and returned, while transactionDO remains the
		// source of the operation mode, the loyalty and the auth data.
		Transaction transaction = transactionFactory.transactionToEntity(transactionDO);
		// Stays null on the bulk forfeit and cycle paths, and on the regular path when no parent
		// id is given.
		Transaction parentTransaction = null;
		Reward reward = transactionDO.getReward();
		// Only FORFEITED without a parent id sweeps all open transactions; a FORFEITED request
		// with a parent id takes the regular path and forfeits just that parent.
		if (isBulkForfeitTransaction(transactionDO)) {
			bulkForfeitTransaction(transactionDO, collection, transactionDO.getLoyalty(), transaction);
		} else if (TransactionType.CYCLED.equals(transactionDO.getType())) {
			setCycleTransactionProperties(transactionDO, collection, transaction);
		} else {
			// When a parent id is given, this copies the parent's open value, reward type and
			// event id onto the entity, so the reward lookup below uses the parent's reward type.
			parentTransaction = transactionProcessInternal.getParentTransaction(transactionDO, parentTransaction, transaction);
			/*
			 * if reward is not passed then reward will be get from the respective
			 * active transaction Type
			 * 
			 */
			if (reward == null)
				reward = transactionProcessInternal.getActiveReward(transaction);

			// reward is not null here, because getActiveReward throws when no active reward
			// exists.
			transactionValidationAndCalc(transactionDO, collection, parentTransaction, transaction, reward);
		}
		Loyalty loyalty = transactionDO.getLoyalty();
		if(!transaction.getType().equals(TransactionType.CYCLED)){
			// The balance is the open-to-redeem total for the transaction's reward type after user
			// math has run; a user math map without that reward type would throw a
			// NullPointerException here.
			transaction.setBalance(loyalty.getUserMath().get(transaction.getRewardType()).getTotal().getOpenToRedeem());
		}
		long userId=getAuthUserId(transactionDO);
		// On the cycle path this is the id already incremented by setCycleTransactionProperties.
		transaction.setCycleId(loyalty.getCycleId());
		LocalDateTime currentTime = LocalDateTime.now();
		// Caller-supplied effective and creation dates are kept; missing ones share one timestamp
		// with updatedOn so the fields agree.
		if (transaction.getEffectiveDate() == null)
			transaction.setEffectiveDate(currentTime);
		if (transaction.getCreatedOn() == null)
			transaction.setCreatedOn(currentTime);
		transaction.setCreatedBy(userId);
		transaction.setUpdatedBy(userId);
		transaction.setUpdatedOn(currentTime);
		if (TransactionType.CYCLED.equals(transactionDO.getType())) {
			transaction.setEndDate(currentTime);
		}
		// The parent is written before the new transaction, and only in APPLY mode, holding
		// whatever state validation and user math left on it.
		if(transaction.getParentTransactionId()!=null && transactionDO.getOperationMode().equals(TransactionOperationMode.APPLY))
			transactionRepository.updateTransaction(parentTransaction);
		// The repository's return value replaces the entity, so the later steps and the response
		// use the saved object.
		if(transactionDO.getOperationMode().equals(TransactionOperationMode.APPLY))
			transaction = transactionRepository.updateTransaction(transaction);

		// For an EARNED transaction whose reward needs no approval, this returns a new APPROVED
		// child instead, and that child is what the caller receives.
		transaction = createApprovedTransaction(collection, loyalty, transaction, parentTransaction, reward,transactionDO);
		TransactionDO toRet = transactionFactory.transactionFromEntity(transaction);
		// update user math
		if(transactionDO.getOperationMode().equals(TransactionOperationMode.APPLY)){
			// The loyalty record is saved only after all transaction writes, and the saved copy is
			// attached to the response.
			loyalty = loyaltyRepository.updateLoyalty(loyalty);
			transactionProcessInternal.publishMessage(transaction, transactionDO.getAuthToken());
			toRet.setLoyalty(loyalty);
		}
		LOGGER.debug("### {} {} ###", "create", "Exit");
		return toRet;
	}

	// This is for bulk forfeit transaction
	private static boolean isBulkForfeitTransaction(TransactionDO transactionDO) {
		return TransactionType.FORFEITED.equals(transactionDO.getType())
				&& LoyaltyUtil.isEmpty(transactionDO.getParentTransactionId());
	}

	/**
	 * An inactive user may not earn, block-redeem or redeem. The blockRedemption flag stops only
	 * the two redemption types, so earning still works for a user with redemption blocked.
	 */
	private static void validateTransactionByRewards(TransactionDO transactionDO) {
		if (Arrays.asList(TransactionType.EARNED, TransactionType.BLOCK_REDEEMED, TransactionType.REDEEMED)
				.contains(transactionDO.getType())) {
			if (LoyaltyStatus.INACTIVE.equals(transactionDO.getLoyalty().getStatus())) {
				throw new ValidateException(
						TransactionResponseCode.ERROR_TRANSACTION_USER_INACTIVE.getCode());
			}
		}
		if (Arrays.asList(TransactionType.BLOCK_REDEEMED, TransactionType.REDEEMED)
				.contains(transactionDO.getType())) {
			if (transactionDO.getLoyalty().getBlockRedemption()) {
				throw new ValidateException(
						TransactionResponseCode.ERROR_TRANSACTION_REDEEM_TRANSACTION_BLOCKED
								.getCode());
			}
		}
	}

	/**
	 * One entity is reused for every parent: its reward value is set to each parent's open value
	 * before user math runs, then replaced by the total. For example, parents with open values 30
	 * and 50 feed 30, then 50, into calculateUserMath, and the transaction ends with reward and
	 * open value 80. No matching parent throws TransactionNotFoundException.
	 */
	private void bulkForfeitTransaction(TransactionDO transactionDO, Collection collection, Loyalty loyalty,
			Transaction transaction) {
		LOGGER.debug("### {} {} ###", "bulkForfeitTransaction", "Entered");
		// The returned reward is ignored; the call only makes sure the reward type exists and is
		// active, throwing otherwise.
		transactionProcessInternal.getActiveReward(transaction);
		QTransaction root = QTransaction.transaction;
		// Matches APPROVED transactions of the same collection, user and reward type that still
		// have open value to redeem.
		Predicate predicate = root.transactionId.collectionId.eq(transaction.getTransactionId().getCollectionId())
				.and(root.transactionId.userId.eq(transaction.getTransactionId().getUserId()))
				.and(root.rewardType.eq(transaction.getRewardType())).and(root.type.eq(TransactionType.APPROVED))
				.and(root.otrValue.gt(0));

		boolean transactionCont = true;
		int transactionSize = 10;
		int page = 0;
		BigDecimal forfeitPoints = BigDecimal.ZERO;
		boolean transactionExist = false;
		do {
			transactionCont = false;
			// In APPLY the page number never moves from 0. The loop ends only when a query returns
			// fewer than 10 rows, so it relies on each saved parent no longer matching otrValue > 0.
			// A last page of exactly 10 costs one more query. Nothing is saved in VALIDATE, so
			// there the page moves on.
			Pageable pageable = PageRequest.of(page, transactionSize);
			Page<Transaction> transactions = transactionRepository.findAll(predicate, pageable);
			for (Transaction parentTrans : transactions.getContent()) {
				// forfeit the open-to-redeem value of every approved transaction
				transaction.setRewardValue(parentTrans.getOtrValue());
				forfeitPoints = forfeitPoints.add(transaction.getRewardValue());
				// No reward is passed, and each approved row acts as the parent of the forfeit.
				userMathCalculationProcess.calculateUserMath(collection, loyalty, transaction, parentTrans, null,transactionDO.getOperationMode());
				if (transactionDO.getOperationMode().equals(TransactionOperationMode.APPLY))
					transactionRepository.updateTransaction(parentTrans);
				transactionExist = true;
			}
			if (transactions.getNumberOfElements() == transactionSize)
				transactionCont = true;
			if (!transactionDO.getOperationMode().equals(TransactionOperationMode.APPLY))
				page++;
		} while (transactionCont);
		if (!transactionExist)
			throw new TransactionNotFoundException("");
		transaction.setNotes(CONST_NOTES_FORFEITED);
		transaction.setRewardValue(forfeitPoints);
		transaction.setOtrValue(forfeitPoints);
		LOGGER.debug("### {} {} ###", "bulkForfeitTransaction", "Exit");
	}

	/**
	 * Increments the cycle and snapshots the math through the overload below. It then sets the
	 * next cycle date to midnight of today plus the collection's "cycleperiod" days, so a period
	 * of 30 gives midnight thirty days from today. A missing or non-numeric period makes parseLong
	 * throw.
	 */
	private void setCycleTransactionProperties(TransactionDO transactionDO, Collection collection,
			Transaction transaction) {
		LOGGER.debug("### {} {} ###", SET_CYCLE_TRANSACTION_PROPERTIES, "Entered");
		setCycleTransactionProperties(transactionDO.getLoyalty(), transaction);
		Long period = Long.parseLong(commonProcess.getPropertyValueByName(collection, "cycleperiod"));
		transactionDO.getLoyalty().setCycleDate(LocalDate.now().plusDays(period).atStartOfDay());
		loadAndSetLastCycleTransactionDate(transactionDO, transaction);
		LOGGER.debug("### {} {} ###", SET_CYCLE_TRANSACTION_PROPERTIES, "Exit");
	}

	/**
	 * For each reward type configured for the collection, this stores the user's current math as a
	 * JSON property and then resets only its cycle part. Serializing before setCycle keeps the old
	 * figures in the snapshot. Reward types the user has no math for get a property with a null
	 * value. The cycle id is incremented before the null check on the map.
	 */
	private void setCycleTransactionProperties(Loyalty loyalty, Transaction transaction) {
		LOGGER.debug("### {} {} ###", SET_CYCLE_TRANSACTION_PROPERTIES, "Entered");
		loyalty.setCycleId(loyalty.getCycleId() + 1);
		Map<String, SpecificMath> specificMaths = loyalty.getUserMath();
		if (specificMaths == null)
			throw new ValidateException(
					TransactionResponseCode.ERROR_TRANSACTION_CYCLE_TRANSACTION_NOT_POSSIBLE.getCode());
		if (transaction.getProperties() == null)
			transaction.setProperties(new ArrayList<>());
		List<String> rewardTypes = loyaltyRewardProcess.getRewards(transaction.getTransactionId().getCollectionId())
				.stream().map(Reward::getType).collect(Collectors.toList());
		for (String rewardType : rewardTypes) {
			SpecificMath specificMath = specificMaths.getOrDefault(rewardType, null);
			if (specificMath == null) {
				transaction.getProperties().add(new TransactionProperty(rewardType, null));
				continue;
			}
			transaction.getProperties()
					.add(new TransactionProperty(rewardType, LoyaltyUtilInternal.writeValueAsString(specificMath)));
			specificMath.setCycle(new UserMath());
			specificMaths.put(rewardType, specificMath);
		}
		if (loyalty.getProperties() != null) {
			// The loyalty's own properties are archived under the fixed key "properties" next to
			// the per-reward snapshots.
			transaction.getProperties().add(new TransactionProperty("properties", LoyaltyUtilInternal.writeValueAsString(loyalty.getProperties())));
		}
		loyalty.setUserMath(specificMaths);
		LOGGER.debug("### {} {} ###", SET_CYCLE_TRANSACTION_PROPERTIES, "Exit");
	}

	/**
	 * Order matters: the event and rule checks come first, then the block, expiry and
	 * minimum-redemption checks, and user math runs last, so it only sees transactions that passed
	 * every check. Collectors.toMap throws IllegalStateException if the reward lists two rules for
	 * the same transaction type. When no rule matches, the expiration period stays 0.
	 */
	private void transactionValidationAndCalc(TransactionDO transactionDO, Collection collection,
			Transaction parentTransaction, Transaction transaction, Reward reward) {
		LOGGER.debug("### {} {} ###", "transactionValidationAndCalc", "Entered");
		if (transactionDO.getEventId() != null) {
			// The result is ignored; the call only throws when the event is missing or inactive.
			transactionProcessInternal.getActiveEvent(transaction);
		}
		long expirationPeriod = 0;
		TransactionTypeRule transactionTypeRule = null;
		if (reward.getTransactionInfo() != null) {
			Map<TransactionType, TransactionTypeRule> executeRules = reward.getTransactionInfo().stream()
					.collect(Collectors.toMap(TransactionTypeRule::getTransactionType, x -> x));
			transactionTypeRule = executeRules.get(transaction.getType());
			if (transactionTypeRule != null) {
				expirationPeriod = transactionTypeRule.getExpirationPeriod();
				/* rule validation */
				executeRules(transactionDO, transactionTypeRule, transaction);
			}
		}

		/*
		 * Transaction Blocked validation
		 * 
		 */
		if (isTransactionBlocked(transactionDO.getLoyalty(), transaction, reward)) {
			LoyaltyUtil.validateException(
					TransactionResponseCode.ERROR_TRANSACTION_TRANSACTION_BLOCKED.getCode());
		}

		/*
		 * Expiry time calculation
		 */
		validateAndSetExpiryTime(collection, transaction, expirationPeriod);

		/*
		 * validate the minimum redemption value
		 * 
		 */
		validateMinimumRedemptionValue(collection, transaction);

		/*
		 * calculate user math
		 * 
		 */
		userMathCalculationProcess.calculateUserMath(collection, transactionDO.getLoyalty(), transaction,
				parentTransaction, reward,transactionDO.getOperationMode());
		LOGGER.debug("### {} {} ###", "transactionValidationAndCalc", "Exit");
	}

	/**
	 * First adds APPROVED copies for reverse redemptions and for cancelled block redemptions;
	 * those copies are not returned. Then, for EARNED with a reward that needs no approval, it
	 * swaps the returned transaction for the new APPROVED one. reward is null on the bulk forfeit
	 * and cycle paths, so that swap is skipped there.
	 */
	private Transaction createApprovedTransaction(Collection collection, Loyalty loyalty, Transaction transaction,
			Transaction parentTransaction, Reward reward, TransactionDO transactionDO) {
		LOGGER.debug("### {} {} ###", "createApprovedTransaction", "Entered");
		transactionProcessInternal.createApprovedTransaction(parentTransaction, transaction,transactionDO.getOperationMode());
		if (TransactionType.EARNED.equals(transaction.getType())) {
			if (reward != null && !reward.getRewardApprovalRequired()) {

				/*
				 * if reward approval Required false calculate the userMath and set
				 * transaction as a APPROVED
				 */
				transaction = transactionProcessInternal.createApprovedTransactionAndUpdateUserMath(collection, loyalty, transaction,transactionDO.getOperationMode());
			}
		}
		LOGGER.debug("### {} {} ###", "createApprovedTransaction", "Exit");
		return transaction;
	}
}
