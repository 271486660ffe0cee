/*
 * Serves a put update of a loyalty event. The internal request becomes a domain object,
 * LoyaltyEventProcess.putUpdate applies it, and the object it returns is converted to the API
 * model. getValidator hands out the one put-specific validator for use by the caller.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.process.LoyaltyEventProcess;
import com.renvazo.loyalty.service.PutUpdateLoyaltyEventService;
import com.renvazo.loyalty.validator.service.PutUpdateLoyaltyEventValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PutUpdateLoyaltyEventServiceImpl implements PutUpdateLoyaltyEventService {
	private static final Logger LOGGER = LoggerFactory.getLogger(PutUpdateLoyaltyEventServiceImpl.class);

	@Autowired
	private LoyaltyEventProcess loyaltyEventProcess;

	@Autowired
	private PutUpdateLoyaltyEventValidator putUpdateLoyaltyEventValidator;

	@Autowired
	private LoyaltyEventFactory loyaltyEventFactory;

	/**
	 * Returns a fresh one-element list each time, so a caller that adds to it does not affect
	 * later calls.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(putUpdateLoyaltyEventValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public LoyaltyEvent process(LoyaltyEventRequestInternal eventRequestInternal) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The whole internal request goes to the factory with a true flag, not just its body.
		LoyaltyEventDO loyaltyEventDO = loyaltyEventFactory.createDomainFromRequest(eventRequestInternal, true);
		// The variable is reassigned so the response reflects what putUpdate returned rather than
		// the request-derived values.
		loyaltyEventDO = loyaltyEventProcess.putUpdate(loyaltyEventDO);
		LoyaltyEvent loyaltyEventAPIResponse = loyaltyEventFactory.fromDomainObject(loyaltyEventDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyEventAPIResponse;
	}
}
