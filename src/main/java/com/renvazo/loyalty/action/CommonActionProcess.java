/*
 * Shared base for reward actions, holding the injected transaction service, internal transaction
 * process and loyalty repository. getTransactionRequest builds the two-level request from the DO,
 * with APPLY as the mode unless the process mode is display. createEarnTransaction and
 * createForfeitAllTransaction then set the transaction type, run the request through
 * CreateTransactionService and write an audit entry. Subclasses must build the request before
 * calling these. getRewardsBank and setRewardsBank read the loyalty record from the DO or the
 * transaction process, and store it back on the DO and in the response items.
 */
package com.renvazo.loyalty.action;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.loyalty.audit.AuditLog;
import com.renvazo.loyalty.exception.TransactionNotFoundException;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionPathType;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequest;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.process.TransactionProcessInternal;
import com.renvazo.loyalty.repository.LoyaltyRepository;
import com.renvazo.loyalty.rule.process.RewardProcessor;
import com.renvazo.loyalty.service.CreateTransactionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class CommonActionProcess implements RewardProcessor {

	@RuleFieldAnnotation(exclude = 31)
	private static final Logger LOGGER = LoggerFactory.getLogger(CommonActionProcess.class);

	/**
	 * Protected so subclasses can call process directly, as the cycle approval action does for
	 * each approval.
	 */
	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	protected CreateTransactionService createTransactionService;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	private TransactionProcessInternal transactionProcessInternal;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	protected LoyaltyRepository loyaltyRepository;

	/**
	 * Sets the changed rewards bank on the DO and hands it on in the response's items under
	 * "rewardsBank", where a transaction that fired the rule reads it back before saving the bank.
	 */
	protected static void setRewardsBank(LoyaltyRewardsDO loyaltyRewardsDO, Loyalty rewardsBank) {
		loyaltyRewardsDO.setLoyalty(rewardsBank);
		// A response made here starts with a null items map, which the next check replaces.
		if (loyaltyRewardsDO.getLoyaltyRewardsResponse() == null) {
			loyaltyRewardsDO.setLoyaltyRewardsResponse(new LoyaltyRewardsResponse(new HashMap<>(), new ArrayList<>(), null));
		}
		if (loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems() == null) {
			loyaltyRewardsDO.getLoyaltyRewardsResponse().setItems(new HashMap<>());
		}
		loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems().put("rewardsBank", rewardsBank);
	}

	/**
	 * Prefers the loyalty already on the DO and asks transactionProcessInternal only when it is
	 * null; an ECommerceException is logged at debug level and leaves the result null.
	 */
	protected Loyalty getRewardsBank(LoyaltyRewardsDO loyaltyRewardsDO) {
		Loyalty rewardsBank = null;
		try {
			
			rewardsBank = loyaltyRewardsDO.getLoyalty();
			
			if (rewardsBank == null)
				rewardsBank = transactionProcessInternal.getLoyaltyUser(loyaltyRewardsDO.getCollectionId(),
						loyaltyRewardsDO.getUserId());
			
		} catch (ECommerceException eCommerceException) {
			LOGGER.debug("getRewardsBank : {0}", eCommerceException);
		}
		return rewardsBank;
	}

	protected Transaction createForfeitAllTransaction(LoyaltyRewardsDO loyaltyRewardsDO, String event,
			String rewardType, BigDecimal rewardValue, String orderId) {

		TransactionRequestInternal internalRequest = getTransactionRequest(loyaltyRewardsDO, event, rewardType,
				rewardValue, orderId);

		// Replaces the EARN type set by getTransactionRequest.
		internalRequest.getTransactionRequest().setType(TransactionPathType.FORFEIT);

		Transaction transaction = null;
		// A TransactionNotFoundException leaves the result null; the audit entry below is written
		// in both cases.
		try {
			transaction = (Transaction) createTransactionService.process(internalRequest);
		} catch (TransactionNotFoundException eCommerceException) {
			LOGGER.debug("createForfeitAllTransaction : {0}", eCommerceException);
		}

		// For reward type "POINTS" the audit key is "POINTS_ADDED_SUCCESS".
		AuditLog.log(rewardType + "_ADDED" + "_SUCCESS", loyaltyRewardsDO);

		return transaction;
	}

	protected Transaction createEarnTransaction(TransactionRequestInternal internalRequest,
			LoyaltyRewardsDO loyaltyRewardsDO) {
		// The fluent setters act on the same request, so the notes set here replace the event name
		// that getTransactionRequest put in the notes.
		internalRequest.getTransactionRequest().setType(TransactionPathType.EARN).setNotes("Order Points");
		Transaction transaction = (Transaction) createTransactionService.process(internalRequest);

		AuditLog.log(internalRequest.getTransactionRequest().getRewardType() + "_ADDED" + "_SUCCESS", loyaltyRewardsDO);

		return transaction;
	}

	/**
	 * The user id fills both userId and userInfo at both levels, and the collection id goes only
	 * on the outer request.
	 */
	protected TransactionRequestInternal getTransactionRequest(LoyaltyRewardsDO loyaltyRewardsDO, String event,
			String rewardType, BigDecimal rewardValue, String orderId) {
		TransactionRequest transactionRequest = new TransactionRequest().setRewardType(rewardType).setEventId(event)
				.setUserInfo(loyaltyRewardsDO.getUserId()).setUserId(loyaltyRewardsDO.getUserId())
				.setType(TransactionPathType.EARN).setRewardValue(rewardValue).setNotes(event).setOrderId(orderId);

		TransactionRequestInternal internalRequest = new TransactionRequestInternal()
				.setUserId(loyaltyRewardsDO.getUserId()).setUserInfo(loyaltyRewardsDO.getUserId())
				.setCollectionId(loyaltyRewardsDO.getCollectionId()).setTransactionRequest(transactionRequest)
				.setOperationMode(TransactionOperationMode.APPLY);

		// Only display mode switches to validate; any other process mode keeps APPLY.
		if (loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_DISPLAY)) {
			internalRequest.setOperationMode(TransactionOperationMode.VALIDATE);
		}

		return internalRequest;
	}

}
