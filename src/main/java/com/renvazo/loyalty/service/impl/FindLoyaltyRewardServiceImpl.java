/*
 * Fetches one loyalty reward. LoyaltyRewardFactory builds a LoyaltyRewardDO from the internal
 * request, LoyaltyRewardProcess.get returns the stored reward, and the factory converts it into
 * the exchange Reward. The validator wired here is a GetLoyaltyRewardValidator, which getValidator
 * returns in a one-element list for the caller to run before process.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyRewardFactory;
import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.process.LoyaltyRewardProcess;
import com.renvazo.loyalty.service.FindLoyaltyRewardService;
import com.renvazo.loyalty.validator.service.GetLoyaltyRewardValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindLoyaltyRewardServiceImpl implements FindLoyaltyRewardService{

	private static final Logger LOGGER = LoggerFactory.getLogger(FindLoyaltyRewardServiceImpl.class);
	
	@Autowired
	private LoyaltyRewardProcess loyaltyRewardProcess;

	@Autowired
	private GetLoyaltyRewardValidator validator;
	
	@Autowired
	private LoyaltyRewardFactory loyaltyRewardFactory;
	
	/**
	 * Builds a new single-element list on each call.
	 */
	public List<ValidatorComponent> getValidator(){
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentListFindLoyalty  = new ArrayList<ValidatorComponent>();
		validatorComponentListFindLoyalty.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentListFindLoyalty;
	}
	
	@Override
	public Reward process(LoyaltyRewardRequestInternal findRewardrequest) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		LoyaltyRewardDO loyaltyRewardDO = loyaltyRewardFactory.createDomainFromRequest(findRewardrequest);
		// Reassigning replaces the query object with the fetched reward, so only the fetched state
		// reaches the exchange conversion.
		loyaltyRewardDO = loyaltyRewardProcess.get(loyaltyRewardDO);
		// createExchangeFromRequest is given the retrieved domain object, not the request.
		Reward loyaltyRewardAPIResponse = loyaltyRewardFactory.createExchangeFromRequest(loyaltyRewardDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyRewardAPIResponse;
	
	}



	
}
