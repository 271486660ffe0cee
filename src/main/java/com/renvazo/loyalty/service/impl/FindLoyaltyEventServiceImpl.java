/*
 * Fetches one loyalty event. LoyaltyEventFactory turns the internal request into a LoyaltyEventDO,
 * and LoyaltyEventProcess.get replaces it with the retrieved event. The factory then converts that
 * event back into an exchange LoyaltyEvent. getValidator is declared before process but follows
 * the same pattern as the other services: it returns the injected FindLoyaltyEventValidator in a
 * one-element list, and process does not invoke it.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.process.LoyaltyEventProcess;
import com.renvazo.loyalty.service.FindLoyaltyEventService;
import com.renvazo.loyalty.validator.service.FindLoyaltyEventValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindLoyaltyEventServiceImpl implements FindLoyaltyEventService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindLoyaltyEventServiceImpl.class);

	@Autowired
	private LoyaltyEventProcess loyaltyEventProcess;

	@Autowired
	private FindLoyaltyEventValidator validator;

	@Autowired
	private LoyaltyEventFactory loyaltyEventFactory;

	/**
	 * Builds a new list on every call.
	 */
	public List<ValidatorComponent> getValidator() {
		
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
	
	@Override
	public LoyaltyEvent process(LoyaltyEventRequestInternal findEventrequest) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		LoyaltyEventDO loyaltyEventDO = loyaltyEventFactory.createDomainFromRequest(findEventrequest);
		// The request-derived object is replaced by the result of get, and that result goes
		// straight into fromDomainObject.
		loyaltyEventDO = loyaltyEventProcess.get(loyaltyEventDO);
		LoyaltyEvent loyaltyEventAPIResponse = loyaltyEventFactory.fromDomainObject(loyaltyEventDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyEventAPIResponse;
	}




	
}
