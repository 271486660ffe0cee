/*
 * Forfeits a user's "LOYALTY" rewards when a rule fires. The user id is taken from the loyalty
 * record already on the DO. A FORFEIT request of reward type "LOYALTY" is built with no reward
 * value or order id and run through CreateTransactionService, and the result is filed under
 * "LOYALTY" in the response items. Apply mode then reloads the stored loyalty record. The class
 * implements RewardProcessor directly rather than extending CommonActionProcess, so it carries its
 * own injected services, and getRewards only delegates to applyRewards.
 */
package com.renvazo.loyalty.action;

import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionPathType;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequest;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.process.TransactionProcessInternal;
import com.renvazo.loyalty.repository.LoyaltyRepository;
import com.renvazo.loyalty.rule.process.RewardProcessor;
import com.renvazo.loyalty.service.CreateTransactionService;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LoyaltyForfeitAction implements RewardProcessor {

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	private TransactionProcessInternal transactionProcessInternal;

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	protected LoyaltyRepository loyaltyRepository;
	
	@RuleFieldAnnotation(exclude = 31)
	private static final String PERCENT_VALUE = "loyaltyPercentage";
	/**
	 * Used both as the reward type on the request and as the key of the result in the response
	 * items.
	 */
	@RuleFieldAnnotation(exclude = 31)
	private static final String CONST_LOYALTY = "LOYALTY";

	@RuleFieldAnnotation(exclude = 31)
	@Autowired
	private CreateTransactionService createTransactionService;

	@Override
	public void applyRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {

		// Requires the DO to carry a loyalty record with an id; without one this line fails before
		// any transaction is created.
		loyaltyRewardsDO.setUserId(loyaltyRewardsDO.getLoyalty().getLoyaltyId().getUserId());

		// The transaction is filed in the response under its reward type; apply mode also hands on
		// the stored loyalty record under "rewardsBank".
		Transaction transaction = createTransaction(loyaltyRewardsDO, rule.getEvent(), TransactionPathType.FORFEIT);
		if (loyaltyRewardsDO.getLoyaltyRewardsResponse() == null) {
			loyaltyRewardsDO.setLoyaltyRewardsResponse(new LoyaltyRewardsResponse(null, null, new HashMap<>()));
		}
		if (loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems() == null) {
			loyaltyRewardsDO.getLoyaltyRewardsResponse().setItems(new HashMap<>());
		}
		loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems().put(CONST_LOYALTY, transaction);
		// Only apply mode reloads the record; a missing record leaves the DO's current loyalty in
		// place, and that is what goes under "rewardsBank".
		if (loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_APPLY)) {
			loyaltyRepository.findByLoyaltyId(new LoyaltyId(loyaltyRewardsDO.getCollectionId(),
					loyaltyRewardsDO.getUserId())).ifPresent(loyaltyRewardsDO::setLoyalty);
			loyaltyRewardsDO.getLoyaltyRewardsResponse().getItems().put("rewardsBank", loyaltyRewardsDO.getLoyalty());
		}

	}

	@Override
	public void getRewards(LoyaltyRewardsDO loyaltyRewardsDO, RuleDomain rule) {
		applyRewards(loyaltyRewardsDO, rule);
	}

	/**
	 * Unlike the earn path, the request carries no reward value or order id, only type, reward
	 * type, event and user.
	 */
	private Transaction createTransaction(LoyaltyRewardsDO loyaltyRewardsDO, String event,
			TransactionPathType transactionType) {

		TransactionRequest transactionRequest = new TransactionRequest().setRewardType(CONST_LOYALTY).setEventId(event)
				.setUserInfo(loyaltyRewardsDO.getUserId()).setUserId(loyaltyRewardsDO.getUserId())
				.setType(transactionType).setNotes(event);

		TransactionRequestInternal internalRequest = new TransactionRequestInternal()
				.setUserId(loyaltyRewardsDO.getUserId()).setUserInfo(loyaltyRewardsDO.getUserId())
				.setCollectionId(loyaltyRewardsDO.getCollectionId()).setTransactionRequest(transactionRequest)
				.setOperationMode(TransactionOperationMode.APPLY);

		// Display mode only validates the forfeit; any other mode applies it.
		if (loyaltyRewardsDO.getProcessMode().equals(ProcessMode.PROCESS_MODE_DISPLAY)) {
			internalRequest.setOperationMode(TransactionOperationMode.VALIDATE);
		}

		// The process result is cast to the exchange Transaction that the response items hold.
		return (Transaction) createTransactionService.process(internalRequest);
	}

}
