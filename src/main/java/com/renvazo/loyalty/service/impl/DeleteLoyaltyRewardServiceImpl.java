package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.LoyaltyRewardFactory;
import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.process.LoyaltyRewardProcess;
import com.renvazo.loyalty.service.DeleteLoyaltyRewardService;
import com.renvazo.loyalty.validator.service.DeleteLoyaltyRewardValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Class DeleteLoyaltyRewardServiceImpl implements
 * DeleteLoyaltyRewardService interface
 *
 */
@Service
public class DeleteLoyaltyRewardServiceImpl implements DeleteLoyaltyRewardService {

	/**
	 * Deletes a loyalty reward either for good or by marking it, depending on the request's
	 * hardDelete flag.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteLoyaltyRewardServiceImpl.class);

	@Autowired
	private LoyaltyRewardProcess loyaltyRewardProcess;

	@Autowired
	private DeleteLoyaltyRewardValidator validator;

	@Autowired
	private LoyaltyRewardFactory loyaltyRewardFactory;

	/**
	 * This method is to get the validators.
	 * 
	 * @return validatorComponentListReward
	 * 
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// A new single-entry list is built on each call, holding only the delete-reward validator.
		List<ValidatorComponent> validatorComponentListReward = new ArrayList<ValidatorComponent>();
		validatorComponentListReward.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentListReward;
	}

	/**
	 * This process() implementation is to delete a LoyaltyReward with the given
	 * rewardId
	 * 
	 * 
	 * 
	 * @return Reward Object
	 * 
	 */

	@Override
	public Reward process(LoyaltyRewardRequestInternal deleteRewardrequest) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// This domain object drives both branches below, so it must carry what both delete and
		// update need.
		LoyaltyRewardDO loyaltyRewardDO = loyaltyRewardFactory.createDomainFromRequest(deleteRewardrequest);
		// Delete the record (Hard delete) only if 'hardDelete' set to true,
		// otherwise soft delete it
		if (deleteRewardrequest.isHardDelete()) {
			loyaltyRewardProcess.delete(loyaltyRewardDO);
		} else {
			// The soft path uses update with the "softdelete" mode rather than delete, so the
			// record is kept.
			loyaltyRewardProcess.update(loyaltyRewardDO, "softdelete");
		}
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// An empty Reward is returned on both paths. No fields of the deleted reward reach the
		// caller.
		return new Reward();
	}

}
