/*
 * Maps loyalty transactions between four shapes: the incoming request, the TransactionDO domain
 * object, the Transaction exchange object returned to clients, and the stored entity keyed by
 * collection, user and identifier. When a request is turned into a domain object, the factory also
 * decides which user owns the transaction and which id is recorded as its author. It makes that
 * choice from the caller's token through AuthTokenHandler, so the conversion must run where the
 * handler can read the current caller. Domain and exchange objects hold times as epoch
 * milliseconds, while the entity holds LocalDateTime, and both directions convert through the
 * JVM's default time zone. A stored entity can also be cloned under a fresh identifier or rebuilt
 * into a request.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.factory.TransactionFactory;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionPathType;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.entity.TransactionId;
import com.renvazo.loyalty.model.entity.TransactionProperty;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequest;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A Spring singleton whose only state is the injected handler, so each call resolves the caller
 * afresh and one instance can serve concurrent requests.
 */
@Component
public class TransactionFactoryImpl implements TransactionFactory {

	/**
	 * The source of the caller's ids, roles and privileges; every choice of target user below
	 * reads from it.
	 */
	@Autowired
	private AuthTokenHandler authTokenHandler;

	/**
	 * Builds the domain object for a request that may or may not carry a body. With no body, only
	 * the identity, locale and operation-mode fields are filled and the user is resolved as for a
	 * read. With a body, the payload fields are copied and a missing operation mode defaults to
	 * APPLY.
	 */
	@Override
	public TransactionDO transactionRequestToDomain(TransactionRequestInternal transactionRequestInternal) {
		TransactionDO transactionDO = new TransactionDO()
				.setCollectionId(transactionRequestInternal.getCollectionId())
				.setUserInfo(transactionRequestInternal.getUserInfo())
				.setOperationMode(transactionRequestInternal.getOperationMode());
		// A caller-supplied identifier is kept as is. Only null triggers a new one, so an empty
		// string passes through unchanged.
		transactionDO.setIdentifier(transactionRequestInternal.getIdentifier());
		if (transactionRequestInternal.getIdentifier() == null) {
			// A fresh ObjectId in hex gives a new transaction a unique 24-character identifier
			// before it is stored.
			transactionDO.setIdentifier(new ObjectId().toHexString());
		}
		transactionDO.setLocale(transactionRequestInternal.getLocale());
		// This must run after collectionId and userInfo are set, because the business-admin check
		// and the target user both read them, and before the rule facts below are built from the
		// domain object, so that they carry the user. Only a read, which carries no transaction
		// body, may act for another user on the view privilege.
		setUserId(transactionDO, transactionRequestInternal.getTransactionRequest() == null);

		// A non-null body marks a write. Everything inside this block runs only on that path.
		TransactionRequest transactionReq = transactionRequestInternal.getTransactionRequest();
		if (transactionReq != null) {
			// The effective date is copied only when present, so an absent one leaves whatever
			// TransactionDO already holds.
			if (transactionReq.getEffectiveDate() != null) {
				transactionDO.setEffectiveDate(transactionReq.getEffectiveDate());
			}
			// The request's type is required here: getType().getType() dereferences it, and a null
			// type raises NullPointerException. The chain ends by setting the operation mode from
			// the internal request again, the same value set when the object was created.
			transactionDO.setType(transactionReq.getType().getType()).setNotes(transactionReq.getNotes())
					.setParentTransactionId(transactionReq.getParentTransactionId())
					.setExpiryTime(transactionReq.getExpiryTime()).setEventId(transactionReq.getEventId())
					.setRewardValue(transactionReq.getRewardValue()).setStoreId(transactionReq.getStoreId())
					.setChannel(transactionReq.getChannel()).setOrderId(transactionReq.getOrderId())
					.setRewardType(transactionReq.getRewardType())
					.setIndustryTransactionId(transactionReq.getIndustryTransactionId())
					.setIndustryTransactionCode(transactionReq.getIndustryTransactionCode())
					.setMerchantId(transactionReq.getMerchantId())
					.setRedemptionMethod(transactionReq.getRedemptionMethod())
					.setIndustryTransactionReference(transactionReq.getIndustryTransactionReference())
					.setMerchantName(transactionReq.getMerchantName())
					.setMerchantClientID(transactionReq.getMerchantClientID())
					.setMerchantCity(transactionReq.getMerchantCity()).setMerchantState(transactionReq.getMerchantState())
					.setMerchantZipcode(transactionReq.getMerchantZipcode())
					.setRedemptionType(transactionReq.getRedemptionType())
					.setRedemptionKey(transactionReq.getRedemptionKey())
					.setRedemptionValue(transactionReq.getRedemptionValue())
					.setRedemptionVendor(transactionReq.getRedemptionVendor())
					.setCreatedOn(transactionReq.getCreatedOn())
					.setRedemptionVendorId(transactionReq.getRedemptionVendorId())
					.setOperationMode(transactionRequestInternal.getOperationMode());

			// Only writes reach this default. A read with no mode keeps null, while a write with
			// none becomes APPLY.
			if (transactionDO.getOperationMode() == null) {
				transactionDO.setOperationMode(TransactionOperationMode.APPLY);
			}

			// Each map entry becomes one name/value property in the map's iteration order. A null
			// map leaves properties unset, while an empty map yields an empty list.
			if (transactionReq.getProperties() != null) {
				List<TransactionProperty> transactionProperties = new LinkedList<>();
				for (Map.Entry<String, String> entry : transactionReq.getProperties().entrySet()) {
					transactionProperties.add(new TransactionProperty(entry.getKey(), entry.getValue()));
				}
				transactionDO.setProperties(transactionProperties);
			}

			// Runs after every copy and after the mode default, so it sees the fully populated
			// domain object.
			transactionReq.setTransactionProperties(transactionDO);

		}

		return transactionDO;
	}

