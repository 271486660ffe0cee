/*
 * Applies a full update to a loyalty record. The request body is mapped to a domain object and
 * given the user id from the internal request. It is passed to LoyaltyProcess.update, and the
 * returned object is mapped to the Loyalty exchange model. It mirrors the patch service step for
 * step except that it calls update rather than patchUpdate and offers its own validator.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyFactory;
import com.renvazo.loyalty.model.domain.LoyaltyDO;
import com.renvazo.loyalty.model.exchange.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.process.LoyaltyProcess;
import com.renvazo.loyalty.service.UpdateLoyaltyService;
import com.renvazo.loyalty.validator.service.UpdateLoyaltyValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateLoyaltyServiceImpl implements UpdateLoyaltyService {
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateLoyaltyServiceImpl.class);
	@Autowired
	private LoyaltyProcess loyaltyProcess;

	@Autowired
	private UpdateLoyaltyValidator validator;

	@Autowired
	private LoyaltyFactory loyaltyFactory;

	@Override
	public Loyalty process(LoyaltyRequestInternal loyaltyRequestInternal) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		LoyaltyDO userInternalDO = loyaltyFactory
				.toLoyaltyDomainObjectFromLoyaltyRequest(loyaltyRequestInternal.getLoyaltyRequest());
		// The user id is set after mapping, so the value from the internal request is the one
		// update sees.
		userInternalDO.setUserId(loyaltyRequestInternal.getUserId());
		LoyaltyDO userDO = loyaltyProcess.update(userInternalDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return loyaltyFactory.toLoyaltyExchangefromDomainObject(userDO);
	}

	/**
	 * Returns a new single-element list holding the update validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
