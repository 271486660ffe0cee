/*
 * Recalculates a user's rewards bank from the two most recent CYCLED transactions when a custom
 * event carries an effective order date. applyRewards resolves the user from the event and hands
 * off to recycleCalculationProcess. That process rebuilds one bank from the newest cycle
 * transaction and one from the transaction before it, compares them through
 * ValidateUserMathCycleProcess, and reruns the cycle rules in display mode on the older bank. It
 * then writes that bank's state back into the newest transaction's properties and clears its cycle
 * figures. The transaction and bank are stored only when a mismatch was found and the process mode
 * is apply, after which the stored loyalty record is reloaded into the response items under
 * "rewardsBank".
 */
package com.renvazo.loyalty.action;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.RuleEngine;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.TransactionResponseCode;
import com.renvazo.loyalty.factory.LoyaltyFactory;
import com.renvazo.loyalty.model.RewardsBank;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.model.entity.QTransaction;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.UserMath;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequest;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.process.LoyaltyRewardProcess;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.process.ValidateUserMathCycleProcess;
import com.renvazo.loyalty.repository.TransactionRepository;
import com.renvazo.loyalty.rule.process.LoyaltyRuleExecuter;
import com.renvazo.loyalty.service.GetRewardsService;
import com.renvazo.loyalty.util.LoyaltyActionUtil;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

/**
 * Rule action that recalculates the rewards bank against the last cycled transactions
 */
@Component
public class RecycleCalculationAction extends CommonActionProcess {

	@RuleFieldAnnotation(exclude = 31)
	private static final Logger LOGGER = LoggerFactory.getLogger(RecycleCalculationAction.class);

	@RuleFieldAnnotation(exclude = 31)
	private static final String ORDER_ID = "id";

	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_EFFECTIVE_ORDER_DATE = "effectiveOrderDate";

	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_ORDER_INFO = "orderInfo";

	@RuleFieldAnnotation(exclude = 31)
	private static final int CONST_10 = 10;

	private static final String CONST_PROPERTIES = "properties";

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public TransactionRepository transactionRepository;


	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public RuleProcess ruleProcess;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public LoyaltyRewardProcess loyaltyRewardProcess;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public ObjectMapper objectMapper;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public ValidateUserMathCycleProcess validateUserMathCycleProcess;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public LoyaltyFactory loyaltyFactoryImpl;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public LoyaltyFactory loyaltyFactory;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public GetRewardsService getRewardsService;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	public RuleEngine ruleEngine;
	

	@Override
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {

		RuleActionInfo ruleActionInfo = loyaltyRewardsDO.getRuleActionInfo();

		RuleAction currentRuleAction = rule.getActions()[ruleActionInfo.getActionIndex()];
		JSONObject customEvent = LoyaltyActionUtil.getCustomEventToJSONObject(loyaltyRewardsDO);
		// The resolved user id is stored back on the DO because the transaction query and the rule
		// run below read it from there.
		loyaltyRewardsDO.setUserId(LoyaltyActionUtil.getLoyaltyUserId(loyaltyRewardsDO, customEvent));
		if (currentRuleAction != null && customEvent != null && loyaltyRewardsDO.getUserId() != null) {

			// Recalculation runs before the response is prepared and can throw a
			// ValidateException, leaving the response untouched.
			recycleCalculationProcess(loyaltyRewardsDO, customEvent);

			// Only the items map is used by this action, so a new response gets null rewards and
			// breakup.
			if (loyaltyRewardsDO.getLoyaltyRewardsResponse() == null) {
				loyaltyRewardsDO
						.setLoyaltyRewardsResponse(new LoyaltyRewardsResponse(null, null, new HashMap<>()));
			}

			if (loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems() == null) {
				loyaltyRewardsDO.getLoyaltyRewardsResponse().setItems(new HashMap<>());
			}

			if (loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
				// In apply mode the bank is reread so the response reflects what was stored; when
				// no record exists, the loyalty already on the DO is reported unchanged.
				Optional<Loyalty> loyaltyOptional = loyaltyRepository
						.findByLoyaltyId(new LoyaltyId(loyaltyRewardsDO.getCollectionId(), loyaltyRewardsDO.getUserId()));
				if (loyaltyOptional.isPresent()) {
					loyaltyRewardsDO.setLoyalty(loyaltyOptional.get());
				}

				loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems().put("rewardsBank", loyaltyRewardsDO.getLoyalty());
			}
		}

	}

