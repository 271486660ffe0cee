/*
 * Lists loyalty records for a request. LoyaltyFactory turns the internal request into a LoyaltyDO
 * that serves as the query, and LoyaltyProcess.findAll returns a page of domain objects. Each
 * domain object is mapped back through the same factory into the exchange Loyalty type. Page
 * metadata is copied onto the response only when results exist. getValidator exposes the injected
 * FindAllLoyaltyValidator as a one-element list; process never calls it, so any validation has to
 * be run by the caller first.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyFactory;
import com.renvazo.loyalty.model.domain.LoyaltyDO;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.exchange.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyAPIResponse;
import com.renvazo.loyalty.process.LoyaltyProcess;
import com.renvazo.loyalty.service.FindAllLoyaltyService;
import com.renvazo.loyalty.validator.service.FindAllLoyaltyValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllLoyaltyServiceImpl implements FindAllLoyaltyService{
	
	@Autowired
	private LoyaltyProcess loyaltyProcess;
	
	@Autowired
	private FindAllLoyaltyValidator validator;
	
	@Autowired
	private LoyaltyFactory loyaltyFactory;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllLoyaltyServiceImpl.class);

	@Override
	public LoyaltyAPIResponse process(LoyaltyRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered"); 
		LoyaltyDO loyaltyDO = loyaltyFactory.toLoyaltyDomainObjectFromLoyaltyRequestInternal(request);
		PageableDO<LoyaltyDO>  loyaltiesDO =  loyaltyProcess.findAll(loyaltyDO);
		// Starts as null, so an empty or missing page yields a response whose loyalties field is
		// null rather than an empty list.
		List<Loyalty> loyaltyResponseList = null;
		LoyaltyAPIResponse loyaltyAPIResponse = new LoyaltyAPIResponse();
		
		// Both checks are needed: a null page from findAll and an empty page each skip the mapping
		// and leave pageable info unset.
		if(loyaltiesDO != null && !loyaltiesDO.isEmpty()) {
			loyaltyResponseList = new ArrayList<>();
			// Mapping keeps the order of getResponseData; three domain records give three Loyalty
			// objects in the same order.
			for (LoyaltyDO loyaltyDOtemp : loyaltiesDO.getResponseData()) {
				Loyalty userResponse = loyaltyFactory.toLoyaltyExchangefromDomainObject(loyaltyDOtemp);
				loyaltyResponseList.add(userResponse);
			}
			loyaltyAPIResponse.setPageableInfo(loyaltiesDO.getPageableInfo());
		} 
		
		loyaltyAPIResponse.setLoyalties(loyaltyResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyAPIResponse;
	}

	/**
	 * Builds a fresh list on each call, so callers can modify it without affecting later calls.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList  = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
