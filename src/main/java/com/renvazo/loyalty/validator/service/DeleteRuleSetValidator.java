/*
 * Allows a rule set to be deleted only when it is not active and has no active, unarchived rules.
 * preProcess checks collection id and locale, loads the collection and the rule set from a
 * factory-built domain, then queries the rules before the two status checks.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.RuleSetResponseCode;
import com.renvazo.loyalty.factory.RuleSetFactory;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.entity.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.process.RuleSetProcess;
import com.renvazo.loyalty.repository.RuleRepository;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Validator class for "RuleSet delete" related inputModel and request
 * parameters
 * 
 *
 */
@Component
public class DeleteRuleSetValidator implements ValidatorComponent {

	@Autowired
	private CommonProcess commonProcess;
	@Autowired
	private RuleSetProcess ruleSetProcess;
	@Autowired
	private RuleRepository ruleRepo;
	@Autowired
	private RuleSetFactory ruleSetFactory;

	@Override
	public void preProcess(InputModel model) {

		RuleSetRequestInternal request = ((RuleSetRequestInternal) model);
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		LoyaltyUtil.validateLocale(request.getLocale());
		commonProcess.getCollection(request.getCollectionId());
		RuleSetDomain ruleEntity = ruleSetProcess.findById(ruleSetFactory.ruleSetRequestToDomain(request));
		// Only rules of this rule set and collection that are both UNARCHIVED and ACTIVE are
		// fetched; archived or inactive rules never block the delete.
		List<Rule> rules = ruleRepo.findByIdRuleSetIdAndIdCollectionIdAndArchiveAndStatus(request.getId(),
				request.getCollectionId(), Archive.UNARCHIVED, Status.ACTIVE);
		// The rule set's own status is tested first, so an active rule set reports the
		// delete-status code even when it also has active rules; a null or empty rule list lets
		// the delete proceed.
		if (ruleEntity.getStatus().equals(Status.ACTIVE)) {
			throw new ValidateException(RuleSetResponseCode.RULE_SET_INVALID_DELETE_STATUS.getCode());
		} else if (rules != null && !rules.isEmpty()) {
			throw new ValidateException(RuleSetResponseCode.RULE_SET_ACTIVE_RULES.getCode());
		}
	}
}
