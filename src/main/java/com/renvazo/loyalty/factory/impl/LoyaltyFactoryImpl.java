/*
 * Converts loyalty data between incoming requests, the LoyaltyDO domain object, the stored Loyalty
 * entity, the exchange Loyalty returned to callers, and RewardsBank. Both request-to-domain
 * conversions end in setUserId, which reads the caller's auth token to decide whose record is
 * touched and who is recorded as creator and updater. Timestamps on the domain object are
 * millisecond values; they become LocalDateTime on the way into the entity and milliseconds again
 * on the way out. The entity's compound LoyaltyId carries the collection id and user id, which the
 * domain and exchange objects hold as plain fields.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.loyalty.factory.LoyaltyFactory;
import com.renvazo.loyalty.model.RewardsBank;
import com.renvazo.loyalty.model.domain.LoyaltyDO;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LoyaltyFactoryImpl implements LoyaltyFactory {
	@Autowired
	private AuthTokenHandler authTokenHandler;

	@Override
	public LoyaltyDO toLoyaltyDomainObjectFromLoyaltyRequestInternal(LoyaltyRequestInternal userRequest) {
		// Starts empty so that paging, filters, sort and locale can still be set when the request
		// has no loyalty body.
		LoyaltyDO loyaltyDO = new LoyaltyDO();

		if (userRequest.getLoyaltyRequest() != null) {
			loyaltyDO = toLoyaltyDomainObjectFromLoyaltyRequest(userRequest.getLoyaltyRequest());
		}

		// These values override any copied from the nested body. The user id copied here never
		// survives, because both branches of setUserId below replace it.
		loyaltyDO.setCollectionId(userRequest.getCollectionId()).setUserId(userRequest.getUserId())
				.setPage(userRequest.getPage()).setSize(userRequest.getSize()).setUserInfo(userRequest.getUserInfo())
				.setFilters(LoyaltyUtilInternal.validateAndGetFilters(userRequest.getFilters()))
				.setSort(userRequest.getSort()).setLocale(userRequest.getLocale());

		// Runs again even when the nested conversion already called it, so the target user and
		// audit ids reflect the outer request's collection id and user info.
		setUserId(loyaltyDO);
		return loyaltyDO;
	}

	/**
	 * Super admins, holders of either cross-user privilege, and business admins of the DO's
	 * collection act on the user named in userInfo and are recorded by their own id. Everyone else
	 * is pinned to their own token user id and recorded by the acting user id.
	 */
	private void setUserId(LoyaltyDO loyaltyDO) {
		Boolean hasPrivilege = authTokenHandler.hasPrivilege("loyalty/viewacrossusers/reward")
				|| authTokenHandler.hasPrivilege("loyalty/manageacrossusers/loyalty");
		if (authTokenHandler.isSuperAdmin() || hasPrivilege || authTokenHandler.hasRoleForBusinessByCollectionId(
				"ROLE_BUSINESS_ADMIN", loyaltyDO.getCollectionId())) {
			loyaltyDO.setAdminUserId(authTokenHandler.getUserId());
			loyaltyDO.setUserId(loyaltyDO.getUserInfo());
		} else {
			loyaltyDO.setAdminUserId(authTokenHandler.getActingUserId());
			loyaltyDO.setUserId(authTokenHandler.getUserIdAsString());
		}
		// An admin id of 0 falls back to the target user id. For example, adminUserId 0 and userId
		// "42" give createdBy = updatedBy = 42. A null or non-numeric user id then makes
		// Long.parseLong throw NumberFormatException.
		long userId = (loyaltyDO.getAdminUserId() != 0) ? loyaltyDO.getAdminUserId()
				: Long.parseLong(loyaltyDO.getUserId());
		loyaltyDO.setCreatedBy(userId);
		loyaltyDO.setUpdatedBy(userId);
	}

	@Override
	public Loyalty toLoyaltyEntityfromDomainObject(LoyaltyDO loyaltyDO) {
		Loyalty loyalty = new Loyalty();

		loyalty.setCreatedBy(loyaltyDO.getCreatedBy());
		// Millisecond values from the domain object are turned into LocalDateTime here;
		// toLoyaltyDomainfromEntityObject does the reverse.
		loyalty.setCreatedOn(LoyaltyUtil.getLocalDateTime(loyaltyDO.getCreatedOn()));
		loyalty.setUpdatedBy(loyaltyDO.getUpdatedBy());
		loyalty.setUpdatedOn(LoyaltyUtil.getLocalDateTime(loyaltyDO.getUpdatedOn()));

		return loyalty.setBlockRedemption(loyaltyDO.getBlockRedemption())
				.setCycleDate(LoyaltyUtil.getLocalDateTime(loyaltyDO.getCycleDate()))
				.setCycleId(loyaltyDO.getCycleId())
				.setLoyaltyId(new LoyaltyId(loyaltyDO.getCollectionId(), loyaltyDO.getUserId()))
				.setProperties(loyaltyDO.getProperties()).setStatus(loyaltyDO.getStatus())
				.setNotes(loyaltyDO.getNotes()).setUserMath(loyaltyDO.getUserMath());
	}

	@Override
	public LoyaltyDO toLoyaltyDomainObjectFromLoyaltyRequest(LoyaltyRequest loyaltyRequest) {
		LoyaltyDO loyaltyDO = new LoyaltyDO().setBlockRedemption(loyaltyRequest.getBlockRedemption())
				.setCollectionId(loyaltyRequest.getCollectionId()).setStatus(loyaltyRequest.getStatus()).setNotes(loyaltyRequest.getNotes())
				.setProperties(LoyaltyUtil.convertMapToLoyaltyPropertyList(loyaltyRequest.getProperties()))
				.setUserId(loyaltyRequest.getUserId()).setUserInfo(loyaltyRequest.getUserInfo());
		// Sets the target user and audit ids from the token; when reached from the
		// internal-request conversion, it is run again later on the merged object.
		setUserId(loyaltyDO);
		return loyaltyDO;
	}

	@Override
	public com.renvazo.loyalty.model.exchange.Loyalty toLoyaltyExchangefromDomainObject(LoyaltyDO loyaltyDO) {
		return new com.renvazo.loyalty.model.exchange.Loyalty().setBlockRedemption(loyaltyDO.getBlockRedemption())
				.setCreatedBy(loyaltyDO.getCreatedBy()).setCreatedOn(loyaltyDO.getCreatedOn())
				.setTier(loyaltyDO.getTier()).setCycleDate(loyaltyDO.getCycleDate())
				.setCycleId(loyaltyDO.getCycleId()).setUserId(loyaltyDO.getUserId())
				.setProperties(loyaltyDO.getProperties()).setStatus(loyaltyDO.getStatus()).setNotes(loyaltyDO.getNotes())
				.setUpdatedBy(loyaltyDO.getUpdatedBy()).setUpdatedOn(loyaltyDO.getUpdatedOn())
				.setUserMath(loyaltyDO.getUserMath()).setCollectionId(loyaltyDO.getCollectionId());
	}

	@Override
	public LoyaltyDO toLoyaltyDomainfromEntityObject(Loyalty loyaltyEntity) {
		// Unpacks the compound key back into separate collection and user id fields and converts
		// each LocalDateTime to milliseconds.
		return new LoyaltyDO().setBlockRedemption(loyaltyEntity.getBlockRedemption())
				.setCollectionId(loyaltyEntity.getLoyaltyId().getCollectionId())
				.setCreatedBy(loyaltyEntity.getCreatedBy())
				.setCreatedOn(LoyaltyUtil.getLocalDateTimeInMilliSeconds(loyaltyEntity.getCreatedOn()))
				.setCycleDate(LoyaltyUtil.getLocalDateTimeInMilliSeconds(loyaltyEntity.getCycleDate()))
				.setCycleId(loyaltyEntity.getCycleId()).setNotes(loyaltyEntity.getNotes())
				.setProperties(loyaltyEntity.getProperties()).setStatus(loyaltyEntity.getStatus())
				.setUpdatedBy(loyaltyEntity.getUpdatedBy()).setUserId(loyaltyEntity.getLoyaltyId().getUserId())
				.setUpdatedOn(LoyaltyUtil.getLocalDateTimeInMilliSeconds(loyaltyEntity.getUpdatedOn()))
				.setUserMath(loyaltyEntity.getUserMath()).setTier(loyaltyEntity.getTier());
	}

	@Override
	public RewardsBank toRewardsBankfromEntityObject(Loyalty loyaltyEntity) {
		RewardsBank rewardsBank = new RewardsBank().setLoyaltyId(loyaltyEntity.getLoyaltyId())
				.setBlockRedemption(loyaltyEntity.getBlockRedemption()).setStatus(loyaltyEntity.getStatus())
				.setCycleId(loyaltyEntity.getCycleId()).setCycleDate(loyaltyEntity.getCycleDate())
				.setUserMath(loyaltyEntity.getUserMath()).setTier(loyaltyEntity.getTier());
		
		// A null property list leaves the bank's properties unset rather than empty.
		if (loyaltyEntity.getProperties() != null) {
			// Collectors.toMap throws IllegalStateException when two properties share a name, and
			// NullPointerException when a value is null.
			Map<String, String> properties = loyaltyEntity.getProperties().stream().collect(
					Collectors.toMap(LoyaltyProperty::getName, LoyaltyProperty::getValue));
			rewardsBank.setProperties(properties);
		}
		rewardsBank.setCreatedBy(loyaltyEntity.getCreatedBy());
		rewardsBank.setCreatedOn(loyaltyEntity.getCreatedOn());
		rewardsBank.setUpdatedBy(loyaltyEntity.getUpdatedBy());
		rewardsBank.setUpdatedOn(loyaltyEntity.getUpdatedOn());
		return rewardsBank;
	}
}
