/*
 * Updates a loyalty event. LoyaltyEventFactory turns the internal request into a domain object,
 * which is passed to LoyaltyEventProcess.update with an empty string as its second argument, and
 * the object returned is converted to the API model. It matches the put update service except that
 * it calls update instead of putUpdate and uses its own validator.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.process.LoyaltyEventProcess;
import com.renvazo.loyalty.service.UpdateLoyaltyEventService;
import com.renvazo.loyalty.validator.service.UpdateLoyaltyEventValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateLoyaltyEventServiceImpl implements UpdateLoyaltyEventService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateLoyaltyEventServiceImpl.class);

	@Autowired
	private LoyaltyEventProcess loyaltyEventProcess;

	@Autowired
	private UpdateLoyaltyEventValidator updateLoyaltyEventValidator;

	@Autowired
	private LoyaltyEventFactory loyaltyEventFactory;

	/**
	 * Returns a new list each call containing only the update-event validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(updateLoyaltyEventValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	@Override
	public LoyaltyEvent process(LoyaltyEventRequestInternal loyaltyEventRequestInternal) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The factory receives the whole internal request and a true flag, the same arguments the
		// put update path uses.
		LoyaltyEventDO loyaltyEventDO = loyaltyEventFactory.createDomainFromRequest(loyaltyEventRequestInternal, true);
		// The variable is reassigned so the response is built from what update returned, not from
		// the request-derived object.
		loyaltyEventDO = loyaltyEventProcess.update(loyaltyEventDO, "");
		LoyaltyEvent loyaltyEventAPIResponse = loyaltyEventFactory.fromDomainObject(loyaltyEventDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyEventAPIResponse;
	}
}