	/**
	 * Chooses whose transaction this is and who is recorded as its author. Super admins, holders
	 * of the manage privilege across users (or, where allowed, the view one), and business admins
	 * of this collection act on the user given in userInfo. Everyone else acts only on their own id.
	 */
	private void setUserId(TransactionDO transactionDO, boolean allowViewPrivilege) {
		// The view privilege counts only when the caller allows it, which
		// transactionRequestToDomain does only for reads; the manage privilege counts on every
		// path. For example, a caller holding only the view privilege gets false on a write and so
		// falls to the own-id branch.
		Boolean hasPrivilege = (allowViewPrivilege && authTokenHandler.hasPrivilege("loyalty/viewacrossusers/reward"))
				|| authTokenHandler.hasPrivilege("loyalty/manageacrossusers/loyalty");
		if (authTokenHandler.isSuperAdmin() || hasPrivilege || authTokenHandler
				.hasRoleForBusinessByCollectionId("ROLE_BUSINESS_ADMIN", transactionDO.getCollectionId())) {
			// Privileged path: the caller's own numeric id becomes the admin id, and the target
			// user is taken verbatim from userInfo.
			transactionDO.setAdminUserId(authTokenHandler.getUserId());
			transactionDO.setUserId(transactionDO.getUserInfo());
		} else {
			// Unprivileged path: the acting user id becomes the admin id, and the target is always
			// the caller's own id, so any userInfo sent is ignored.
			transactionDO.setAdminUserId(authTokenHandler.getActingUserId());
			transactionDO.setUserId(authTokenHandler.getUserIdAsString());
		}
		// A blank target, such as a privileged caller who sent no userInfo, is reported with the
		// identifier-required code through LoyaltyUtil.validateException.
		if (transactionDO.getUserId() == null || transactionDO.getUserId().isEmpty()) {
			LoyaltyUtil.validateException(LoyaltyResponseCode.ERROR_LOYALTY_IDENTIFIER_REQUIRED.getCode());
		}
		// The author id is the admin id when it is non-zero, otherwise the numeric target user id.
		// An admin with id 7 acting on user "42" gives 7. A caller whose acting id is 0 and own id
		// is "42" gives 42. In the second case userId must parse as a long, or parseLong throws
		// NumberFormatException.
		long userId;
		if (transactionDO.getAdminUserId() != 0) {
			userId = transactionDO.getAdminUserId();
		} else {
			userId = Long.parseLong(transactionDO.getUserId());
		}
		// Creator and updater start out equal, because both record the same resolved author.
		transactionDO.setCreatedBy(userId);
		transactionDO.setUpdatedBy(userId);
	}

