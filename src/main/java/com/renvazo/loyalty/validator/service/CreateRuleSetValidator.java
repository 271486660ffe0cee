/*
 * Validates a rule set create request. The collection id and locale are checked, and the
 * collection is looked up through CommonProcess. The name is then checked with
 * RequestDataValidator.isValidName and the start and end times with isValidDate, and the status
 * must be present. Each failure throws a ValidateException with its rule set response code.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.RuleSetResponseCode;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.RequestDataValidator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CreateRuleSetValidator implements ValidatorComponent {
	
	@Autowired
	private CommonProcess commonProcess;
	
	@Override
	public void preProcess(InputModel model) {
		RuleSetRequestInternal request=(RuleSetRequestInternal)model;		
		RuleSet ruleSetRequest=request.getRuleSetRequest();
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		LoyaltyUtil.validateLocale(request.getLocale());
		// The return value is unused, so this call matters only for what getCollection does
		// itself.
		commonProcess.getCollection(request.getCollectionId());
		
		if(!RequestDataValidator.isValidName(ruleSetRequest.getName())) {
			throw new ValidateException(RuleSetResponseCode.ERROR_RULESET_NAME_VALUE_INVALID.getCode());
		}
		
		// Both times are passed together, so isValidDate judges them as a pair.
		if(!RequestDataValidator.isValidDate(ruleSetRequest.getStartTime(),ruleSetRequest.getEndTime())) {
			throw new ValidateException(RuleSetResponseCode.ERROR_RULESET_DATE_VALUE_INVALID.getCode());
		}
		
		// A missing status is rejected rather than given a default.
		if(ruleSetRequest.getStatus() == null) {
			throw new ValidateException(RuleSetResponseCode.ERROR_RULESET_STATUS_VALUE_INVALID.getCode());
		}

		
	}
}
