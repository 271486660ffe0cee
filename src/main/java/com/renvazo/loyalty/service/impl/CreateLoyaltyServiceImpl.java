/*
 * Creates a loyalty record. Only the inner loyalty request is converted to a domain object.
 * LoyaltyProcess creates it, and the factory turns the created object into the exchange Loyalty.
 * getValidator exposes the single CreateLoyaltyValidator.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyFactory;
import com.renvazo.loyalty.model.domain.LoyaltyDO;
import com.renvazo.loyalty.model.exchange.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.process.LoyaltyProcess;
import com.renvazo.loyalty.service.CreateLoyaltyService;
import com.renvazo.loyalty.validator.service.CreateLoyaltyValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateLoyaltyServiceImpl implements CreateLoyaltyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateLoyaltyServiceImpl.class);

	@Autowired
	private LoyaltyProcess loyaltyProcess;

	@Autowired
	private CreateLoyaltyValidator validator;

	@Autowired
	private LoyaltyFactory loyaltyFactory;

	/**
	 * Returns a new one-element list with the create-loyalty validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public Loyalty process(LoyaltyRequestInternal userRequest) {		
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// Only the nested loyalty request is read; no other field of the internal request is used
		// in this method.
		LoyaltyDO userDO = loyaltyFactory.toLoyaltyDomainObjectFromLoyaltyRequest(userRequest.getLoyaltyRequest());
		userDO = loyaltyProcess.create(userDO);		
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// The response is built from the object returned by create, and the exit log is written
		// before this conversion runs.
		return loyaltyFactory.toLoyaltyExchangefromDomainObject(userDO);
	}
}