	/**
	 * Builds the domain object for reads and listings, carrying paging, filters and sort.
	 * setLoyaltyUserId must run first, because it rewrites the request's userId, and that value is
	 * what is read into the result.
	 */
	@Override
	public TransactionDO transactionRequestToDomainObject(TransactionRequestInternal transactionRequestInternal) {
		this.setLoyaltyUserId(transactionRequestInternal);
		return new TransactionDO().setCollectionId(transactionRequestInternal.getCollectionId())
				.setUserId(transactionRequestInternal.getUserId())
				.setIdentifier(transactionRequestInternal.getIdentifier())
				.setPage(transactionRequestInternal.getPage()).setSize(transactionRequestInternal.getSize())
				.setFilters(transactionRequestInternal.getFilters()).setSort(transactionRequestInternal.getSort())
                .setLocale(transactionRequestInternal.getLocale())
                .setUserInfo(transactionRequestInternal.getUserInfo());
	}

	/**
	 * Starts from the caller's own id. Only callers who pass the same privilege checks as a read
	 * in setUserId are switched to the user given in userInfo.
	 */
	public void setLoyaltyUserId(TransactionRequestInternal transactionRequestInternal) {
		// Starts from the caller's own id, so a caller who fails every check below can only see
		// their own transactions.
		transactionRequestInternal.setUserId(authTokenHandler.getUserIdAsString());
		// Unlike a write in setUserId, the view privilege always counts here.
		Boolean hasPrivilege = authTokenHandler
				.hasPrivilege("loyalty/viewacrossusers/reward")
				|| authTokenHandler.hasPrivilege("loyalty/manageacrossusers/loyalty");
		if (authTokenHandler.isSuperAdmin() || hasPrivilege ||  authTokenHandler
				.hasRoleForBusinessByCollectionId("ROLE_BUSINESS_ADMIN",transactionRequestInternal.getCollectionId())) {
			// userInfo is copied unchecked, so a privileged caller who gave none ends with a null
			// userId, which then goes into the domain object.
			transactionRequestInternal.setUserId(transactionRequestInternal.getUserInfo());
		}
	}

	/**
	 * Straight field copy into the client-facing form, with times kept as epoch milliseconds.
	 * Status, balance, child transactions and the audit fields are never set by
	 * transactionRequestToDomain, so they carry values only when the domain object came from
	 * transactionFromEntity.
	 */
	@Override
	public Transaction transactionFromDomainObject(TransactionDO transactionDO) {
		Transaction transaction = new Transaction();
		return transaction.setCollectionId(transactionDO.getCollectionId()).setUserId(transactionDO.getUserId())
				.setIdentifier(transactionDO.getIdentifier()).setType(transactionDO.getType())
				.setNotes(transactionDO.getNotes()).setParentTransactionId(transactionDO.getParentTransactionId())
				.setRewardType(transactionDO.getRewardType()).setRewardValue(transactionDO.getRewardValue())
				.setIndustryTransactionId(transactionDO.getIndustryTransactionId())
				.setStatus(transactionDO.getStatus()).setChildTransactions(transactionDO.getChildTransactions())
				.setOtrValue(transactionDO.getOtrValue())
				.setIndustryTransactionCode(transactionDO.getIndustryTransactionCode())
				.setEventId(transactionDO.getEventId()).setExpiryTime(transactionDO.getExpiryTime())
				.setChannel(transactionDO.getChannel()).setOrderId(transactionDO.getOrderId())
				.setBalance(transactionDO.getBalance()).setEffectiveDate(transactionDO.getEffectiveDate())
				.setCycleId(transactionDO.getCycleId())
				.setMerchantId(transactionDO.getMerchantId())
				.setStoreId(transactionDO.getStoreId())
				.setMerchantName(transactionDO.getMerchantName())
				.setIndustryTransactionReference(transactionDO.getIndustryTransactionReference())
				.setMerchantClientID(transactionDO.getMerchantClientID()).setMerchantCity(transactionDO.getMerchantCity())
				.setMerchantState(transactionDO.getMerchantState()).setMerchantZipcode(transactionDO.getMerchantZipcode())
				.setRedemptionType(transactionDO.getRedemptionType()).setRedemptionKey(transactionDO.getRedemptionKey())
				.setRedemptionValue(transactionDO.getRedemptionValue()).setRedemptionVendor(transactionDO.getRedemptionVendor())
				.setRedemptionMethod(transactionDO.getRedemptionMethod()).setProperties(transactionDO.getProperties())
				.setRedemptionVendorId(transactionDO.getRedemptionVendorId()).setCreatedBy(transactionDO.getCreatedBy())
				.setCreatedOn(transactionDO.getCreatedOn()).setUpdatedBy(transactionDO.getUpdatedBy())
				.setUpdatedOn(transactionDO.getUpdatedOn()).setStartDate(transactionDO.getStartDate())
				.setEndDate(transactionDO.getEndDate());

	}

