/*
 * Creates, reads, updates, deletes and pages through loyalty rewards, which are keyed by a
 * RewardId made of an identifier and a collection id. Each public CRUD and search entry point
 * first calls commonProcess.getCollection with the request's collection id and ignores its return
 * value, then goes to the repository, and finally turns entities back into LoyaltyRewardDO objects
 * through the factory. Reads by id, updates and paged searches with filters see only UNARCHIVED
 * rewards, while delete matches a reward whatever its archive state. A reward type is kept unique
 * per collection, both on create and when an update changes the type.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.loyalty.exception.LoyaltyRewardAlreadyExistsException;
import com.renvazo.loyalty.exception.LoyaltyRewardNotFoundException;
import com.renvazo.loyalty.factory.LoyaltyRewardFactory;
import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.RewardId;
import com.renvazo.loyalty.model.exchange.response.PageableInfo;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.repository.LoyaltyRewardRepository;
import com.renvazo.loyalty.repository.RuleRepository;
import com.renvazo.loyalty.util.LoyaltyEventRewardtUtil;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.PredicateUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class LoyaltyRewardProcess {
	
	private static final String CONST_METHOD_UPDATE = "update";
	
	private static final String CONST_METHOD_FIND_BY_ID = "findById";
	
	private static final String CONST_METHOD_FIND_ALL = "findAll";
	
	private static final String CONST_METHOD_CREATE = "create";
	
	/**
	 * Filter field name that findAll rewrites to the embedded key path before the filter string is
	 * turned into a predicate.
	 */
	public static final String IDENTIFIER = "identifier";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyRewardProcess.class);
	
	@Autowired
	private LoyaltyRewardRepository loyaltyRewardRepository;
	
	@Autowired
	private CommonProcess commonProcess;
	
	@Autowired
	private RuleRepository ruleRepository;

	@Autowired
	private LoyaltyRewardFactory loyaltyRewardFactory;
	
	/**
	 * Rejects the request when the collection already has a reward of the same type; that lookup
	 * passes no archive state. Both audit user fields get the same id, and the two timestamps come
	 * from separate now() calls.
	 */
	public LoyaltyRewardDO create(LoyaltyRewardDO loyaltyRewardDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");
		commonProcess.getCollection(loyaltyRewardDO.getCollectionId());
		Optional<Reward> result = loyaltyRewardRepository.findByIdCollectionIdAndType(loyaltyRewardDO.getCollectionId(),
				loyaltyRewardDO.getType());
		if (result.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
			throw new LoyaltyRewardAlreadyExistsException(loyaltyRewardDO.getType());
		}
		Reward loyaltyReward = loyaltyRewardFactory.toEntity(loyaltyRewardDO);
		long userId = getAuthUserId(loyaltyRewardDO);
		loyaltyReward.setCreatedBy(userId);
		loyaltyReward.setUpdatedBy(userId);
		loyaltyReward.setCreatedOn(LocalDateTime.now());
		loyaltyReward.setUpdatedOn(LocalDateTime.now());
		loyaltyReward = loyaltyRewardRepository.insert(loyaltyReward);
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");
		return loyaltyRewardFactory.createDOFromEntity(loyaltyReward);
	}
	

	/**
	 * A reward with this key that exists but is archived is reported as not found, the same as a
	 * missing one.
	 */
	public LoyaltyRewardDO get(LoyaltyRewardDO loyaltyRewardDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
		commonProcess.getCollection(loyaltyRewardDO.getCollectionId());
		Optional<Reward> result = loyaltyRewardRepository.findByIdAndArchive(new RewardId(loyaltyRewardDO.getIdentifier(),
				loyaltyRewardDO.getCollectionId()), Archive.UNARCHIVED);
		if (!result.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new LoyaltyRewardNotFoundException(loyaltyRewardDO.getIdentifier());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");
		return loyaltyRewardFactory.createDOFromEntity(result.get());
	}


	/**
	 * Looks the reward up without an archive filter, so archived rewards can be removed as well;
	 * the row is then deleted through the same composite key.
	 */
	public void delete(LoyaltyRewardDO loyaltyRewardDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Entered");
		commonProcess.getCollection(loyaltyRewardDO.getCollectionId());
		Optional<Reward> result = loyaltyRewardRepository.findByRewardId(new RewardId(loyaltyRewardDO.getIdentifier(),
				loyaltyRewardDO.getCollectionId()));
		if (!result.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new LoyaltyRewardNotFoundException(loyaltyRewardDO.getIdentifier());
		}
		loyaltyRewardRepository.deleteByRewardId(new RewardId(loyaltyRewardDO.getIdentifier(),
				loyaltyRewardDO.getCollectionId())); 
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exit");	
	}


	/**
	 * Pages are 1-based here and 0-based in Spring Data, so the page number is shifted down before
	 * the search and back up for the response.
	 */
	public PageableDO<LoyaltyRewardDO> findAll(LoyaltyRewardDO loyaltyRewardDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
		commonProcess.getCollection(loyaltyRewardDO.getCollectionId());
		// For example, a requested page 1 becomes index 0; a requested page of 0 becomes -1, which
		// PageRequest.of rejects in search.
		int page = loyaltyRewardDO.getPage() - 1;
		int size = loyaltyRewardDO.getSize();
		String filters = loyaltyRewardDO.getFilters();
		EcomSorts ecomSorts = loyaltyRewardDO.getSort();
		// The sort is rewritten only when at least one sort entry is present, so a null or empty
		// sort goes to PredicateUtil unchanged.
		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
			ecomSorts = LoyaltyUtil.processSortForIdentifierLoyaltyRewardAndEvent(ecomSorts);
		}
		if (filters != null) {
			// The field name "identifier" is rewritten to the embedded key path; a name that is
			// already a path, or that only holds the word, is left alone.
			filters = LoyaltyUtil.renameFilterField(filters, IDENTIFIER, "id.identifier");
			// The UNARCHIVED clause is added only when a filter string was supplied; a null
			// filters value reaches search as null.
			filters = filters + " AND archive=\"UNARCHIVED\"";
		}
		Sort sort = PredicateUtil.getSort(Reward.class, ecomSorts);
		Page<Reward> loyaltyRewardPage = search(filters, sort, page, size);
		ArrayList<LoyaltyRewardDO> loyaltyRewardsDO = new ArrayList<>();
		PageableDO<LoyaltyRewardDO> pageableDO = null;
		// When search returns null, nothing is built and the method returns null instead of an
		// empty page.
		if (loyaltyRewardPage != null) {
			ArrayList<Reward> loyaltyRewardsEntity = getListFromIterator(loyaltyRewardPage.iterator());
			// An empty page, which includes a page number past the last one, is reported as not
			// found with an empty identifier.
			if (loyaltyRewardsEntity.isEmpty()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
				throw new LoyaltyRewardNotFoundException("");
			}
			for (Reward loyaltyReward : loyaltyRewardsEntity) {
				LoyaltyRewardDO loyaltyRewardDOtemp = loyaltyRewardFactory.createDOFromEntity(loyaltyReward);
				loyaltyRewardsDO.add(loyaltyRewardDOtemp);
			}
			// Worked example: request page 2, size 10, with 15 matches; Spring returns number 1,
			// so page is 2, count is 5 and totalCount is 15.
			page = loyaltyRewardPage.getNumber() + 1;
			size = loyaltyRewardPage.getSize();
			int count = loyaltyRewardPage.getNumberOfElements();
			long totalCount = loyaltyRewardPage.getTotalElements();
			PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
			pageableDO = new PageableDO<>(loyaltyRewardsDO, pageableInfo);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return pageableDO;
	}


	/**
	 * Expects a 0-based page and a positive size, since PageRequest.of throws
	 * IllegalArgumentException for a negative page or a size below one. A null sort leaves the
	 * order unspecified.
	 */
	public Page<Reward> search(String filters, Sort sort, int page, int size) {
		LOGGER.debug("### {} {} ###", "search", "Entered");
		Pageable pageable = null;
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		LOGGER.debug("### {} {} ###", "search", "Exit");
		return loyaltyRewardRepository.findAll(PredicateUtil.getPredicate(Reward.class, filters), pageable);
	}



	/**
	 * Drains whatever the iterator still holds into a new list, in the order the page returned the
	 * rewards.
	 */
	private static ArrayList<Reward> getListFromIterator(Iterator<Reward> loyaltyRewardEntity) {
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
		ArrayList<Reward> loyaltyRewards = new ArrayList<>();
		loyaltyRewardEntity.forEachRemaining(loyaltyRewards::add);
		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
		return loyaltyRewards;
	}

	/**
	 * Applies a partial update to an unarchived reward: a field changes only when the request
	 * carries a value for it. The rule-mapping check and the type validation both run before any
	 * field is copied.
	 */
	public LoyaltyRewardDO update(LoyaltyRewardDO loyaltyRewardDO, String softDelete) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Entered");
		commonProcess.getCollection(loyaltyRewardDO.getCollectionId());
		Optional<Reward> result = loyaltyRewardRepository.findByIdAndArchive(new RewardId(loyaltyRewardDO.getIdentifier(),
				loyaltyRewardDO.getCollectionId()), Archive.UNARCHIVED);
		if (!result.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID, "Exception");
			throw new LoyaltyRewardNotFoundException(loyaltyRewardDO.getIdentifier());
		}
		Reward loyaltyReward = result.get();
		LoyaltyEventRewardtUtil.checkidMappedWithRule(loyaltyRewardDO, loyaltyReward, ruleRepository);
		validateTypeForPatchUpdate(loyaltyRewardDO, loyaltyReward);
		// An empty symbol counts as absent, so a symbol can never be cleared through this method.
		if(loyaltyRewardDO.getSymbol()!=null && !loyaltyRewardDO.getSymbol().isEmpty()) {
			loyaltyReward.setSymbol(loyaltyRewardDO.getSymbol());
		}
		if(loyaltyRewardDO.getStatus()!=null) {
			loyaltyReward.setStatus(loyaltyRewardDO.getStatus());
			}
		// softDelete must not be null. Only the exact lowercase string "softdelete" archives the
		// reward; any other value leaves the archive state as it was.
		if(softDelete.equals("softdelete")){
			loyaltyReward.setArchive(Archive.ARCHIVED);
		}
		if(loyaltyRewardDO.getTransactionInfo()!=null) {
			loyaltyReward.setTransactionInfo(loyaltyRewardDO.getTransactionInfo());
		}
		if(loyaltyRewardDO.getBlockRedemption()!=null) {
			loyaltyReward.setBlockRedemption(loyaltyRewardDO.getBlockRedemption());
		}
		if(loyaltyRewardDO.getBlockEarning()!=null) {
			loyaltyReward.setBlockEarning(loyaltyRewardDO.getBlockEarning());
		}
		if(loyaltyRewardDO.getRewardApprovalRequired()!=null) {
			loyaltyReward.setRewardApprovalRequired(loyaltyRewardDO.getRewardApprovalRequired());
		}
		// updatedBy is always overwritten with the caller's id, even when no other field changed,
		// and createdBy is kept.
		long userId= getAuthUserId(loyaltyRewardDO);
		loyaltyReward.setUpdatedBy(userId);
		if(loyaltyRewardDO.getIsManuallyAdded()!=null) {
			loyaltyReward.setManuallyAdded(loyaltyRewardDO.getIsManuallyAdded());
		}
		loyaltyReward.setUpdatedOn(java.time.LocalDateTime.now());
		loyaltyReward = loyaltyRewardRepository.updateReward(loyaltyReward);
		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");
		return loyaltyRewardFactory.createDOFromEntity(loyaltyReward);
	}

	
	/**
	 * Changes the stored type only when a non-empty new type is given that differs from the
	 * current one ignoring case, and no other reward in the collection already has it. For
	 * example, stored "Points" with requested "points" makes no change and skips the lookup.
	 */
	private void validateTypeForPatchUpdate(LoyaltyRewardDO loyaltyRewardDO, Reward loyaltyReward) {
		LOGGER.debug("### {} {} ###", "validateTypeForPatchUpdate", "Entered");
		if (loyaltyRewardDO.getType() != null && !loyaltyRewardDO.getType().isEmpty() && !loyaltyReward.getType().equalsIgnoreCase(loyaltyRewardDO.getType())) {
			if (loyaltyRewardRepository.findByIdCollectionIdAndType(loyaltyRewardDO.getCollectionId(), loyaltyRewardDO.getType()).isPresent()) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
				throw new LoyaltyRewardAlreadyExistsException(loyaltyRewardDO.getType());
			}
			loyaltyReward.setType(loyaltyRewardDO.getType());	
		}
		LOGGER.debug("### {} {} ###", "validateTypeForPatchUpdate", "Exit");
	}


	/**
	 * Returns the raw entity with no collection call and no archive filter, so callers see
	 * archived rewards too.
	 */
	public Optional<Reward> getLoyaltyReward(long collectionId, String rewardType) {
		LOGGER.debug("### {} {} ###", "getLoyaltyReward", "Entered");
		return loyaltyRewardRepository.findByIdCollectionIdAndType(collectionId, rewardType);
	}
	/**
	 * Same lookup as getLoyaltyReward, narrowed further by the manually-added flag.
	 */
	public Optional<Reward> getLoyaltyRewardByManuallyAdded(long collectionId, String rewardType,boolean isManuallyAdded) {
		LOGGER.debug("### {} {} ###", "getLoyaltyReward", "Entered");
		return loyaltyRewardRepository.findByIdCollectionIdAndTypeAndIsManuallyAdded(collectionId, rewardType,isManuallyAdded);
	}


	public List<Reward> getRewards(long collectionId) {
		LOGGER.debug("### {} {} ###", "getRewards", "Entered");
		return LoyaltyEventRewardtUtil.getRewardsExtracted(collectionId, loyaltyRewardRepository);
	}

	
	public long getLoyaltyRewardsByTypes(long collectionId, Set<String> rewardTypes) {
		LOGGER.debug("### {} {} ###", "getLoyaltyRewardsByTypes", "Entered");
		return LoyaltyEventRewardtUtil.getLoyaltyRewardsByTypesExtracted(collectionId, rewardTypes, loyaltyRewardRepository);
	}
	
	/**
	 * A non-zero admin user id takes priority; otherwise the userId string is parsed, so a null or
	 * non-numeric value throws NumberFormatException. For example, admin id 0 and userId "42" give
	 * 42.
	 */
	public static long getAuthUserId(LoyaltyRewardDO loyaltyRewardDO) {
		LOGGER.debug("### {} {} ###", "getAuthUserId", "Entered");
		long userId;
		if (loyaltyRewardDO.getAdminUserId() != 0) {
			userId = loyaltyRewardDO.getAdminUserId();
		} else {
			userId = Long.parseLong(loyaltyRewardDO.getUserId());
		}
		LOGGER.debug("### {} {} ###", "getAuthUserId", "Exit");
		return userId;
	}
}
