/*
 * Creates a loyalty event. The factory builds a domain object from the whole internal request,
 * LoyaltyEventProcess creates it, and the factory converts the result back into the exchange
 * LoyaltyEvent. getValidator exposes the single CreateLoyaltyEventValidator for this request type.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.process.LoyaltyEventProcess;
import com.renvazo.loyalty.service.CreateLoyaltyEventService;
import com.renvazo.loyalty.validator.service.CreateLoyaltyEventValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateLoyaltyEventServiceImpl implements CreateLoyaltyEventService{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateLoyaltyEventServiceImpl.class);
	
	@Autowired
	private LoyaltyEventProcess loyaltyEventProcess;
	 	
	@Autowired
	private CreateLoyaltyEventValidator validator;
	
	@Autowired
	private LoyaltyEventFactory loyaltyEventFactory;

	/**
	 * Returns a fresh one-element list holding only the create-event validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		 List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		 validatorComponentList.add(validator);
		 LOGGER.debug("### {} {} ###", "getValidator", "Exit");
	     return validatorComponentList;
	}

	@Override
	public LoyaltyEvent process(LoyaltyEventRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");	
		LoyaltyEventDO loyaltyEventDO = loyaltyEventFactory.createDomainFromRequest(request, false);		
		// The object returned by create replaces the factory-built one, so the response below
		// reflects what the process returned rather than the original request data.
		loyaltyEventDO = loyaltyEventProcess.create(loyaltyEventDO);		
		// Conversion back to the exchange type happens only after create has returned; a failure
		// in create leaves nothing to convert.
		LoyaltyEvent loyaltyEventAPIResponse=loyaltyEventFactory.fromDomainObject(loyaltyEventDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");	
		return loyaltyEventAPIResponse;
	}
	
}//End of class
