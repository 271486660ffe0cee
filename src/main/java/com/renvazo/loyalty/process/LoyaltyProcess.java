/*
 * Manages loyalty accounts, each keyed by a collection and a user identifier, with create, paged
 * search, lookup, full update and patch operations. Each public operation first resolves the
 * collection, then decides which identifier the caller may act on from the auth token, and only
 * then reads or writes through the repository. Writes stamp update time and the acting user, and
 * results go back through the factory as domain objects. Full update and patch differ in how they
 * merge the stored property list with the request's.
 */
package com.renvazo.loyalty.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.exception.LoyaltyAlreadyExistsException;
import com.renvazo.loyalty.exception.LoyaltyNotFoundException;
import com.renvazo.loyalty.model.domain.LoyaltyDO;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.model.entity.QLoyalty;
import com.renvazo.loyalty.model.exchange.response.PageableInfo;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.PredicateUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

/**
 * Spring component; the collection lookup, token handler, repository and factory it calls are
 * fields it inherits from LoyaltyInternalProcess.
 */
@Component
public class LoyaltyProcess extends LoyaltyInternalProcess {

	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyProcess.class);
	
	/**
	 * Used to build the sort path "loyaltyId.userId" in findAll.
	 */
	public static final String USER_ID = "userId";
	
	/**
	 * Service name passed to the privilege check in create.
	 */
	private static final String CONST_LOYALTY = "loyalty";
	
	/**
	 * Creation of Loyalty Account
	 * 
	 * @param loyaltyDO
	 * @return
	 */
	public LoyaltyDO create(LoyaltyDO loyaltyDO) {
		
		LOGGER.debug("### {} {} ###", "create", "Entered");
		
		Collection collection = commonProcess.getCollection(loyaltyDO.getCollectionId());
		
		// By default a caller may only create an account for their own token user id.
		loyaltyDO.setUserId(authTokenHandler.getUserIdAsString());
		
		// Super admins, admins of the collection's business, or holders of the loyalty privilege
		// for this collection may create an account for the identifier given in userInfo instead.
		if(authTokenHandler.isSuperAdmin() ||
				authTokenHandler.isBusinessAdmin(collection.getBusinessId()) ||
				authTokenHandler.hasPrivilegeForServiceAndCollection("", CONST_LOYALTY, collection.getId())) {
			loyaltyDO.setUserId(loyaltyDO.getUserInfo());
		}
		
		// Validates identifier
		validateIdentifier(loyaltyDO.getUserId());
		
		// The duplicate check runs on the entity's composite key, so it depends on the factory
		// filling both collection id and user id.
		Loyalty user = loyaltyFactory.toLoyaltyEntityfromDomainObject(loyaltyDO);
		
		Optional<Loyalty> userOptional = loyaltyRepository.findByLoyaltyId(user.getLoyaltyId());
		
		if (userOptional.isPresent()) {
			throw new LoyaltyAlreadyExistsException(user.getLoyaltyId().getUserId());
		}
		
		// The collection's "cycleperiod" property is read as a whole number of days; a non-numeric
		// value makes parseLong throw and nothing is saved.
		long cyclePeriod = Long.parseLong(commonProcess.getPropertyValueByName(collection, "cycleperiod"));
		
		// Example: with cycleperiod "30", the cycle date is midnight thirty days after today.
		user.setCycleDate(LocalDate.now().plusDays(cyclePeriod).atStartOfDay());
		user.setCreatedOn(LocalDateTime.now());
		user.setUpdatedOn(LocalDateTime.now());
		
		// An admin user id of 0 means no admin acted, so the account's own identifier is recorded
		// instead; that identifier must then parse as a long.
		if (loyaltyDO.getAdminUserId() != 0) {
			user.setCreatedBy(loyaltyDO.getAdminUserId());
			user.setUpdatedBy(loyaltyDO.getAdminUserId());
		} else {
			user.setCreatedBy(Long.parseLong(loyaltyDO.getUserId()));
			user.setUpdatedBy(Long.parseLong(loyaltyDO.getUserId()));
		}
		
		user = loyaltyRepository.updateLoyalty(user);
		
		LOGGER.debug("### {} {} ###", "create", "Exit");
		return loyaltyFactory.toLoyaltyDomainfromEntityObject(user);

	}
	
	/**
	 * Get All Loyalty account information
	 * 
	 * @param loyaltyDO
	 * @return
	 * @throws LoyaltyNotFoundException
	 */
	public PageableDO<LoyaltyDO> findAll(LoyaltyDO loyaltyDO)  {
		
		LOGGER.debug("### {} {} ###", "findAll", "Entered");
		
		Collection collection = commonProcess.getCollection(loyaltyDO.getCollectionId());
		
		int page = loyaltyDO.getPage() - 1;
		int size = loyaltyDO.getSize();
		String filters = loyaltyDO.getFilters();
		EcomSorts ecomSorts = loyaltyDO.getSort();
		
		// A sort on identifier is mapped to loyaltyId.userId only when sort fields are present.
		if (ecomSorts != null &&  ecomSorts.getSort() != null) {
			// replaces identifier to the userId inside the embedded loyaltyId key
			if (ecomSorts.getSort().length > 0) {
				ecomSorts = LoyaltyUtil.processSortForIdentifier(ecomSorts, "loyaltyId." + USER_ID);
			}
		}
		
		Sort sort = PredicateUtil.getSort(Loyalty.class, ecomSorts);
		
		QLoyalty root = QLoyalty.loyalty;
		
		// Every search is restricted to the requested collection before any caller filter is
		// applied.
		BooleanExpression compositePredicate = root.loyaltyId.collectionId.eq(collection.getId());
		
		// Filters name userId, but the field lives inside the embedded key; replaceAll rewrites
		// every occurrence as a regex match.
		if(filters != null)
			filters = filters.replaceAll("userId", "loyaltyId.userId");
		
		Page<Loyalty> loyaltyPage = search(filters, sort, page, size, compositePredicate);
		
		List<Loyalty> loyaltiesEntity = LoyaltyUtil.getListFromIterator(loyaltyPage.iterator());

		// An empty page, including a page past the end, is reported as not found rather than as an
		// empty list.
		if(loyaltiesEntity.isEmpty()) {
			throw new LoyaltyNotFoundException("");
		}
		
		List<LoyaltyDO> loyaltiesDO = new ArrayList<>();
		
		for (Loyalty loyalty : loyaltiesEntity) {
			loyaltiesDO.add(loyaltyFactory.toLoyaltyDomainfromEntityObject(loyalty));
		}
		
		page = loyaltyPage.getNumber() + 1;
		size = loyaltyPage.getSize();
		// count is the number of rows on this page, while totalCount spans all pages.
		int count = loyaltyPage.getNumberOfElements();
		long totalCount = loyaltyPage.getTotalElements();
		
		PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
		
		LOGGER.debug("### {} {} ###", "findAll", "Exit");
		return new PageableDO<LoyaltyDO>(loyaltiesDO, pageableInfo);
	}
	
	/**
	 * Get Loyalty account info by Identifier
	 * 
	 * @param loyaltyDO
	 * @return
	 * @throws LoyaltyNotFoundException
	 */
	public LoyaltyDO findById(LoyaltyDO loyaltyDO) {
		
		LOGGER.debug("### {} {} ###", "findById", "Entered");
		Collection collection = commonProcess.getCollection(loyaltyDO.getCollectionId());
		// Passing true lets the cross-user view privilege count, so readers can look up other
		// users' accounts.
		setLoyaltyUserId(loyaltyDO, true);
		
		String identifier = loyaltyDO.getUserId();
		
		Optional<Loyalty> loyalty = loyaltyRepository.findByLoyaltyId(new LoyaltyId(collection.getId(), identifier));
		
		if (!loyalty.isPresent())
			throw new LoyaltyNotFoundException(String.valueOf(identifier));
		
		LOGGER.debug("### {} {} ###", "findById", "Exit");
		return loyaltyFactory.toLoyaltyDomainfromEntityObject(loyalty.get());
		
	}
	
	/**
	 * Update Loyalty account info. It will replace old object. 
	 * 
	 * @param loyaltyDO
	 * @return
	 * @throws LoyaltyNotFoundException
	 */
	public LoyaltyDO update(LoyaltyDO loyaltyDO) {
		
		LOGGER.debug("### {} {} ###", "update", "Entered");
		long collectionId = loyaltyDO.getCollectionId();
		Collection collection = commonProcess.getCollection(collectionId);
		
		// Without the view flag, only manage-level rights allow updating another user's account.
		String userId = setLoyaltyUserId(loyaltyDO, false);		
		
		Optional<Loyalty> loyalty = loyaltyRepository.findByLoyaltyId(new LoyaltyId(collection.getId(), userId));
		
		if (!loyalty.isPresent()) {
			throw new LoyaltyNotFoundException(userId);
		}
		
		Loyalty loyaltyEntity = loyalty.get();
		
		// Unlike patch, blockRedemption, status and notes are overwritten even when the request
		// leaves them null.
		Loyalty updateEntity = loyaltyFactory.toLoyaltyEntityfromDomainObject(loyaltyDO);
		
		// These three fields are copied as-is from the request, replacing stored values.
		loyaltyEntity.setBlockRedemption(updateEntity.getBlockRedemption());
		loyaltyEntity.setStatus(updateEntity.getStatus());
		loyaltyEntity.setNotes(updateEntity.getNotes());
		
		// Custom properties stored in the database survive; request properties fill in the rest.
		updateInProperties(updateEntity.getProperties(), loyaltyEntity);
		
		loyaltyEntity.setUpdatedOn(LocalDateTime.now());
		
		// Same admin-versus-self rule as create for recording who made the change.
		if (loyaltyDO.getAdminUserId() != 0) {
			loyaltyEntity.setUpdatedBy(loyaltyDO.getAdminUserId());
		} else {
			loyaltyEntity.setUpdatedBy(Long.parseLong(loyaltyDO.getUserId()));
		}
		
		loyaltyEntity = loyaltyRepository.updateLoyalty(loyaltyEntity);
		
		LOGGER.debug("### {} {} ###", "update", "Exit");
		return loyaltyFactory.toLoyaltyDomainfromEntityObject(loyaltyEntity);
		
	}
	
	/**
	 * Update properties individually. Used for Update method.  
	 * @param requestProperties
	 * @param loyaltyEntity
	 */
	private static void updateInProperties(List<LoyaltyProperty> requestProperties, Loyalty loyaltyEntity) {
		
		LOGGER.debug("### {} {} ###", "UpdateInProperties", "Entered");
		
		// Only stored properties flagged custom are kept; all others are dropped and must be
		// resent.
		List<LoyaltyProperty> dbProperties = loyaltyEntity.getProperties();
		List<LoyaltyProperty> tempProperties = new ArrayList<>();
		// keys holds the names of kept custom properties so the request cannot override them.
		List<String> keys = new ArrayList<>();
		if (dbProperties != null) {
			for (LoyaltyProperty dbProperty : dbProperties) {
				if (dbProperty.isCustomProperty()) {
					tempProperties.add(dbProperty);
					keys.add(dbProperty.getName());
				}
			}
		}
		
		// If the request has no property list, the stored list is left untouched, non-custom
		// entries included.
		if (requestProperties != null) {
		
			for (LoyaltyProperty requestProperty : requestProperties) {
				
				// Example: stored custom "tier" and plain "color", request "tier" and "size":
				// result is the stored "tier" plus the request's "size", with "color" gone.
				if(! keys.contains(requestProperty.getName())) 
					tempProperties.add(requestProperty);
				
			}
		
			loyaltyEntity.setProperties(tempProperties);
			
			LOGGER.debug("### {} {} ###", "patchUpdateProperties", "Exit");
		}
		
	}

	/**
	 * Patch Update of account info
	 * 
	 * @param loyaltyDO
	 * @return
	 * @throws LoyaltyNotFoundException
	 */
	public LoyaltyDO patchUpdate(LoyaltyDO loyaltyDO) {
		
		LOGGER.debug("### {} {} ###", "patchUpdate", "Entered");
		long collectionId = loyaltyDO.getCollectionId();
		Collection collection = commonProcess.getCollection(collectionId);
		
		String userId = setLoyaltyUserId(loyaltyDO, false);	
		
		Optional<Loyalty> loyalty = loyaltyRepository.findByLoyaltyId(new LoyaltyId(collection.getId(), userId));
		
		if (!loyalty.isPresent()) {
			throw new LoyaltyNotFoundException(userId);
		}
		
		Loyalty loyaltyEntity = loyalty.get();
		
		// Request properties are merged into the stored list, which starts empty on a bank that
		// has none (such as one created by a transaction).
		if (loyaltyDO.getProperties() != null) {
			// patchUpdateProperties appends to the stored list, so it must not be null.
			if (loyaltyEntity.getProperties() == null)
				loyaltyEntity.setProperties(new ArrayList<>());
			patchUpdateProperties(loyaltyDO.getProperties(), loyaltyEntity);
		}
		
		// Each field changes only when the request supplies it, so a patch can touch one field
		// alone.
		if (loyaltyDO.getBlockRedemption() != null)
			loyaltyEntity.setBlockRedemption(loyaltyDO.getBlockRedemption());
		if (loyaltyDO.getStatus() != null)
			loyaltyEntity.setStatus(loyaltyDO.getStatus());
		if (loyaltyDO.getNotes() != null)
			loyaltyEntity.setNotes(loyaltyDO.getNotes());
		loyaltyEntity.setUpdatedOn(LocalDateTime.now());
		if (loyaltyDO.getAdminUserId() != 0) {
			loyaltyEntity.setUpdatedBy(loyaltyDO.getAdminUserId());
		} else {
			loyaltyEntity.setUpdatedBy(Long.parseLong(loyaltyDO.getUserId()));
		}
		
		loyaltyEntity = loyaltyRepository.updateLoyalty(loyaltyEntity);
		
		LOGGER.debug("### {} {} ###", "patchUpdate", "Exit");
		return loyaltyFactory.toLoyaltyDomainfromEntityObject(loyaltyEntity);
	}

	/**
	 * Update properties individually. Used for patchUpdate method.         
	 * 
	 * @param requestProperties
	 * @param loyaltyEntity
	 */
	private static void patchUpdateProperties(List<LoyaltyProperty> requestProperties, Loyalty loyaltyEntity) {

		LOGGER.debug("### {} {} ###", "UpdateInProperties", "Entered");
		
		List<LoyaltyProperty> dbProperties = loyaltyEntity.getProperties();

		// Each request property is merged one at a time, so a later entry with a repeated name
		// meets the list as already changed.
		for (LoyaltyProperty requestProperty : requestProperties) {
			updateProperty(dbProperties, requestProperty);
		}
		
		// The same list instance is set back, changed in place by updateProperty.
		loyaltyEntity.setProperties(dbProperties);
		
		LOGGER.debug("### {} {} ###", "patchUpdateProperties", "Exit");
		
	}
	
	/**
	 * Update or Insert new. If Property is found in data base then it will update or it will insert new.
	 * 
	 * @param dbProperties
	 * @param requestProperty
	 */
	private static void updateProperty(List<LoyaltyProperty> dbProperties, LoyaltyProperty requestProperty) {
		
		boolean isPropertyFound = false;
		
		// The loop does not stop at the first match, so every stored property with the same name
		// gets the value.
		for (LoyaltyProperty dbProperty : dbProperties) {
			
			if (requestProperty.getName().equals(dbProperty.getName())) {
				
				isPropertyFound = true;
				
				// A matching request property flagged custom leaves the stored value as it is;
				// only non-custom values overwrite.
				if (!requestProperty.isCustomProperty())
					dbProperty.setValue(requestProperty.getValue());
			}
			
		}
		
		// A name not found is appended, custom or not.
		if (!isPropertyFound)
			dbProperties.add(requestProperty);
		
	}

	/**
	 * Search Loyalty account info
	 * 
	 * @param filters
	 * @param sort
	 * @param page
	 * @param size
	 * @param compositePredicate
	 * @return
	 */
	public Page<Loyalty> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {

		LOGGER.debug("### {} {} ###", "search", "Entered");
		
		Pageable pageable = null;
		
		// PageRequest.of rejects a negative page or a size below 1, so a request page of 0 or less
		// fails here.
		if (sort != null)
			pageable = PageRequest.of(page, size, sort);
		else
			pageable = PageRequest.of(page, size);
		
		// The collection restriction and the parsed filter are ANDed, so filters can only narrow
		// results within the collection.
		Predicate predicate = ExpressionUtils.allOf(Arrays.asList(compositePredicate, PredicateUtil.getPredicate(Loyalty.class, filters)));
		
		LOGGER.debug("### {} {} ###", "search", "Exit");
		
		return loyaltyRepository.findAll(predicate,pageable);
	}

	/**
	 * Set identifier to object. The view privilege counts only when allowViewPrivilege is set.
	 * @param loyaltyDO
	 * @param allowViewPrivilege
	 * @return
	 */
	private String setLoyaltyUserId(LoyaltyDO loyaltyDO, boolean allowViewPrivilege) {
		
		LOGGER.debug("### {} {} ###", "setLoyaltyUserId", "Entered");
		String userId = authTokenHandler.getUserIdAsString();
		
		// The view privilege counts only when the flag is set; the manage privilege always counts.
		Boolean hasPrivilege = (allowViewPrivilege && authTokenHandler.hasPrivilege("loyalty/viewacrossusers/reward"))
				|| authTokenHandler.hasPrivilege("loyalty/manageacrossusers/loyalty");

		// Elevated callers act on the identifier in userInfo; everyone else acts on their own
		// token user id.
		if (authTokenHandler.isSuperAdmin() ||
				hasPrivilege ||
				authTokenHandler.hasRoleForBusinessByCollectionId("ROLE_BUSINESS_ADMIN", loyaltyDO.getCollectionId())	
				 ) {
			userId = loyaltyDO.getUserInfo();
		}
		
		// The request's userId must equal the chosen identifier; example: token user "42" asking
		// for "43" without rights is rejected here.
		if(! loyaltyDO.getUserId().equals(userId))
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_IDENTIFIER_MISMATCH.getCode());
		
		LOGGER.debug("### {} {} ###", "setLoyaltyUserId", "Exit");
		return userId;
	}
	
	/**
	 * Validate identifier 
	 * @param userId
	 */
	private static void validateIdentifier(String userId) {
		
		LOGGER.debug("### {} {} ###", "validateIdentifier", "Entered");
		
		// Checks run in order and the first failure wins, each with its own response code.
		if(userId == null) {
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_IDENTIFIER_REQUIRED.getCode());
		}
		
		if (userId.trim().isEmpty()) {
			
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_IDENTIFIER_EMTPY.getCode());
			
		}
		// Length is measured after trimming, so " a " (one character) fails, and 2 to 50
		// characters pass.
		if (userId.trim().length()<2 || userId.trim().length()>50) {
			
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_IDENTIFIER_LENGTH.getCode());
			
		}
		// Character rules are checked on the untrimmed value, so surrounding spaces reach this
		// test.
		if(LoyaltyUtil.hasDisallowedCharacter(userId) || userId.trim().isEmpty())
			throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_IDENTIFIER_SPECIAL_CHARACTER_SPACE.getCode());
		
		LOGGER.debug("### {} {} ###", "validateIdentifier", "Exit");
	}

}
