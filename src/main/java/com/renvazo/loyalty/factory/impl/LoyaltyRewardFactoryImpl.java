/*
 * Builds and converts loyalty rewards: request to LoyaltyRewardDO, LoyaltyRewardDO to the exchange
 * Reward and to the stored Reward entity, entity back to domain, and a rewards request to
 * LoyaltyRewardsDO. The single-reward request conversion first narrows the request's filters to
 * its collection, then copies paging and body fields. Both request conversions call one of two
 * setUserId overloads that read the caller's auth token. The single-reward overload sets the admin
 * and audit ids and rejects an empty user id, while the rewards overload only forces non-admins
 * onto their own user id. Timestamps are LocalDateTime on entities and milliseconds on domain
 * objects.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.factory.LoyaltyRewardFactory;
import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.entity.RewardId;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequestInternal;
import com.renvazo.loyalty.model.exchange.request.RewardRequest;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.util.LoyaltyUtil;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LoyaltyRewardFactoryImpl implements LoyaltyRewardFactory {
	@Autowired
	private AuthTokenHandler authTokenHandler;

	@Override
	public LoyaltyRewardDO createDomainFromRequest(LoyaltyRewardRequestInternal loyaltyRewardRequest) {
		LoyaltyRewardDO loyaltyRewardDO = new LoyaltyRewardDO()
				.setCollectionId(loyaltyRewardRequest.getCollectionId());
		// Only a positive collection id adds a filter; 0 or a negative id leaves the request's
		// filters as they are.
		if (loyaltyRewardRequest.getCollectionId() > 0) {
			EcomFilters ecomFilters = new EcomFilters();
			// Builds an id.collectionId EQUALS filter; for example, collection 7 gives a filter on
			// id.collectionId equal to "7".
			ecomFilters.setFilters(new EcomFilter[] {
					new EcomFilter("id.collectionId", EComFilterOperation.EQUALS, String.valueOf(loyaltyRewardRequest.getCollectionId()))
			});

			String ecomFilter = null;

			// With no caller filters the collection filter stands alone; otherwise it is combined
			// with the caller's filter string.
			if (loyaltyRewardRequest.getFilters() == null) {
				ecomFilter = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			} else {
				ecomFilter = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters,
						loyaltyRewardRequest.getFilters());
			}

			// Writes the combined filter back into the request object itself, so the caller's
			// request is changed and the DO below reads the filter from there.
			loyaltyRewardRequest.setFilters(loyaltyRewardRequest.getEcomFilters(ecomFilter));
		}
		loyaltyRewardDO.setPage(loyaltyRewardRequest.getPage()).setSize(loyaltyRewardRequest.getSize())
				.setFilters(loyaltyRewardRequest.getFilters()).setSort(loyaltyRewardRequest.getSort())
				.setIdentifier(loyaltyRewardRequest.getIdentifier());
		// Called before the body is copied, so audit ids are set even for requests that carry no
		// reward body.
		setUserId(loyaltyRewardDO);
		RewardRequest request = loyaltyRewardRequest.getLoyaltyRewardRequest();
		if (request != null) {
			loyaltyRewardDO.setStatus(request.getStatus()).setSymbol(request.getSymbol()).setType(request.getType())
					.setBlockEarning(request.getBlockEarning()).setBlockRedemption(request.getBlockRedemption())
					.setRewardApprovalRequired(request.getRewardApprovalRequired())
					.setTransactionInfo(request.getTransactionInfo());
			// A reward built from a body gets a fresh ObjectId hex identifier only when none was
			// supplied. Without a body, the identifier may stay null.
			if (loyaltyRewardRequest.getIdentifier() == null) {
				loyaltyRewardDO.setIdentifier(new ObjectId().toHexString());
			}
			loyaltyRewardDO.setIsManuallyAdded(request.getIsManuallyAdded());
		}
		return loyaltyRewardDO;
	}

	@Override
	public Reward createExchangeFromRequest(LoyaltyRewardDO request) {
		// Copies the domain fields to the exchange Reward as they are, including the millisecond
		// timestamps and the manual-add flag.
		return new Reward().setCollectionId(request.getCollectionId()).setIdentifier(request.getIdentifier()).setStatus(request.getStatus())
				.setSymbol(request.getSymbol()).setType(request.getType()).setBlockEarning(request.getBlockEarning())
				.setBlockRedemption(request.getBlockRedemption())
				.setRewardApprovalRequired(request.getRewardApprovalRequired())
				.setTransactionInfo(request.getTransactionInfo()).setManuallyAdded(request.getIsManuallyAdded())
				.setCreatedOn(request.getCreatedOn()).setCreatedBy(request.getCreatedBy())
				.setUpdatedBy(request.getUpdatedBy()).setUpdatedOn(request.getUpdatedOn());
	}

	@Override
	public LoyaltyRewardDO createDOFromEntity(com.renvazo.loyalty.model.entity.Reward loyaltyReward) {
		// Entity LocalDateTime values become epoch milliseconds for the domain object.
		long createdTime = LoyaltyUtil.getLocalDateTimeInMilliSeconds(loyaltyReward.getCreatedOn());
		long updatedTime = LoyaltyUtil.getLocalDateTimeInMilliSeconds(loyaltyReward.getUpdatedOn());
		return new LoyaltyRewardDO().setCollectionId(loyaltyReward.getId().getCollectionId())
				.setIdentifier(loyaltyReward.getId().getIdentifier()).setStatus(loyaltyReward.getStatus())
				.setSymbol(loyaltyReward.getSymbol()).setType(loyaltyReward.getType())
				.setBlockEarning(loyaltyReward.isBlockEarning()).setBlockRedemption(loyaltyReward.isBlockRedemption())
				.setRewardApprovalRequired(loyaltyReward.getRewardApprovalRequired())
				.setTransactionInfo(loyaltyReward.getTransactionInfo()).setCreatedOn(createdTime)
				.setUpdatedOn(updatedTime).setCreatedBy(loyaltyReward.getCreatedBy())
				.setUpdatedBy(loyaltyReward.getUpdatedBy()).setIsManuallyAdded(loyaltyReward.isManuallyAdded());
	}

	/**
	 * RewardId takes the identifier first and the collection id second.
	 */
	@Override
	public com.renvazo.loyalty.model.entity.Reward toEntity(LoyaltyRewardDO loyaltyRewardDO) {
		// Entities are always written unarchived, an unset flag false and an unset approval true. A
		// null symbol makes trim() throw NullPointerException.
		return new com.renvazo.loyalty.model.entity.Reward().setType(loyaltyRewardDO.getType()).setId(new RewardId(loyaltyRewardDO.getIdentifier(),loyaltyRewardDO.getCollectionId()))
				.setSymbol(loyaltyRewardDO.getSymbol().trim()).setStatus(loyaltyRewardDO.getStatus())
				.setArchive(Archive.UNARCHIVED).setBlockEarning(Boolean.TRUE.equals(loyaltyRewardDO.getBlockEarning()))
				.setBlockEarning(Boolean.TRUE.equals(loyaltyRewardDO.getBlockEarning()))
				.setBlockRedemption(Boolean.TRUE.equals(loyaltyRewardDO.getBlockRedemption()))
				.setTransactionInfo(loyaltyRewardDO.getTransactionInfo())
				.setRewardApprovalRequired(!Boolean.FALSE.equals(loyaltyRewardDO.getRewardApprovalRequired()))
				.setManuallyAdded(Boolean.TRUE.equals(loyaltyRewardDO.getIsManuallyAdded()));
	}

	@Override
	public LoyaltyRewardsDO toDomainObject(LoyaltyRewardsRequestInternal request) {
		LoyaltyRewardsDO loyaltyRewardsDO = new LoyaltyRewardsDO().setCollectionId(request.getCollectionId())
				.setLoyaltyRewardsRequest(request.getLoyaltyRewardsRequest())
				.setPreviewTime(request.getPreviewTime()).setLocale(request.getLocale())
				.setProcessMode(ProcessMode.PROCESS_MODE_APPLY);
		if (request.getProcessMode() != null) {
			loyaltyRewardsDO.setProcessMode(request.getProcessMode());
		}
		// Only non-admins get a user id here. For business admins and super admins it stays null,
		// so the next check takes the user id from the request.
		setUserId(loyaltyRewardsDO);
		if (loyaltyRewardsDO.getUserId() == null) {
			loyaltyRewardsDO.setUserId(request.getUserId());
		}
		return loyaltyRewardsDO;
	}

	/**
	 * Unlike the single-reward overload, this checks no cross-user privileges: only the business
	 * admin role for the collection and super admin.
	 */
	private void setUserId(LoyaltyRewardsDO loyaltyRewardsDO) {
		if (!authTokenHandler.hasRoleForBusinessByCollectionId("ROLE_BUSINESS_ADMIN",
				loyaltyRewardsDO.getCollectionId()) && !authTokenHandler.isSuperAdmin()) {
			loyaltyRewardsDO.setUserId(authTokenHandler.getUserIdAsString());
		}
	}

	private void setUserId(LoyaltyRewardDO loyaltyRewardDO) {
		Boolean hasPrivilege = authTokenHandler.hasPrivilege("loyalty/viewacrossusers/reward")
				|| authTokenHandler.hasPrivilege("loyalty/manageacrossusers/loyalty");
		if (authTokenHandler.isSuperAdmin() || hasPrivilege || authTokenHandler.hasRoleForBusinessByCollectionId(
				"ROLE_BUSINESS_ADMIN", loyaltyRewardDO.getCollectionId())) {
			loyaltyRewardDO.setAdminUserId(authTokenHandler.getUserId());
		} else {
			loyaltyRewardDO.setAdminUserId(authTokenHandler.getActingUserId());
		}
		// The target user is always the token's own user, whatever the caller's rights; only the
		// admin id differs between the branches.
		loyaltyRewardDO.setUserId(authTokenHandler.getUserIdAsString());
		// A null or empty token user id is reported as a missing loyalty identifier through
		// LoyaltyUtil.validateException.
		if (loyaltyRewardDO.getUserId() == null || loyaltyRewardDO.getUserId().isEmpty()) {
			LoyaltyUtil.validateException(LoyaltyResponseCode.ERROR_LOYALTY_IDENTIFIER_REQUIRED.getCode());
		}
		// With a zero admin id, the token user id is parsed instead. For example, adminUserId 0
		// and userId "15" record 15 as creator and updater. A non-numeric id makes Long.parseLong
		// throw NumberFormatException.
		long userId = (loyaltyRewardDO.getAdminUserId() != 0) ? loyaltyRewardDO.getAdminUserId()
				: Long.parseLong(loyaltyRewardDO.getUserId());
		loyaltyRewardDO.setCreatedBy(userId);
		loyaltyRewardDO.setUpdatedBy(userId);
	}
}
