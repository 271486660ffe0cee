/*
 * Rejects updates to a rule set that has already expired. The request is converted to a domain
 * object, the stored rule set is fetched through RuleSetProcess, and the update fails with
 * RULE_SET_EXPIRED_DATE if the stored end time is non-zero and earlier than the current time.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.RuleSetResponseCode;
import com.renvazo.loyalty.factory.RuleSetFactory;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.process.RuleSetProcess;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateRuleSetValidator implements ValidatorComponent {

	@Autowired
	private RuleSetProcess ruleSetProcess;

	@Autowired
	private RuleSetFactory ruleSetFactory;

	@Override
	public void preProcess(InputModel model) {
		RuleSetRequestInternal request = (RuleSetRequestInternal) model;
		RuleSetDomain ruleSetEntity = ruleSetProcess.findById(ruleSetFactory.ruleSetRequestToDomain(request));

		// A missing rule set passes this check, and an end time of 0 means no expiry. Otherwise
		// the end time is compared in epoch milliseconds with now, so any earlier value rejects
		// the update.
		if (ruleSetEntity != null && ruleSetEntity.getEndTime() != 0
				&& (ruleSetEntity.getEndTime() < new Date().getTime())) {
			throw new ValidateException(RuleSetResponseCode.RULE_SET_EXPIRED_DATE.getCode());
		}
	}

}
