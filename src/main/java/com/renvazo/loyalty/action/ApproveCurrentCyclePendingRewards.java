/*
 * Approves a user's pending earned rewards for the current cycle when a rule fires. It resolves
 * the user and reward type as the earn action does, then reads the order's effective date. From
 * these it builds a QueryDSL predicate whose date window is bounded by the user's CYCLED
 * transactions. Each matching EARNED transaction with a positive otrValue is turned into an
 * APPROVED transaction that points to it as parent, and each is sent through the shared
 * CreateTransactionService. The approvals are listed in the response under the reward type plus
 * "ApprovedTransaction", and apply mode also reloads the loyalty record into "rewardsBank". The
 * process mode switches the requests between apply and validate, which also decides how the paging
 * loop advances.
 */
package com.renvazo.loyalty.action;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.TransactionResponseCode;
import com.renvazo.loyalty.factory.TransactionFactory;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionPathType;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.QTransaction;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequest;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.repository.TransactionRepository;
import com.renvazo.loyalty.util.LoyaltyActionUtil;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class ApproveCurrentCyclePendingRewards extends CommonActionProcess {

	@RuleFieldAnnotation(exclude = 31)
	private static final Logger LOGGER = LoggerFactory.getLogger(ApproveCurrentCyclePendingRewards.class);

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	private TransactionRepository transactionRepository;

	/**
	 * Page size used by createApprovedTransaction when reading matching earned transactions.
	 */
	@RuleFieldAnnotation(exclude = 31)
	private static final int CONST_10 = 10;

	private static final String CONST_EFFECTIVE_ORDER_DATE = "effectiveOrderDate";
	private static final String CONST_ORDER_INFO = "orderInfo";

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public TransactionFactory transactionFactory;

	@Override
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		LOGGER.debug("### {} {} ###", "applyRewards", "Entered");

		RuleActionInfo ruleActionInfo = loyaltyRewardsDO.getRuleActionInfo();
		// The action index carried in the rule action info selects which of the rule's actions
		// this call handles.
		RuleAction currentRuleAction = rule.getActions()[ruleActionInfo.getActionIndex()];

		JSONObject customEvent = LoyaltyActionUtil.getCustomEventToJSONObject(loyaltyRewardsDO);
		loyaltyRewardsDO.setUserId(LoyaltyActionUtil.getLoyaltyUserId(loyaltyRewardsDO, customEvent));

		if (currentRuleAction != null && customEvent != null && loyaltyRewardsDO.getUserId() != null) {
			Map<String, Object> itemParams = LoyaltyActionUtil.getActionItemParamMap(currentRuleAction);
			String rewardType = LoyaltyActionUtil.getRewardType(currentRuleAction, itemParams);

			// Null when orderInfo lacks a positive effectiveOrderDate; the cycle window is then
			// taken from the latest cycled transaction only.
			LocalDateTime effectiveDate = getEffectiveOrderDate(customEvent);

			// May throw ValidateException from getTransactionExpression before anything is written
			// to the response.
			List<Transaction> transactions = createApprovedTransaction(loyaltyRewardsDO, rewardType, effectiveDate);

			if (loyaltyRewardsDO.getLoyaltyRewardsResponse() == null) {
				loyaltyRewardsDO.setLoyaltyRewardsResponse(new LoyaltyRewardsResponse(null, null, new HashMap<>()));
			}

			// For reward type "POINTS" the key is "POINTSApprovedTransaction"; the list is empty
			// when nothing matches.
			loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems().put(rewardType + "ApprovedTransaction",
					transactions);

			if (loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
				Optional<Loyalty> loyaltyOptional = loyaltyRepository.findByLoyaltyId(
						new LoyaltyId(loyaltyRewardsDO.getCollectionId(), loyaltyRewardsDO.getUserId()));
				if (loyaltyOptional.isPresent()) {
					loyaltyRewardsDO.setLoyalty(loyaltyOptional.get());
				}
				loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems().put("rewardsBank",
						loyaltyRewardsDO.getLoyalty());
			}
		}

		LOGGER.debug("### {} {} ###", "applyRewards", "Exit");
	}

	@Override
	public void getRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		LOGGER.debug("### {} {} ###", "getRewards", "Entered");

		applyRewards(loyaltyRewardsDO, rule);

		LOGGER.debug("### {} {} ###", "getRewards", "Exit");
	}

	/**
	 * One internal request is reused for every match, with only its inner transaction request
	 * swapped, so each process call carries the same user, collection and operation mode.
	 */
	private List<Transaction> createApprovedTransaction(LoyaltyRewardsDO loyaltyRewardsDO, String rewardType,
			LocalDateTime effectiveDate) {
		BooleanExpression expression = getTransactionExpression(loyaltyRewardsDO, rewardType, effectiveDate);
		List<Transaction> toRet = new ArrayList<>();

		TransactionRequestInternal internalRequest = new TransactionRequestInternal();
		internalRequest.setUserId(loyaltyRewardsDO.getUserId());
		internalRequest.setUserInfo(loyaltyRewardsDO.getUserId());
		internalRequest.setCollectionId(loyaltyRewardsDO.getCollectionId());
		internalRequest.setOperationMode(TransactionOperationMode.APPLY);

		// Display mode only validates the approvals; any other mode applies them.
		if (loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_DISPLAY)) {
			internalRequest.setOperationMode(TransactionOperationMode.VALIDATE);
		}

		// Reads matches in pages of 10 and stops at the first page that is not full, so exactly 20
		// matches costs a third, empty query. Applied approvals leave the matches, so the page moves
		// on only where nothing is saved.
		Pageable pageable = null;
		boolean transactionCont = true;
		int transactionSize = CONST_10;
		int page = 0;
		do {
			transactionCont = false;
			pageable = PageRequest.of(page, transactionSize);
			Page<com.renvazo.loyalty.model.entity.Transaction> transactions = transactionRepository.findAll(expression,
					pageable);
			for (com.renvazo.loyalty.model.entity.Transaction transaction : transactions.getContent()) {
				// Each stored earn entity is copied into a request, retyped as APPROVED and given
				// the earn's identifier as parent, so every approval is tied to the transaction it
				// approves.
				TransactionRequest transactionRequest = transactionFactory.transactionEntityToRequest(transaction);
				transactionRequest.setType(TransactionPathType.pathType(TransactionType.APPROVED));
				transactionRequest.setParentTransactionId(transaction.getTransactionId().getIdentifier());

				internalRequest.setTransactionRequest(transactionRequest);

				toRet.add(createTransactionService.process(internalRequest));
			}

			// A full page of 10 means more rows may follow; a page of 7 ends the loop after
			// processing them.
			if (transactions.getNumberOfElements() == transactionSize) {
				transactionCont = true;
			}
			if (!TransactionOperationMode.APPLY.equals(internalRequest.getOperationMode())) {
				page++;
			}
		} while (transactionCont);

		return toRet;
	}

	/**
	 * Derives a window from startDate to endDate, where endDate defaults to now. It returns a
	 * predicate for this user's EARNED transactions of the reward type with positive otrValue
	 * whose effectiveDate lies in that window.
	 */
	private BooleanExpression getTransactionExpression(LoyaltyRewardsDO loyaltyRewardsDO, String rewardType,
			LocalDateTime effectiveDate) {
		LocalDateTime startDate = null;
		LocalDateTime endDate = LocalDateTime.now();

		QTransaction root = QTransaction.transaction;
		BooleanExpression predicate = null;

		// Only one row is read, the newest by createdOn, for both cycle lookups below.
		Pageable pageable = PageRequest.of(0, 1, Sort.by(Sort.Order.desc("createdOn")));

		// First choice: a cycled transaction whose start and end dates enclose the effective date;
		// if found, its own start and end bound the window.
		if (effectiveDate != null) {
			predicate = root.transactionId.collectionId.eq(loyaltyRewardsDO.getCollectionId())
					.and(root.transactionId.userId.eq(loyaltyRewardsDO.getUserId()))
					.and(root.type.eq(TransactionType.CYCLED)).and(
							root.startDate.loe(effectiveDate).and(root.endDate.goe(effectiveDate)));

			Page<com.renvazo.loyalty.model.entity.Transaction> transactions = transactionRepository.findAll(predicate,
					pageable);

			if (transactions.hasContent()) {
				startDate = transactions.getContent().get(0).getStartDate();
				endDate = transactions.getContent().get(0).getEndDate();
			}

		}

		// Fallback when there is no effective date or no enclosing cycle: the latest cycle's end
		// becomes the window start, so with a last cycle ending at T the window runs from T to
		// now.
		if (startDate == null) {
			predicate = root.transactionId.collectionId.eq(loyaltyRewardsDO.getCollectionId())
					.and(root.transactionId.userId.eq(loyaltyRewardsDO.getUserId()))
					.and(root.type.eq(TransactionType.CYCLED));

			Page<com.renvazo.loyalty.model.entity.Transaction> transactions = transactionRepository.findAll(predicate,
					pageable);

			if (transactions.hasContent()) {
				//reject an effective date that lies before the start of the latest cycled transaction
				if (effectiveDate != null && transactions.getContent().get(0).getStartDate().isAfter(effectiveDate)) {
					throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_EFFECTIVE_DATE_INVALID.getCode());
				}
				// Reached also when the effective date lies after that cycle's end, so the order
				// counts in the still-open period since T.
				startDate = transactions.getContent().get(0).getEndDate();
			}
		}

		BooleanExpression expression = root.transactionId.collectionId.eq(loyaltyRewardsDO.getCollectionId())
				.and(root.transactionId.userId.eq(loyaltyRewardsDO.getUserId())).and(root.rewardType.eq(rewardType))
				.and(root.otrValue.gt(BigDecimal.ZERO).or(root.otrValue.gt(new BigDecimal("0.0"))))
				.and(root.type.eq(TransactionType.EARNED));

		// With no cycled transaction at all, only the upper bound applies, so every earned
		// transaction up to now matches.
		if (startDate != null) {
			expression = expression.and(root.effectiveDate.goe(startDate).and(root.effectiveDate.loe(endDate)));
		} else {
			expression = expression.and(root.effectiveDate.loe(endDate));
		}
		return expression;
	}

	private LocalDateTime getEffectiveOrderDate(JSONObject customEvent) {
		// Returns null when orderInfo is missing or the field is absent, zero or negative;
		// otherwise the number is converted by LoyaltyUtil.getLocalDateTime.
		JSONObject orderInfo = customEvent.optJSONObject(CONST_ORDER_INFO);
		if (orderInfo != null && orderInfo.optLong(CONST_EFFECTIVE_ORDER_DATE) > 0) {
			return LoyaltyUtil.getLocalDateTime(orderInfo.optLong(CONST_EFFECTIVE_ORDER_DATE));
		} else {
			return null;
		}
	}
}
