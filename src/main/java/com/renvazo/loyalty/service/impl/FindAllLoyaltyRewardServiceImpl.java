/*
 * Finds a page of loyalty rewards for a request. The request is mapped to a LoyaltyRewardDO
 * filter, and LoyaltyRewardProcess.findAll returns a PageableDO page. Each reward in that page is
 * converted to an exchange Reward by LoyaltyRewardFactory.createExchangeFromRequest, and the list
 * plus the page's paging info are placed in a RewardsAPIResponse.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyRewardFactory;
import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.model.exchange.response.RewardsAPIResponse;
import com.renvazo.loyalty.process.LoyaltyRewardProcess;
import com.renvazo.loyalty.service.FindAllLoyaltyRewardService;
import com.renvazo.loyalty.validator.service.FindAllLoyaltyRewardValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Class FindAllLoyaltyRewardServiceImpl implements
 * FindAllLoyaltyRewardService interface
 *
 */
@Service
public class FindAllLoyaltyRewardServiceImpl implements FindAllLoyaltyRewardService {

	@Autowired
	private LoyaltyRewardProcess loyaltyRewardProcess;

	@Autowired
	private FindAllLoyaltyRewardValidator validator;

	@Autowired
	private LoyaltyRewardFactory loyaltyRewardFactory;

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllLoyaltyRewardServiceImpl.class);

	/**
	 * This method is to get the validators.
	 * 
	 * @return validatorComponentList
	 * 
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// Builds a new list with the single FindAllLoyaltyRewardValidator each time it is called.
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	/**
	 * This process() implementation is to find all the LoyaltyRewards corresponding
	 * to the given collectionId
	 * 
	 * @param request
	 *            : LoyaltyRewardRequestInternal
	 * 
	 * @return RewardsAPIResponse
	 * 
	 */
	@Override
	public RewardsAPIResponse process(LoyaltyRewardRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The factory turns the request into the domain object that findAll uses as its filter.
		LoyaltyRewardDO loyaltyRewardDO = loyaltyRewardFactory.createDomainFromRequest(request);
		PageableDO<LoyaltyRewardDO> loyaltyRewardsDO = loyaltyRewardProcess.findAll(loyaltyRewardDO);
		// Left null when nothing is found: a null page or an empty page produces a response with
		// null loyaltyRewards and no paging info set.
		ArrayList<Reward> loyaltyRewardResponseList = null;
		RewardsAPIResponse loyaltyRewardsAPIResponse = new RewardsAPIResponse();
		// Checking for null before isEmpty avoids calling a method on a missing page.
		if (loyaltyRewardsDO != null && !loyaltyRewardsDO.isEmpty()) {
			loyaltyRewardResponseList = new ArrayList<Reward>();
			for (LoyaltyRewardDO loyaltyRewardDOtemp : loyaltyRewardsDO.getResponseData()) {
				// Each LoyaltyRewardDO becomes one Reward in page order; a page of 4 rewards
				// yields a four-element list.
				Reward loyaltyRewardResponse = loyaltyRewardFactory.createExchangeFromRequest(loyaltyRewardDOtemp);
				loyaltyRewardResponseList.add(loyaltyRewardResponse);
			}
			// Paging info comes from the same page as the data, and is set only when that page had
			// data.
			loyaltyRewardsAPIResponse.setPageableInfo(loyaltyRewardsDO.getPageableInfo());
		}
		loyaltyRewardsAPIResponse.setLoyaltyRewards(loyaltyRewardResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyRewardsAPIResponse;
	}

}
