/*
 * Handles a partial update of a loyalty record. The request body is mapped to a domain object and
 * given the user id carried by the internal request. It then goes to LoyaltyProcess.patchUpdate,
 * and the stored result is mapped back to the Loyalty exchange model. process calls no validator
 * itself; getValidator exposes the single patch validator to the caller.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyFactory;
import com.renvazo.loyalty.model.domain.LoyaltyDO;
import com.renvazo.loyalty.model.exchange.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.process.LoyaltyProcess;
import com.renvazo.loyalty.service.PatchUpdateLoyaltyService;
import com.renvazo.loyalty.validator.service.PatchUpdateLoyaltyValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateLoyaltyServiceImpl implements PatchUpdateLoyaltyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateLoyaltyServiceImpl.class);

	@Autowired
	private LoyaltyProcess loyaltyProcess;

	@Autowired
	private PatchUpdateLoyaltyValidator validator;

	@Autowired
	private LoyaltyFactory loyaltyFactory;

	@Override
	public Loyalty process(LoyaltyRequestInternal loyaltyRequestInternal) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The factory sees only the inner loyalty request, so the user id is copied in separately
		// on the next line, overriding anything the mapping put there.
		LoyaltyDO loyaltyInternalDO = loyaltyFactory
				.toLoyaltyDomainObjectFromLoyaltyRequest(loyaltyRequestInternal.getLoyaltyRequest());
		loyaltyInternalDO.setUserId(loyaltyRequestInternal.getUserId());
		// The object returned by patchUpdate, not the input object, is what gets converted for the
		// response.
		LoyaltyDO userDO = loyaltyProcess.patchUpdate(loyaltyInternalDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyFactory.toLoyaltyExchangefromDomainObject(userDO);
	}

	/**
	 * Builds a new list on every call, holding just the injected patch validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
