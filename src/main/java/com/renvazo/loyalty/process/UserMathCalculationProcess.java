package com.renvazo.loyalty.process;

import com.querydsl.core.types.Predicate;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.TransactionResponseCode;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.entity.ChildTransaction;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.QTransaction;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.UserMath;
import com.renvazo.loyalty.model.field.LoyaltyStatus;
import com.renvazo.loyalty.repository.TransactionRepository;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

/**
 * Describes the {@link UserMathCalculationProcess} methods
 */
@Component
public class UserMathCalculationProcess {
	
	/**
	 * The Constant LOGGER.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(UserMathCalculationProcess.class);
	
	/**
	 * The Constant CONST_10.
	 */
	private static final int CONST_10 = 10;

	/**
	 * The Constant CALCULATE_USER_MATH.
	 */
	private static final String CALCULATE_USER_MATH = "calculateUserMath";

	/** The transaction repository. */
	@Autowired
	private TransactionRepository transactionRepository;

	/** Common process used to read collection properties */
	@Autowired
	private CommonProcess commonProcess;

	/**
	 * Calculate user math and update the user math field in {@link Loyalty}
	 * entity based on the transaction type.
	 * 
	 * @param collection      the collection entity
	 * @param loyalty         the loyalty entity
	 * @param transaction     the current transaction
	 * @param parentTransaction the parent transaction
	 * @param reward          the reward entity
	 * @param mode            the operation mode
	 */
	public void calculateUserMath(Collection collection, Loyalty loyalty, Transaction transaction,
			Transaction parentTransaction, Reward reward,TransactionOperationMode mode) {
		LOGGER.debug("### {} {} ###", CALCULATE_USER_MATH,
				"Entered");
		// A loyalty with no user math gets a fresh map, which is written back below, so the entity
		// always holds a map after this call.
		Map<String, SpecificMath> specificMaths = loyalty.getUserMath();
		if(specificMaths == null) {
			specificMaths = new HashMap<>();
		}
		// Math is kept per reward type. The first transaction of a type starts from new total and
		// cycle math, with the block flags copied from the reward.
		SpecificMath specificMath = specificMaths.get(transaction.getRewardType());

		if (specificMath == null) {
			specificMath = new SpecificMath(new UserMath(), new UserMath(), reward.isBlockEarning(),
					reward.isBlockRedemption());

		}
		// The total pass runs first because only it checks open-to-redeem and changes parent,
		// child and stored transactions, so a rejected redemption throws before the cycle math is
		// touched.
		calculateUserMath(collection, transaction, parentTransaction, specificMath.getTotal(), true,mode);
		calculateUserMath(collection, transaction, parentTransaction, specificMath.getCycle(), false,mode);
		// The cycle's open-to-redeem is always stored as zero, replacing the value computed in the
		// cycle pass; this is why the redeem limit is checked only on the total.
		specificMath.getCycle().setOpenToRedeem(BigDecimal.ZERO);
		specificMaths.put(transaction.getRewardType(), specificMath);
		loyalty.setUserMath(specificMaths);
		LOGGER.debug("### {} {} ###", CALCULATE_USER_MATH,
				"Exit");
	}