	/**
	 * Converts a domain object into a storable entity, turning epoch milliseconds into
	 * LocalDateTime values in the default zone.
	 */
	@Override
	public com.renvazo.loyalty.model.entity.Transaction transactionToEntity(TransactionDO transactionDO) {
		com.renvazo.loyalty.model.entity.Transaction transaction = new com.renvazo.loyalty.model.entity.Transaction();
		// The expiry time is always converted. For example, 0 becomes 1970-01-01T00:00 on a UTC
		// host but a different wall-clock time on hosts in other zones, and transactionFromEntity
		// reverses this with the same zone.
		LocalDateTime expiryOn = Instant.ofEpochMilli(transactionDO.getExpiryTime()).atZone(ZoneId.systemDefault())
				.toLocalDateTime();
		// A null effective date stays null on the entity, rather than becoming the epoch.
		LocalDateTime effectiveDate = null;
		if(transactionDO.getEffectiveDate() != null) {
			effectiveDate = LoyaltyUtil.getLocalDateTime(transactionDO.getEffectiveDate());
		}
		// The creation time is set only when the domain object has one; otherwise the entity keeps
		// whatever it starts with.
		if(transactionDO.getCreatedOn() != null) {
			transaction.setCreatedOn(LoyaltyUtil.getLocalDateTime(transactionDO.getCreatedOn()));
		}
		// The key combines collection, user and identifier, so the same identifier under two users
		// or two collections names two distinct records.
		transaction.setTransactionId(new TransactionId(transactionDO.getCollectionId(), transactionDO.getUserId(),
				transactionDO.getIdentifier()));
		transaction.setType(transactionDO.getType()).setNotes(transactionDO.getNotes())
				.setParentTransactionId(transactionDO.getParentTransactionId()).setExpiryTime(expiryOn)
				.setEventId(transactionDO.getEventId()).setRewardValue(transactionDO.getRewardValue())
				.setStoreId(transactionDO.getStoreId()).setChannel(transactionDO.getChannel())
				.setOrderId(transactionDO.getOrderId())
				.setCycleId(transactionDO.getCycleId())
				.setRewardType(transactionDO.getRewardType())
				.setMerchantId(transactionDO.getMerchantId())
				.setIndustryTransactionId(transactionDO.getIndustryTransactionId())
				.setMerchantName(transactionDO.getMerchantName())
				.setEffectiveDate(effectiveDate)
				.setIndustryTransactionCode(transactionDO.getIndustryTransactionCode())
				.setIndustryTransactionReference(transactionDO.getIndustryTransactionReference())
				.setMerchantClientID(transactionDO.getMerchantClientID()).setMerchantCity(transactionDO.getMerchantCity())
				.setMerchantState(transactionDO.getMerchantState()).setMerchantZipcode(transactionDO.getMerchantZipcode())
				.setProperties(transactionDO.getProperties())
				.setRedemptionType(transactionDO.getRedemptionType()).setRedemptionKey(transactionDO.getRedemptionKey())
				.setCycleId(transactionDO.getCycleId())
				.setRedemptionValue(transactionDO.getRedemptionValue()).setRedemptionVendor(transactionDO.getRedemptionVendor())
				.setRedemptionMethod(transactionDO.getRedemptionMethod())
				.setRedemptionVendorId(transactionDO.getRedemptionVendorId());
		return transaction;
	}