	@Override
	public void getRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		LOGGER.debug("### {} {} ###", "getRewards", "Entered");

		applyRewards(loyaltyRewardsDO, rule);

		LOGGER.debug("### {} {} ###", "getRewards", "Exit");

	}
	

	private void recycleCalculationProcess(LoyaltyRewardsDO loyaltyRewardsDO, JSONObject customEvent) {

		// Both banks start from getRewardsBank. The first will take its user math from the newest
		// cycle transaction and the second from the one before, since updateRewardsBankProperty
		// replaces their properties and user math.
		Loyalty rewardsBank = LoyaltyActionUtil.getObjectClone(getRewardsBank(loyaltyRewardsDO), Loyalty.class, null);

		Loyalty previousRewardsBank = LoyaltyActionUtil.getObjectClone(getRewardsBank(loyaltyRewardsDO), Loyalty.class, null);

		// Without orderInfo.effectiveOrderDate in the event, no transactions are loaded and
		// nothing is recalculated.
		LocalDateTime effectiveOrderDate = getEffectiveOrderDate(customEvent);

		if (effectiveOrderDate != null) {

			Page<Transaction> transactions = loadLastCycle2Transaction(loyaltyRewardsDO);

			if (transactions.hasContent()) {

				recycleCalculationProcess(loyaltyRewardsDO, rewardsBank, previousRewardsBank, transactions, effectiveOrderDate);
			}
		}

	}

	private void recycleCalculationProcess(LoyaltyRewardsDO loyaltyRewardsDO, Loyalty rewardsBank, Loyalty previousRewardsBank,
			Page<Transaction> transactions, LocalDateTime effectiveOrderDate) {
		List<Transaction> cycleTransactions = transactions.getContent();
		// Page content is sorted newest first, so index 0 is the latest cycle and index 1, present
		// only when two rows came back, is the cycle before it.
		Transaction cycleTransaction = cycleTransactions.get(0);

		if (cycleTransaction == null) {
			return;
		}

		Transaction previousTransaction = null;

		if (cycleTransactions.size() == 2) {
			previousTransaction = cycleTransactions.get(1);
		}

		// With cycles created at T1 < T2, an effective order date earlier than T1 is rejected.
		// With a single cycle transaction there is no earlier date, so nothing is checked.
		if (previousTransaction != null && effectiveOrderDate.isBefore(previousTransaction.getCreatedOn())) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_EFFECTIVE_DATE_INVALID.getCode());
		}

		// Only reward types already present in the current loyalty's user math are read from
		// transaction properties, so the DO must carry a loyalty here.
		Set<String> rewardTypes = loyaltyRewardsDO.getLoyalty().getUserMath().keySet();

		updateRewardsBankProperty(rewardsBank, rewardTypes, cycleTransaction);

		updateRewardsBankProperty(previousRewardsBank, rewardTypes, previousTransaction);

		// The newest bank takes the live properties instead of those saved on the transaction. It
		// is then checked against the transaction using the older bank's user math, and the
		// resulting flag decides whether anything is stored later.
		rewardsBank.setProperties(loyaltyRewardsDO.getLoyalty().getProperties());

		boolean isMismatch = validateUserMathCycleProcess.validateUserMath(rewardsBank, cycleTransaction,
				previousRewardsBank.getUserMath());

		// When the previous bank holds a "PV" entry, its cycle approved value becomes
		// eligiblePVForER for the cycle rule.
		SpecificMath pvMath = previousRewardsBank.getUserMath().get("PV");
		BigDecimal pvEarned = pvMath != null ? pvMath.getCycle().getApproved() : null;

		// The cycle rules run against the older bank, whose user math was rebuilt from the
		// transaction before the latest cycle.
		executeCycleRule(loyaltyRewardsDO, previousRewardsBank, pvEarned, cycleTransaction.getEventId());

		// This must run before resetRewardsBankCycleMath so the transaction keeps the cycle
		// figures that the stored bank is about to lose.
		updateCycleTransactionProperties(previousRewardsBank, cycleTransaction);
		
		if (isMismatch && loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
			transactionRepository.updateTransaction(cycleTransaction);
		}

		resetRewardsBankCycleMath(previousRewardsBank);

		// The cycle transaction's end date is passed as the last cycle date for the final user
		// math validation.
		updateRewardsBank(loyaltyRewardsDO, previousRewardsBank, cycleTransaction.getEndDate(), isMismatch);
	}

	/**
	 * Returns at most two CYCLED transactions for this collection and user, ordered by createdOn
	 * from newest to oldest.
	 */
	private Page<Transaction> loadLastCycle2Transaction(LoyaltyRewardsDO loyaltyRewardsDO) {
		QTransaction root = QTransaction.transaction;
		BooleanExpression predicate = root.transactionId.collectionId.eq(loyaltyRewardsDO.getCollectionId())
				.and(root.transactionId.userId.eq(loyaltyRewardsDO.getUserId())).and(root.type.eq(TransactionType.CYCLED));
		Pageable pageable = PageRequest.of(0, 2, Sort.by(Sort.Order.desc("createdOn")));
		return transactionRepository.findAll(predicate, pageable);
	}

	/**
	 * Always starts the bank with an empty property list and user math, so a null transaction
	 * leaves it empty. Each property whose key is a known reward type is parsed as SpecificMath,
	 * and an empty one is used when parsing gives null. Its cycle math is always reset, and keys
	 * that are not reward types are ignored.
	 */
	private void updateRewardsBankProperty(Loyalty rewardsBank, Set<String> rewardTypes, Transaction previousTransaction) {
		rewardsBank.setProperties(new ArrayList<>());
		rewardsBank.setUserMath(new HashMap<>());
		if (previousTransaction != null) {
			Map<String, String> properties = LoyaltyActionUtil
					.getTransactionPropertiesMap(previousTransaction.getProperties());

			if (properties.get(CONST_PROPERTIES) != null) {
				rewardsBank.setProperties(getLoyaltyProperties(properties));
			}

			for (Map.Entry<String, String> property : properties.entrySet()) {
				if (rewardTypes.contains(property.getKey())) {
					SpecificMath specificMath = LoyaltyUtilInternal.readValue(property.getValue(), SpecificMath.class,
							null);

					if (specificMath == null) {
						specificMath = new SpecificMath(new UserMath(), new UserMath(), false, false);
					}

					specificMath.setCycle(new UserMath());
					rewardsBank.getUserMath().put(property.getKey(), specificMath);
				}
			}
		}
	}

	/**
	 * Parses the "properties" entry as a JSON list of LoyaltyProperty; on an IOException the error
	 * is logged at debug level and null is returned, which then becomes the bank's property list.
	 */
	private List<LoyaltyProperty> getLoyaltyProperties(Map<String, String> properties) {

		List<LoyaltyProperty> loyaltyProperties = null;

		try {
			loyaltyProperties = new ObjectMapper().readValue(properties.get(CONST_PROPERTIES),
					new TypeReference<List<LoyaltyProperty>>() {
					});
		} catch (IOException e) {
			LOGGER.debug("getLoyaltyProperties", e);
		}

		return loyaltyProperties;
	}

	/**
	 * Builds a separate display-mode DO around the given bank and a one-item custom event, so the
	 * rules run without the apply-mode handling. The bank is converted to RewardsBank JSON for the
	 * rules; if that conversion fails, loyaltyUser stays null and the rules still run.
	 */
	private void executeCycleRule(LoyaltyRewardsDO loyaltyRewardsDO, Loyalty rewardsBank, BigDecimal pvEarned, String eventId) {

		Map<String, List<JsonNode>> items = getCustomEvents(rewardsBank, pvEarned, eventId);

		LoyaltyRewardsDO rewardsDO = new LoyaltyRewardsDO().setCollectionId(loyaltyRewardsDO.getCollectionId())
				.setUserId(loyaltyRewardsDO.getUserId()).setLocale(loyaltyRewardsDO.getLocale())
				.setProcessMode(ProcessMode.PROCESS_MODE_DISPLAY).setItems(items).setLoyalty(rewardsBank)
				.setLoyaltyRewardsRequest(new LoyaltyRewardsRequest(items, null))
				.setCollection(loyaltyRewardsDO.getCollection()).setRuleEngine(ruleEngine);

		JsonNode loyaltyUser = null;

		if (rewardsDO.getLoyalty() != null) {
			RewardsBank rewardsBankObj = loyaltyFactoryImpl.toRewardsBankfromEntityObject(rewardsDO.getLoyalty());
			try {
				loyaltyUser = objectMapper.readTree(objectMapper.writeValueAsString(rewardsBankObj));
			} catch (IOException ioException) {
				LOGGER.debug("process : {0}", ioException);
			}
		}

		LoyaltyRuleExecuter loyaltyRuleExecuter = new LoyaltyRuleExecuter(rewardsDO, ruleProcess);

		loyaltyRuleExecuter.executeRules(rewardsDO.getCollectionId(), rewardsDO.getPreviewTime(), loyaltyUser);
	}

	/**
	 * Produces {"eventId":…, "userInfo":{"id":…, "eligiblePVForER":…}} under "customEvent". When
	 * pvEarned is null, org.json's put removes the key, so eligiblePVForER is absent. If parsing
	 * the JSON fails, an empty object node is sent.
	 */
	private Map<String, List<JsonNode>> getCustomEvents(Loyalty rewardsBank, BigDecimal pvEarned, String eventId) {
		LoyaltyId loyaltyId = rewardsBank.getLoyaltyId();
		JSONObject userInfo = new JSONObject().put("id", loyaltyId.getUserId()).put("eligiblePVForER", pvEarned);
		JSONObject customEvent = new JSONObject().put("eventId", eventId).put("userInfo", userInfo);

		JsonNode o = objectMapper.createObjectNode();
		try {
			o = objectMapper.readTree(customEvent.toString());
		} catch (IOException e) {
			LOGGER.debug("executeCycleRule : {0}", e);
		}

		Map<String, List<JsonNode>> items = new HashMap<>();
		items.put("customEvent", new ArrayList<>(Arrays.asList(o)));
		return items;
	}

	/**
	 * Merges into the transaction's existing property map: "properties" is overwritten with the
	 * bank's property list as JSON, each reward type key with its SpecificMath as JSON, and all
	 * other keys are kept.
	 */
	private void updateCycleTransactionProperties(Loyalty rewardsBank, Transaction cycleTransaction) {
		Map<String, String> properties = LoyaltyActionUtil
				.getTransactionPropertiesMap(cycleTransaction.getProperties());

		properties.put(CONST_PROPERTIES, LoyaltyUtilInternal.writeValueAsString(rewardsBank.getProperties()));

		for (Map.Entry<String, SpecificMath> entry : rewardsBank.getUserMath().entrySet()) {
			properties.put(entry.getKey(), LoyaltyUtilInternal.writeValueAsString(entry.getValue()));
		}

		cycleTransaction.setProperties(LoyaltyActionUtil.getTransactionProperties(properties));
	}

	/**
	 * The DO's loyalty is validated with the rebuilt user math over the span from the last cycle
	 * date to now. The bank is persisted only when the mismatch flag is set and the mode is apply.
	 */
	private void updateRewardsBank(LoyaltyRewardsDO loyaltyRewardsDO, Loyalty rewardsBank, LocalDateTime lastCycleDate,
			boolean updateRewardsBank) {
		validateUserMathCycleProcess.validateUserMath(loyaltyRewardsDO.getLoyalty(), rewardsBank.getUserMath(), lastCycleDate,
				LocalDateTime.now());

		if (updateRewardsBank && loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
			loyaltyRepository.updateLoyalty(rewardsBank);
		}

	}

	/**
	 * Gives every reward type a fresh, empty cycle UserMath so the stored bank starts the next
	 * cycle from zero.
	 */
	private void resetRewardsBankCycleMath(Loyalty rewardsBank) {
		for (Map.Entry<String, SpecificMath> entry : rewardsBank.getUserMath().entrySet()) {
			rewardsBank.getUserMath().get(entry.getKey()).setCycle(new UserMath());
		}
	}
	
	/**
	 * Returns null when orderInfo or its effectiveOrderDate is missing. optLong yields 0 for a
	 * value it cannot read as a number, and that 0 is still converted.
	 */
	private LocalDateTime getEffectiveOrderDate(JSONObject customEvent) {
		JSONObject orderInfo = customEvent.optJSONObject(CONST_ORDER_INFO);
		if(orderInfo!=null && orderInfo.has(CONST_EFFECTIVE_ORDER_DATE)){
			return LoyaltyUtil.getLocalDateTime(orderInfo.optLong(CONST_EFFECTIVE_ORDER_DATE));
		}
		return null;
	}

}