	/**
	 * Calculate the user math value based on transaction type
	 * 
	 * @param collection      the collection entity
	 * @param transaction     the current transaction entity
	 * @param parentTransaction the parent transaction
	 * @param userMath        the user math entity
	 * @param isTotal         true to update total value, or false to update cycle
	 *                        value
	 * @param transactionOperationMode the operation mode
	 */
	private void calculateUserMath(Collection collection, Transaction transaction, Transaction parentTransaction,
			UserMath userMath, boolean isTotal, TransactionOperationMode transactionOperationMode) {
		LOGGER.debug("### {} {} ###", CALCULATE_USER_MATH,
				"Entered");
		TransactionType transactionType = transaction.getType();
		// Parsed on every pass; a roundOffValue that is not an integer throws
		// NumberFormatException before any math changes.
		int placeValue = Integer.parseInt(commonProcess.getPropertyValueByName(collection, "roundOffValue"));
		switch (transactionType) {
		case EARNED:
			// Earned points are only counted here; the transaction's own open value is set once,
			// on the total pass.
			userMath.setEarned(getDecimalValue(userMath.getEarned().add(transaction.getRewardValue()),placeValue));
			if (isTotal) {
				transaction.setOtrValue(transaction.getRewardValue());
			}
			break;
		case CANCELED:
			calculateCanceledMath(transaction, parentTransaction, userMath, isTotal,placeValue);
			break;
		case APPROVED:
			calculateApprovedMath(transaction, parentTransaction, userMath, isTotal,placeValue);
			break;
		case FORFEITED:
			calculateForfeitedMath( transaction, parentTransaction, userMath, isTotal,placeValue);
			break;
		case EXPIRED:
			calculateExpiredMath(transaction,parentTransaction,userMath,isTotal,placeValue);
			break;
		case BLOCK_REDEEMED:
			calculateBlockRedemptionMath(collection,transaction,userMath,isTotal,transactionOperationMode,placeValue);
			break;
		case REDEEMED:
			calculateRedemptionMath(collection,parentTransaction,transaction,userMath,isTotal,transactionOperationMode,placeValue);
			break;
		case REVERSE_REDEEMED:
			calculateReverseRedemptionMath(transaction,parentTransaction,userMath,placeValue);
			break;
		default:
			break;
		}
		// Recomputed after every type, so it replaces the open-to-redeem set inside the redemption
		// helpers. Example: approved 100, block redeemed 20, redeemed 30 gives 50.
		userMath.setOpenToRedeem(getDecimalValue(userMath.getApproved().subtract(userMath.getBlockRedeemed().add(userMath.getRedeemed())),placeValue));
		LOGGER.debug("### {} {} ###", CALCULATE_USER_MATH,
				"Exit");

	}

	/**
	 * Calculate canceled math.
	 * 
	 * @param transaction       the current transaction entity
	 * @param parentTransaction the parent transaction entity
	 * @param userMath          the user math entity
	 * @param isTotal           true to update total value, or false to update cycle
	 *                          value
	 * @param placeValue 		calculated placeValue
	 */
	private static void calculateCanceledMath(Transaction transaction, Transaction parentTransaction,
			UserMath userMath, boolean isTotal, int placeValue) {
		LOGGER.debug("### {} {} ###", "calculateCanceledMath",
				"Entered");
		// A cancel must point at an EARNED or BLOCK_REDEEMED parent; any other type throws before
		// any value changes.
		boolean isValidParent = Arrays
				.asList(TransactionType.EARNED, TransactionType.BLOCK_REDEEMED).contains(parentTransaction.getType());
		validateParentTransaction(isValidParent);
		// Canceling a block redemption takes the amount off block redeemed, which opens it to
		// redeem again (the block never lowered approved); canceling an earn takes it off earned.
		if (TransactionType.BLOCK_REDEEMED.equals(parentTransaction.getType())) {
			userMath.setBlockRedeemed(getDecimalValue(userMath.getBlockRedeemed().subtract(transaction.getRewardValue()),placeValue));
		} else {
			userMath.setEarned(getDecimalValue(userMath.getEarned().subtract(transaction.getRewardValue()),placeValue));
		}
		userMath.setCanceled(getDecimalValue(userMath.getCanceled().add(transaction.getRewardValue()),placeValue));
		// Parent changes happen once, on the total pass. Example: parent reward 100, cancel 40
		// leaves a parent open value of 60.
		if (isTotal) {
			parentTransaction.setStatus(LoyaltyStatus.INACTIVE);
			parentTransaction.setOtrValue(getDecimalValue(parentTransaction.getRewardValue().subtract(transaction.getRewardValue()),placeValue));
		}
		LOGGER.debug("### {} {} ###", "calculateCanceledMath",
				"Exit");
	}

