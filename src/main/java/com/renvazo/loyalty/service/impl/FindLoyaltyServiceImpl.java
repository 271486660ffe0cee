/*
 * Fetches one loyalty record by id. LoyaltyFactory converts the internal request into a LoyaltyDO,
 * LoyaltyProcess.findById looks it up, and the same factory converts the result into an exchange
 * Loyalty. It uses the same factory and process types as the loyalty listing service, but calls
 * findById instead of findAll and returns one object rather than a paged response. getValidator
 * returns the injected FindLoyaltyValidator in a one-element list.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyFactory;
import com.renvazo.loyalty.model.domain.LoyaltyDO;
import com.renvazo.loyalty.model.exchange.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.process.LoyaltyProcess;
import com.renvazo.loyalty.service.FindLoyaltyService;
import com.renvazo.loyalty.validator.service.FindLoyaltyValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindLoyaltyServiceImpl implements FindLoyaltyService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindLoyaltyServiceImpl.class);

	@Autowired
	private LoyaltyProcess loyaltyProcess;

	@Autowired
	private FindLoyaltyValidator validator;
	
	@Autowired
	private LoyaltyFactory loyaltyFactory;

	@Override
	public Loyalty process(LoyaltyRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered"); 
		// userDO holds the LoyaltyDO returned by findById. Conversion happens after the exit log,
		// so the exit trace appears before any error raised during mapping.
		LoyaltyDO userDO = loyaltyProcess.findById(loyaltyFactory.toLoyaltyDomainObjectFromLoyaltyRequestInternal(request));
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyFactory.toLoyaltyExchangefromDomainObject(userDO);
	}

	/**
	 * Returns a fresh list on each call; process does not consult it.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList  = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
	
}