	/**
	 * Rebuilds a domain object from a stored entity, turning LocalDateTime values back into epoch
	 * milliseconds. createdOn, updatedOn and expiryTime must be non-null, since atZone is called
	 * on them directly.
	 */
	@Override
	public TransactionDO transactionFromEntity(com.renvazo.loyalty.model.entity.Transaction transaction) {
		TransactionDO transactionDO = new TransactionDO();
		long createdTime = transaction.getCreatedOn().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		long updatedTime = transaction.getUpdatedOn().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		long expiryOn = transaction.getExpiryTime().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		// An entity without an effective date yields 0 rather than null; the start and end dates
		// below follow the same rule.
		long effectiveTime = 0;
		if (transaction.getEffectiveDate() != null) {
			effectiveTime = transaction.getEffectiveDate().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		}
		long startTime = 0;
		if (transaction.getStartDate() != null) {
			startTime = transaction.getStartDate().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		}
		long endTime = 0;
		if (transaction.getEndDate() != null) {
			endTime = transaction.getEndDate().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		}
		// Collection, user and identifier come from the composite key rather than from separate
		// entity fields.
		TransactionId transactionId = transaction.getTransactionId();
		return transactionDO.setCollectionId(transactionId.getCollectionId()).setUserId(transactionId.getUserId())
				.setIdentifier(transactionId.getIdentifier()).setType(transaction.getType())
				.setStatus(transaction.getStatus()).setParentTransactionId(transaction.getParentTransactionId())
				.setExpiryTime(expiryOn).setEventId(transaction.getEventId())
				.setRewardValue(transaction.getRewardValue()).setBalance(transaction.getBalance())
				.setEffectiveDate(effectiveTime).setStoreId(transaction.getStoreId())
				.setChannel(transaction.getChannel())
				.setCycleId(transaction.getCycleId())
				.setOrderId(transaction.getOrderId())
				.setIndustryTransactionId(transaction.getIndustryTransactionId())
				.setIndustryTransactionCode(transaction.getIndustryTransactionCode())
				.setRewardType(transaction.getRewardType())
				.setIndustryTransactionReference(transaction.getIndustryTransactionReference())
				.setNotes(transaction.getNotes())
				.setMerchantId(transaction.getMerchantId())
				.setMerchantName(transaction.getMerchantName())
				.setMerchantClientID(transaction.getMerchantClientID()).setMerchantCity(transaction.getMerchantCity())
				.setMerchantState(transaction.getMerchantState()).setMerchantZipcode(transaction.getMerchantZipcode())
				.setRedemptionType(transaction.getRedemptionType()).setRedemptionKey(transaction.getRedemptionKey())
				.setRedemptionValue(transaction.getRedemptionValue()).setRedemptionVendor(transaction.getRedemptionVendor())
				.setRedemptionMethod(transaction.getRedemptionMethod()).setCreatedBy(transaction.getCreatedBy())
				.setRedemptionVendorId(transaction.getRedemptionVendorId()).setProperties((transaction.getProperties()))
				.setCreatedOn(createdTime)
				.setUpdatedBy(transaction.getUpdatedBy()).setUpdatedOn(updatedTime)
				.setOtrValue(transaction.getOtrValue()).setChildTransactions(transaction.getChildTransactions())
				.setStartDate(startTime).setEndDate(endTime);

	}