	/**
	 * Calculate approved math.
	 * 
	 * @param transaction       the current transaction entity
	 * @param parentTransaction the parent transaction entity
	 * @param userMath          the user math entity
	 * @param isTotal           true to update total value, or false to update cycle
	 *                          value
	 * @param placeValue 		calculated placeValue
	 */
	private static void calculateApprovedMath(Transaction transaction, Transaction parentTransaction,
			UserMath userMath, boolean isTotal, int placeValue) {
		LOGGER.debug("### {} {} ###", "calculateApprovedMath",
				"Entered");
		// Approval is valid only under an EARNED parent and moves the amount from earned to
		// approved.
		validateParentTransaction(TransactionType.EARNED.equals(parentTransaction.getType()));
		userMath.setEarned(getDecimalValue(userMath.getEarned().subtract(transaction.getRewardValue()),placeValue));
		userMath.setApproved(getDecimalValue(userMath.getApproved().add(transaction.getRewardValue()),placeValue));
		// The parent becomes ACTIVE with the unapproved rest left open, e.g. earned 100, approved
		// 70 leaves 30. The approval's full value becomes open, which is what redemptions later
		// draw from.
		if (isTotal) {
			parentTransaction.setStatus(LoyaltyStatus.ACTIVE);
			parentTransaction.setOtrValue(getDecimalValue(parentTransaction.getRewardValue().subtract(transaction.getRewardValue()),placeValue));
			transaction.setOtrValue(getDecimalValue(transaction.getRewardValue(),placeValue));
		}
		LOGGER.debug("### {} {} ###", "calculateApprovedMath",
				"Exit");
	}

	/**
	 * Calculate forfeited math.
	 * 
	 * @param transaction       the current transaction entity
	 * @param parentTransaction the parent transaction entity
	 * @param userMath          the user math entity
	 * @param isTotal           true to update total value, or false to update cycle
	 *                          value
	 * @param placeValue 		calculated placeValue
	 */
	private static void calculateForfeitedMath(Transaction transaction, Transaction parentTransaction,
			UserMath userMath, boolean isTotal, int placeValue) {
		LOGGER.debug("### {} {} ###", "calculateForfeitedMath",
				"Entered");
		// Only approved points can be forfeited.
		validateParentTransaction(TransactionType.APPROVED.equals(parentTransaction.getType()));
		userMath.setApproved(getDecimalValue(userMath.getApproved().subtract(transaction.getRewardValue()),placeValue));
		userMath.setForfeited(getDecimalValue(userMath.getForfeited().add(transaction.getRewardValue()),placeValue));
		// The parent's open value goes to zero whatever amount is forfeited, and the link to the
		// parent is appended to any existing child list.
		if (isTotal) {
			parentTransaction.setStatus(LoyaltyStatus.INACTIVE);
			parentTransaction.setOtrValue(BigDecimal.ZERO);
			List<ChildTransaction> childTransactions = new ArrayList<>();
			if (transaction.getChildTransactions() != null) {
				childTransactions = transaction.getChildTransactions();
			}
			childTransactions.add(new ChildTransaction(parentTransaction.getTransactionId().getIdentifier(),
					transaction.getRewardValue(), parentTransaction.getType()));
			transaction.setChildTransactions(childTransactions);
		}
		LOGGER.debug("### {} {} ###", "calculateForfeitedMath",
				"Exit");
	}

	/**
	 * Calculate the user math value for expired transaction
	 * 
	 * @param transaction       the current transaction entity
	 * @param parentTransaction the parent transaction entity
	 * @param userMath          the user math entity
	 * @param isTotal           true to update total value, or false to update cycle
	 *                          value
	 * @param placeValue 		calculated placeValue
	 */
	private static void calculateExpiredMath(Transaction transaction, Transaction parentTransaction, UserMath userMath, boolean isTotal, int placeValue) {
		LOGGER.debug("### {} {} ###", "calculateExpiredMath", "Entered");
		// Expiry can reduce earned or approved points; any other parent type throws before any
		// value changes.
		if (TransactionType.EARNED.equals(parentTransaction.getType())) {
			userMath.setEarned(getDecimalValue(userMath.getEarned().subtract(transaction.getRewardValue()),placeValue));
		} else if (TransactionType.APPROVED.equals(parentTransaction.getType())) {
			userMath.setApproved(getDecimalValue(userMath.getApproved().subtract(transaction.getRewardValue()),placeValue));
		} else {
			validateParentTransaction(false);
		}
		userMath.setExpired(getDecimalValue(userMath.getExpired().add(transaction.getRewardValue()),placeValue));
		if (isTotal) {
			// Any existing child list is replaced by this single link to the parent.
			List<ChildTransaction> expriedChild = new ArrayList<>();
			expriedChild.add(new ChildTransaction(parentTransaction.getTransactionId().getIdentifier(),
					transaction.getRewardValue(), parentTransaction.getType()));
			transaction.setChildTransactions(expriedChild);
			parentTransaction.setOtrValue(BigDecimal.ZERO);
			parentTransaction.setStatus(LoyaltyStatus.INACTIVE);
		}
		LOGGER.debug("### {} {} ###", "calculateExpiredMath","Exit");
	}

