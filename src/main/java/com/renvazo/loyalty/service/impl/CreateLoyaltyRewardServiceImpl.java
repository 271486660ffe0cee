/*
 * Creates a loyalty reward. The factory turns the internal request into a domain object, and the
 * request's collection id is stamped onto it. LoyaltyRewardProcess then creates the reward, and
 * the factory converts the created object into the exchange Reward. getValidator supplies only the
 * CreateLoyaltyRewardValidator.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyRewardFactory;
import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.process.LoyaltyRewardProcess;
import com.renvazo.loyalty.service.CreateLoyaltyRewardService;
import com.renvazo.loyalty.validator.service.CreateLoyaltyRewardValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateLoyaltyRewardServiceImpl implements CreateLoyaltyRewardService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateLoyaltyRewardServiceImpl.class);
	@Autowired
	private LoyaltyRewardProcess loyaltyRewardProcess;

	@Autowired
	private LoyaltyRewardFactory loyaltyRewardFactory;
	
	@Autowired
	private CreateLoyaltyRewardValidator validator;

	/**
	 * Returns a new list containing just the reward validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> createRewardValidatorList = new ArrayList<ValidatorComponent>();
		createRewardValidatorList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return createRewardValidatorList;
	}

	@Override
	public Reward process(LoyaltyRewardRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The chain depends on setCollectionId returning the domain object itself, since its
		// result is what gets assigned here.
		LoyaltyRewardDO loyaltyRewardDO = loyaltyRewardFactory.createDomainFromRequest(request).setCollectionId(request.getCollectionId());
		loyaltyRewardDO = loyaltyRewardProcess.create(loyaltyRewardDO);
		// Despite the method name, the input is the domain object returned by create, not the
		// original request.
		Reward loyaltyRewardAPIResponse = loyaltyRewardFactory.createExchangeFromRequest(loyaltyRewardDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyRewardAPIResponse;
	}
	
}
