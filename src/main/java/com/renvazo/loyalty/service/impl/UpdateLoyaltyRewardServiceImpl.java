/*
 * Updates a loyalty reward. The internal request is mapped to a domain object and given the
 * collection id from the internal request. That object goes to LoyaltyRewardProcess.update, and
 * the returned object is mapped to the Reward exchange model. getValidator exposes the one
 * update-reward validator.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyRewardFactory;
import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.process.LoyaltyRewardProcess;
import com.renvazo.loyalty.service.UpdateLoyaltyRewardService;
import com.renvazo.loyalty.validator.service.UpdateLoyaltyRewardValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateLoyaltyRewardServiceImpl implements UpdateLoyaltyRewardService {
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateLoyaltyRewardServiceImpl.class);
	@Autowired
	private LoyaltyRewardProcess loyaltyRewardProcess;

	@Autowired
	private UpdateLoyaltyRewardValidator validator;

	@Autowired
	private LoyaltyRewardFactory loyaltyRewardFactory;

	/**
	 * A fresh list is built on each call, holding only the injected validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> updateRewardValidatorList = new ArrayList<>();
		updateRewardValidatorList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return updateRewardValidatorList;
	}

	@Override
	public Reward process(LoyaltyRewardRequestInternal loyaltyRewardRequestInternal) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// setCollectionId returns the domain object, so mapping and stamping happen in one chained
		// expression; the id is set after the factory runs and so replaces anything the factory
		// placed there.
		LoyaltyRewardDO loyaltyRewardDO = loyaltyRewardFactory.createDomainFromRequest(loyaltyRewardRequestInternal)
				.setCollectionId(loyaltyRewardRequestInternal.getCollectionId());
		// An empty string is passed as the second argument, and the reassigned result is what gets
		// converted.
		loyaltyRewardDO = loyaltyRewardProcess.update(loyaltyRewardDO, "");
		Reward loyaltyRewardAPIResponse = loyaltyRewardFactory.createExchangeFromRequest(loyaltyRewardDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyRewardAPIResponse;
	}

}
