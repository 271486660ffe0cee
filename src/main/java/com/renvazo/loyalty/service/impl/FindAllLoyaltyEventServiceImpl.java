/*
 * Finds a page of loyalty events for a request. The request is mapped to a LoyaltyEventDO filter,
 * and LoyaltyEventProcess.findAll returns a PageableDO page. Each event in that page is converted
 * by LoyaltyEventFactory.fromDomainObject, and the converted list plus the page's paging info are
 * placed in a LoyaltyEventsAPIResponse.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyEventsAPIResponse;
import com.renvazo.loyalty.process.LoyaltyEventProcess;
import com.renvazo.loyalty.service.FindAllLoyaltyEventService;
import com.renvazo.loyalty.validator.service.FindAllLoyaltyEventValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Class FindAllLoyaltyEventServiceImpl implements
 * FindAllLoyaltyEventService interface
 *
 */
@Service
public class FindAllLoyaltyEventServiceImpl implements FindAllLoyaltyEventService {

	@Autowired
	private LoyaltyEventProcess loyaltyEventProcess;

	@Autowired
	private FindAllLoyaltyEventValidator validator;

	@Autowired
	private LoyaltyEventFactory loyaltyEventFactory;

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllLoyaltyEventServiceImpl.class);

	/**
	 * This method is to get the validators.
	 * 
	 * @return validatorComponentList
	 * 
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// Builds a new list with the single FindAllLoyaltyEventValidator each time it is called.
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

	/**
	 * This process() implementation is to find all the LoyaltyEvents corresponding
	 * to the given collectionId
	 * 
	 * @param request
	 *            : LoyaltyEventRequestInternal
	 * 
	 * @return LoyaltyEventsAPIResponse
	 * 
	 */
	@Override
	public LoyaltyEventsAPIResponse process(LoyaltyEventRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The factory turns the request into the domain object that findAll uses as its filter.
		LoyaltyEventDO loyaltyEventDO = loyaltyEventFactory.createDomainFromRequest(request);
		PageableDO<LoyaltyEventDO> loyaltyEventsDO = loyaltyEventProcess.findAll(loyaltyEventDO);
		// Left null when nothing is found: a null page or an empty page produces a response with
		// null loyaltyEvents and no paging info set.
		ArrayList<LoyaltyEvent> loyaltyEventResponseList = null;
		LoyaltyEventsAPIResponse loyaltyEventsAPIResponse = new LoyaltyEventsAPIResponse();
		// Checking for null before isEmpty avoids calling a method on a missing page.
		if (loyaltyEventsDO != null && !loyaltyEventsDO.isEmpty()) {
			loyaltyEventResponseList = new ArrayList<LoyaltyEvent>();
			// Produces one DTO per domain event in page order; for example, a page holding 2
			// events yields a two-element list.
			for (LoyaltyEventDO loyaltyEventDOtemp : loyaltyEventsDO.getResponseData()) {
				LoyaltyEvent loyaltyEventResponse = loyaltyEventFactory.fromDomainObject(loyaltyEventDOtemp);
				loyaltyEventResponseList.add(loyaltyEventResponse);
			}
			// Paging info comes from the same page as the data, and is set only when that page had
			// data.
			loyaltyEventsAPIResponse.setPageableInfo(loyaltyEventsDO.getPageableInfo());
		}
		loyaltyEventsAPIResponse.setLoyaltyEvents(loyaltyEventResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyEventsAPIResponse;
	}

}
