package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.process.LoyaltyEventProcess;
import com.renvazo.loyalty.service.DeleteLoyaltyEventService;
import com.renvazo.loyalty.validator.service.DeleteLoyaltyEventValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Class DeleteLoyaltyEventServiceImpl implements DeleteLoyaltyEventService
 * interface
 *
 */
@Service
public class DeleteLoyaltyEventServiceImpl implements DeleteLoyaltyEventService {

	/**
	 * Deletes a loyalty event either for good or by marking it, depending on the request's
	 * hardDelete flag.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteLoyaltyEventServiceImpl.class);

	@Autowired
	private LoyaltyEventProcess loyaltyEventProcess;

	@Autowired
	private DeleteLoyaltyEventValidator validator;

	@Autowired
	private LoyaltyEventFactory loyaltyEventFactory;

	/**
	 * This method is to get the validators.
	 * 
	 * @return validatorComponentListEvent
	 * 
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// A new single-entry list is built on each call, holding only the delete validator.
		List<ValidatorComponent> validatorComponentListEvent = new ArrayList<ValidatorComponent>();
		validatorComponentListEvent.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentListEvent;
	}

	/**
	 * This process() implementation is to delete a LoyaltyEvent
	 * 
	 * @return LoyaltyEvent object
	 * 
	 */
	@Override
	public LoyaltyEvent process(LoyaltyEventRequestInternal deleteEventrequest) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// This domain object drives both branches below, so it must carry what both delete and
		// update need.
		LoyaltyEventDO loyaltyRewardDO = loyaltyEventFactory.createDomainFromRequest(deleteEventrequest);
		// Inactivate the event (Soft delete) only if 'hardDelete' set to false.
		// Delete the record if 'hardDelete' is passed as true
		if (deleteEventrequest.isHardDelete()) {
			loyaltyEventProcess.delete(loyaltyRewardDO);
		} else {
			// The soft path goes through update with the "softdelete" mode, so the stored record
			// stays in place.
			loyaltyEventProcess.update(loyaltyRewardDO, "softdelete");
		}
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// An empty LoyaltyEvent is returned on both paths. Callers get no data about the deleted
		// event.
		return new LoyaltyEvent();
	}

}
