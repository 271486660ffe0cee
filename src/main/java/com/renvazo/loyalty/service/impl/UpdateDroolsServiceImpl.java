/*
 * Asks RuleAdmin to update all rules for one collection and reports the collection id back.
 * process looks the collection up through CommonProcess, checks the collection id and locale with
 * LoyaltyUtil, then calls RuleAdmin. Any ECommerceException from that call is logged and replaced
 * by one with the rule-engine validation code and HTTP 422. No validators are registered, so
 * getValidator returns an empty list.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.model.exchange.request.RuleSettingRequestInternal;
import com.renvazo.loyalty.model.exchange.response.DroolsResponse;
import com.renvazo.loyalty.model.exchange.response.UpdateDroolsRuleResponse;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.repository.CollectionRepository;
import com.renvazo.loyalty.service.UpdateDroolsService;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class UpdateDroolsServiceImpl implements UpdateDroolsService {

	@Autowired
	public RuleAdmin ruleAdmin;

	@Autowired
	public CollectionRepository collectionRepo;

	@Autowired
	public CommonProcess commonProcess;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateDroolsServiceImpl.class);

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		return new ArrayList<>();
	}

	@Override
	public UpdateDroolsRuleResponse process(RuleSettingRequestInternal ruleSettingRequest) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// The response body is built up front and holds only the collection id; nothing from the
		// rule update is added to it.
		DroolsResponse ruleResponse = new DroolsResponse();
		ruleResponse.setCollectionId(ruleSettingRequest.getCollectionId());
		// These three calls run before the rule update, so any of them that throws stops the
		// request before RuleAdmin is called.
		commonProcess.getCollection(ruleSettingRequest.getCollectionId());
		LoyaltyUtil.validateCollectionId(ruleSettingRequest.getCollectionId());
		LoyaltyUtil.validateLocale(ruleSettingRequest.getLocale());
		try {
			ruleAdmin.updateAllRules(ruleSettingRequest.getCollectionId());
		} catch (ECommerceException e) {
			// The new exception keeps the original message, which stays null when the caught one
			// had none; the original is logged with its stack trace before being replaced.
			String message = null;
			if (e.getMessage() != null) {
				message = e.getMessage();
			}
			LOGGER.error(e.getMessage(), e);
			// UNPROCESSABLE_ENTITY gives status 422.
			throw new ECommerceException(ResponseCode.ERROR_RULEENGINE_VALIDATION.getCode(), message, null,
					HttpStatus.UNPROCESSABLE_ENTITY.value());
		}
		UpdateDroolsRuleResponse response = new UpdateDroolsRuleResponse();
		response.setRuleResponse(ruleResponse);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return response;
	}

}