	/**
	 * Calculate the user math value for block redemption transaction
	 * 
	 * @param collection      the collection entity
	 * @param transaction     the current transaction entity
	 * @param userMath        the user math entity
	 * @param isTotal         true to update total value, or false to update cycle
	 *                        value
	 * @param mode            the operation mode of the transaction process;
	 *                        updates are persisted only in APPLY mode
	 * @param placeValue 	  calculated placeValue
	 * @throws ValidateException throws exception for invalid redeem and for failed
	 *                           process
	 */
	private void calculateBlockRedemptionMath(Collection collection,Transaction transaction, UserMath userMath,
			boolean isTotal, TransactionOperationMode mode, int placeValue) {
		LOGGER.debug("### {} {} ###", "calculateBlockRedemptionMath", "Entered");
		// Checked only on the total pass, since the cycle's open-to-redeem is stored as zero. An
		// equal amount passes: open 50 allows a redemption of 50, while 60 throws.
		if (isTotal && 0 > userMath.getOpenToRedeem().compareTo(transaction.getRewardValue())) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_INVALID_REDEEM.getCode());
		}
		userMath.setBlockRedeemed(getDecimalValue(userMath.getBlockRedeemed().add(transaction.getRewardValue()),placeValue));
		userMath.setOpenToRedeem(getDecimalValue(userMath.getOpenToRedeem().subtract(transaction.getRewardValue()),placeValue));
		// Boolean.parseBoolean treats anything but "true" (in any case), including null, as false,
		// and false skips drawing from approved transactions.
		boolean isSynchronousRedemption = Boolean.parseBoolean(commonProcess.getPropertyValueByName(collection, "synchronousRedemption"));
		if (isTotal && isSynchronousRedemption) {
			updateChildTransaction(transaction, mode,placeValue);
		}
		LOGGER.debug("### {} {} ###", "calculateBlockRedemptionMath", "Exit");
	}

	/**
	 * Calculate the user math value for redemption transaction
	 * 
	 * @param collection        the collection entity
	 * @param parentTransaction the parent transaction entity
	 * @param transaction       the current transaction entity
	 * @param userMath          the user math entity
	 * @param isTotal           true to update total value, or false to update cycle
	 *                          value
	 * @param mode              the operation mode of the transaction process;
	 *                          updates are persisted only in APPLY mode
	 * @param placeValue 		calculated placeValue
	 * @throws ValidateException throws exception for invalid redeem and for failed
	 *                           process
	 */
	private void calculateRedemptionMath(Collection collection,Transaction parentTransaction, Transaction transaction,
			UserMath userMath, boolean isTotal, TransactionOperationMode mode, int placeValue) {
		LOGGER.debug("### {} {} ###", "calculateRedemptionMath", "Entered");
		// A blocked amount is already off open-to-redeem, so only a redemption without a parent is
		// checked against it.
		if (isTotal && parentTransaction == null && 0 > userMath.getOpenToRedeem().compareTo(transaction.getRewardValue())) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_INVALID_REDEEM.getCode());
		}
		// A redemption may have no parent; when one is present it must be BLOCK_REDEEMED, and the
		// amount moves from block redeemed to redeemed.
		if (parentTransaction != null) {
			validateParentTransaction(TransactionType.BLOCK_REDEEMED.equals(parentTransaction.getType()));
			userMath.setBlockRedeemed(getDecimalValue(userMath.getBlockRedeemed().subtract(transaction.getRewardValue()),placeValue));
		}
		userMath.setRedeemed(getDecimalValue(userMath.getRedeemed().add(transaction.getRewardValue()),placeValue));
		userMath.setOpenToRedeem(getDecimalValue(userMath.getOpenToRedeem().subtract(transaction.getRewardValue()),placeValue));
		boolean isSynchronousRedemption = Boolean.parseBoolean(commonProcess.getPropertyValueByName(collection, "synchronousRedemption"));
		// The parent's open value is cleared and sources are drawn only on the total pass. A
		// synchronous block already drew its sources, which the redemption takes over.
		if (isTotal) {
			if (parentTransaction != null) {
				parentTransaction.setOtrValue(BigDecimal.ZERO);
			}
			if (isSynchronousRedemption && parentTransaction != null) {
				transaction.setOtrValue(getDecimalValue(transaction.getRewardValue(),placeValue));
				transaction.setChildTransactions(parentTransaction.getChildTransactions());
			} else if(isSynchronousRedemption) {
				updateChildTransaction(transaction, mode,placeValue);
			}
		}
		LOGGER.debug("### {} {} ###", "calculateRedemptionMath", "Exit");
	}

	/**
	 * Updates child transaction based on transaction value and reward value
	 * 
	 * @param transaction the current transaction entity
	 * @param mode        the operation mode of the transaction process;
	 *                    updates are persisted only in APPLY mode
	 * @param placeValue 		calculated placeValue
	 */
	public void updateChildTransaction(Transaction transaction, TransactionOperationMode mode, int placeValue) {
		LOGGER.debug("### {} {} ###", "updateChildTransaction", "Entered");
		List<ChildTransaction> childTransactions = new ArrayList<>();
		BigDecimal tempRewardValue = transaction.getRewardValue();
		QTransaction root = QTransaction.transaction;
		// Sources are APPROVED transactions of the same collection, user and reward type that
		// still have an open value.
		Predicate predicate = root.transactionId.collectionId
				.eq(transaction.getTransactionId().getCollectionId())
				.and(root.transactionId.userId.eq(transaction.getTransactionId().getUserId()))
				.and(root.rewardType.eq(transaction.getRewardType()))
				.and(root.type.eq(TransactionType.APPROVED)).and(root.otrValue.gt(0));
		// Repeats while part of the amount is unassigned. In APPLY mode each round reads page 0
		// again, and moves on only because drained rows, saved with open value zero, stop matching
		// the predicate; in other modes nothing is saved, so each round reads the next page.
		int page = 0;
		do {
			tempRewardValue = updateChildTransaction(mode, childTransactions, tempRewardValue, predicate,placeValue,
					mode.equals(TransactionOperationMode.APPLY) ? 0 : page++);
		} while (0 > BigDecimal.ZERO.compareTo(tempRewardValue));
		// The redemption's own open value is its full reward value, however it was split among
		// sources.
		transaction.setOtrValue(getDecimalValue(transaction.getRewardValue(),placeValue));
		transaction.setChildTransactions(childTransactions);
		LOGGER.debug("### {} {} ###", "updateChildTransaction",
				"Exit");

	}

	/**
	 * Updates child transaction based on transaction value and reward value this
	 * method does the actual children updation and data population
	 * 
	 * @param mode              the operation mode of the transaction process;
	 *                          updates are persisted only in APPLY mode
	 * @param childTransactions the child transactions entity
	 * @param tempRewardValue   the reward value
	 * @param predicate         the QueryDSL predicate
	 * @param placeValue 		calculated placeValue
	 * @param page              the page to read
	 * @return reward value
	 */
	private BigDecimal updateChildTransaction(TransactionOperationMode mode, List<ChildTransaction> childTransactions,
			BigDecimal tempRewardValue, Predicate predicate, int placeValue, int page) {
		// Ten rows per round, ordered by soonest expiry, so the points closest to expiring are
		// used first.
		Pageable pageable = PageRequest.of(page, CONST_10, Sort.by(Sort.Order.asc("expiryTime")));
		Page<Transaction> approvedTransactions = transactionRepository.findAll(predicate, pageable);
		for (Transaction approvedTransaction : approvedTransactions) {
			if (0 == BigDecimal.ZERO.compareTo(tempRewardValue)) {
				break;
			}
			String approvedTransactionId = approvedTransaction.getTransactionId().getIdentifier();
			TransactionType type = approvedTransaction.getType();
			// A source smaller than the remainder is drained fully and the loop moves on;
			// otherwise the remainder is taken from it and becomes zero. Example: remainder 25
			// with sources 10 and 30 gives children of 10 and 15, leaving the second source with
			// 15.
			if (0 > approvedTransaction.getOtrValue().compareTo(tempRewardValue)) {
				tempRewardValue = getDecimalValue(tempRewardValue.subtract(approvedTransaction.getOtrValue()),placeValue);
				childTransactions.add(
						new ChildTransaction(approvedTransactionId, approvedTransaction.getOtrValue(), type));
				approvedTransaction.setOtrValue(BigDecimal.ZERO);
				// Source rows are written only in APPLY mode; in other modes only the child list
				// and in-memory values change.
				if(mode.equals(TransactionOperationMode.APPLY)) {
					transactionRepository.updateTransaction(approvedTransaction);
				}
				continue;
			}
			approvedTransaction.setOtrValue(getDecimalValue(approvedTransaction.getOtrValue().subtract(tempRewardValue),placeValue));
			childTransactions.add(new ChildTransaction(approvedTransactionId, tempRewardValue, type));
			tempRewardValue = BigDecimal.ZERO;
			if(mode.equals(TransactionOperationMode.APPLY)) {
				transactionRepository.updateTransaction(approvedTransaction);
			}
		}
		// nothing left to draw from while a positive amount remains
		if (approvedTransactions.isEmpty() && 0 > BigDecimal.ZERO.compareTo(tempRewardValue)) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_PROCESS_FAILED.getCode());
		}
		return tempRewardValue;
	}

	/**
	 * Calculate the user math value for reverse redemption transaction
	 * 
	 * @param transaction       the current transaction entity
	 * @param parentTransaction the parent transaction entity
	 * @param userMath          the user math entity
	 * @param placeValue 		calculated placeValue
	 */
	private static void calculateReverseRedemptionMath(Transaction transaction, Transaction parentTransaction, UserMath userMath, int placeValue) {
		LOGGER.debug("### {} {} ###", "calculateReverseRedemptionMath", "Entered");
		// Only a REDEEMED parent can be reversed. This runs on both passes with no isTotal check
		// and sets the parent's open value to reward minus reversed amount, e.g. 80 redeemed and
		// 30 reversed leaves 50.
		validateParentTransaction(TransactionType.REDEEMED.equals(parentTransaction.getType()));
		parentTransaction.setOtrValue(getDecimalValue(parentTransaction.getRewardValue().subtract(transaction.getRewardValue()),placeValue));
		userMath.setRedeemed(getDecimalValue(userMath.getRedeemed().subtract(transaction.getRewardValue()),placeValue));
		userMath.setReverseRedeemed(getDecimalValue(userMath.getReverseRedeemed().add(transaction.getRewardValue()),placeValue));
		LOGGER.debug("### {} {} ###", "calculateReverseRedemptionMath", "Exit");
	}

	/**
	 * Validate parent transaction
	 * 
	 * @param isValid the boolean value describes valid transaction or not
	 */
	private static void validateParentTransaction(boolean isValid) {
		LOGGER.debug("### {} {} ###", "validateParentTransaction", "Entered");
		if (!isValid) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_INVALID_PARENT.getCode());
		}
		LOGGER.debug("### {} {} ###", "validateParentTransaction", "Exit");
	}	

	/**
	 * Gets the decimal value.
	 * 
	 * @param value the value
	 * @param placeValue	calculated placeValue
	 * @return the decimal value
	 */
	private static BigDecimal getDecimalValue(BigDecimal value, int placeValue) {
		LOGGER.debug("### {} {} ###", "getDecimalValue",
				"Entered");
		// Any zero, such as 0.00, is returned as plain BigDecimal.ZERO without rounding; compareTo
		// ignores scale, which equals would not.
		if (BigDecimal.ZERO.compareTo(value) == 0) {
			return BigDecimal.ZERO;
		}
		LOGGER.debug("### {} {} ###", "getDecimalValue",
				"Exit");
		// Every other value is rounded by LoyaltyUtil to the collection's roundOffValue places.
		return LoyaltyUtil.getRoundOffValue(value, placeValue);

	}
}