	/**
	 * Produces a new record from an existing one: same collection and user, a fresh ObjectId
	 * identifier, and creation and update times reset to now, while authors and every payload
	 * field are carried over.
	 */
	@Override
	public com.renvazo.loyalty.model.entity.Transaction transactionEntityClone(com.renvazo.loyalty.model.entity.Transaction transaction) {
		com.renvazo.loyalty.model.entity.Transaction toRet = new com.renvazo.loyalty.model.entity.Transaction();
		TransactionId transactionId = transaction.getTransactionId();
		// createdOn and updatedOn each take their own now() call, so the two can differ by a few
		// milliseconds.
		toRet.setCreatedOn(LocalDateTime.now());
		toRet.setCreatedBy(transaction.getCreatedBy());
		toRet.setUpdatedBy(transaction.getUpdatedBy());
		toRet.setUpdatedOn(LocalDateTime.now());
		// Only the identifier part of the key changes, so the clone stays under the original
		// collection and user.
		toRet.setTransactionId(new TransactionId(transactionId.getCollectionId(),
				transactionId.getUserId(), new ObjectId().toHexString()));
		return toRet.setType(transaction.getType()).setStatus(transaction.getStatus())
				.setParentTransactionId(transaction.getParentTransactionId())
				.setExpiryTime(transaction.getExpiryTime()).setEventId(transaction.getEventId())
				.setRewardValue(transaction.getRewardValue()).setStoreId(transaction.getStoreId())
				.setChannel(transaction.getChannel())
				.setCycleId(transaction.getCycleId())
				.setOrderId(transaction.getOrderId())
				.setIndustryTransactionId(transaction.getIndustryTransactionId())
				.setIndustryTransactionCode(transaction.getIndustryTransactionCode())
				.setRewardType(transaction.getRewardType())
				.setIndustryTransactionReference(transaction.getIndustryTransactionReference())
				.setNotes(transaction.getNotes())
				.setMerchantId(transaction.getMerchantId())
				.setMerchantName(transaction.getMerchantName())
				.setMerchantClientID(transaction.getMerchantClientID()).setMerchantCity(transaction.getMerchantCity())
				.setMerchantState(transaction.getMerchantState()).setMerchantZipcode(transaction.getMerchantZipcode())
				.setRedemptionType(transaction.getRedemptionType()).setRedemptionKey(transaction.getRedemptionKey())
				.setRedemptionValue(transaction.getRedemptionValue()).setRedemptionVendor(transaction.getRedemptionVendor())
				.setRedemptionMethod(transaction.getRedemptionMethod())
				.setRedemptionVendorId(transaction.getRedemptionVendorId()).setProperties(transaction.getProperties())
				.setOtrValue(transaction.getOtrValue()).setChildTransactions(transaction.getChildTransactions())
				.setEffectiveDate(transaction.getEffectiveDate())
				.setStartDate(transaction.getStartDate())
				.setEndDate(transaction.getEndDate());
	}

	/**
	 * Turns a stored entity back into a request shape, as if it had just been submitted. userInfo
	 * is set to the stored user, so a privileged caller who feeds the request back through
	 * transactionRequestToDomain targets that same user.
	 */
	@Override
	public TransactionRequest transactionEntityToRequest(com.renvazo.loyalty.model.entity.Transaction transaction) {
		Map<String, String> properties = null;
		// The property list becomes a name-to-value map. Collectors.toMap throws
		// IllegalStateException on a repeated name and NullPointerException on a null value, while
		// a null list leaves properties null.
		if (transaction.getProperties() != null) {
			properties = transaction.getProperties().stream()
					.collect(Collectors.toMap(TransactionProperty::getName, TransactionProperty::getValue));
		}
		TransactionRequest toRet = new TransactionRequest();
		TransactionId transactionId = transaction.getTransactionId();
		// Expiry returns to epoch milliseconds through LoyaltyUtil. The stored type string is
		// turned back into the path type, which transactionRequestToDomain later reads through
		// getType().getType().
		long expiryTime = LoyaltyUtil.getLocalDateTimeInMilliSeconds(transaction.getExpiryTime());
		return toRet.setCollectionId(transactionId.getCollectionId()).setUserId(transactionId.getUserId())
				.setUserInfo(transactionId.getUserId())
				.setType(TransactionPathType.pathType(transaction.getType()))
				.setParentTransactionId(transaction.getParentTransactionId()).setRewardType(transaction.getRewardType())
				.setEventId(transaction.getEventId()).setRewardValue(transaction.getRewardValue())
				.setStoreId(transaction.getStoreId()).setChannel(transaction.getChannel())
				.setIndustryTransactionId(transaction.getIndustryTransactionId()).setExpiryTime(expiryTime)
				.setIndustryTransactionCode(transaction.getIndustryTransactionCode())
				.setRewardType(transaction.getRewardType())
				.setIndustryTransactionReference(transaction.getIndustryTransactionReference())
				.setNotes(transaction.getNotes())
				.setMerchantId(transaction.getMerchantId())
				.setMerchantName(transaction.getMerchantName())
				.setMerchantClientID(transaction.getMerchantClientID()).setMerchantCity(transaction.getMerchantCity())
				.setMerchantState(transaction.getMerchantState()).setMerchantZipcode(transaction.getMerchantZipcode())
				.setRedemptionType(transaction.getRedemptionType()).setRedemptionKey(transaction.getRedemptionKey())
				.setRedemptionValue(transaction.getRedemptionValue()).setRedemptionVendor(transaction.getRedemptionVendor())
				.setRedemptionMethod(transaction.getRedemptionMethod())
				.setRedemptionVendorId(transaction.getRedemptionVendorId()).setProperties(properties)
				.setOrderId(transaction.getOrderId());
	}


}
