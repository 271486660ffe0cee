/*
 * Guards updates to loyalty events and rewards that rules already reference, and builds Querydsl
 * queries over one collection's rewards. An event update is checked only when a rule in the
 * collection names the stored event, and then every stored property must reappear, by equals,
 * among the incoming properties. A reward type change is refused while a rule in the collection
 * has an action of the stored type. The two query helpers list active rewards and count unarchived
 * rewards of given types.
 */
package com.renvazo.loyalty.util;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.LoyaltyEventResponseCode;
import com.renvazo.loyalty.constant.LoyaltyRewardResponseCode;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.domain.LoyaltyEventPropertyDO;
import com.renvazo.loyalty.model.domain.LoyaltyRewardDO;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.entity.QReward;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.Rule;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.model.field.LoyaltyStatus;
import com.renvazo.loyalty.repository.LoyaltyRewardRepository;
import com.renvazo.loyalty.repository.RuleRepository;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.PageRequest;

/* Utility class for some common functionalities
*
*/

public final class LoyaltyEventRewardtUtil {
    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyEventRewardtUtil.class);

    /**
     * Default Constructor.
     */
    private LoyaltyEventRewardtUtil() {
        LOGGER.debug("### {} {} ###", "LoyaltyEventUtil", "Exception");
        /*
         * To avoid bypassing initialization, thrown illegal state exception if
         * initialization by any means like reflection.
         */
        throw new IllegalStateException("LoyaltyEventUtil class");
    }


      
    /**
     * Throws the event-property rule error unless the incoming event keeps all stored properties,
     * though extra new ones are allowed. Example: stored {a, b} and given {a, b, c} pass the size
     * check (3 ≥ 2) and give a count of 2, which equals the two stored properties.
     */
    public static void validatePropertyForPut(LoyaltyEvent loyaltyEventFromDB, LoyaltyEventDO loyaltyEventDO,
            LoyaltyEventFactory loyaltyEventFactory) {
    	// Converting the stored entity to the same domain type lets properties be compared with
    	// LoyaltyEventPropertyDO.equals.
    	LoyaltyEventDO propFromDB = loyaltyEventFactory.fromEntity(loyaltyEventFromDB);
    	
    	// A list shorter than the stored one cannot contain all of it, so it is rejected early.
    	if (loyaltyEventDO.getEventProperties().size() < propFromDB.getEventProperties().size()) {
            throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_PROP_RULE.getCode());
        }
    	
    	int count=0;
    	
    	count =checkIsGivenPropCountWithExisting(loyaltyEventDO, propFromDB, count);
    	
    	 if (count != loyaltyEventFromDB.getEventProperty().size()) {
             throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_PROP_RULE.getCode());
         }
    
    }

	private static int checkIsGivenPropCountWithExisting(LoyaltyEventDO loyaltyEventDO, LoyaltyEventDO propFromDB,
			int count) {
		// Each equal stored/given pair adds one, so a stored property equal to two given entries
		// adds two to the total.
		for (LoyaltyEventPropertyDO prop : propFromDB.getEventProperties()) {
    	   
    	    
            for (LoyaltyEventPropertyDO propGiven : loyaltyEventDO.getEventProperties()) {
            	
                if (propGiven.equals(prop)) {
                    count++;
                }
            }

        }
		return count;
	}

	
	 /**
	  * Blocks a change of reward type while a rule in the reward's collection has an action of the
	  * stored type. Only existence matters, so the query fetches at most one rule. A null incoming
	  * type passes, and the comparison ignores case, so "Points" to "POINTS" also passes.
	  */
	 public static void checkidMappedWithRule(LoyaltyRewardDO loyaltyRewardDO, Reward loyaltyReward, RuleRepository ruleRepository) {
	        List<Rule> ruleFromDB = ruleRepository.findByIdCollectionIdAndActionsRewardType(
	                loyaltyReward.getId().getCollectionId(), loyaltyReward.getType(), PageRequest.of(0, 1));

	        if (!ruleFromDB.isEmpty() && loyaltyRewardDO.getType()!=null&&!loyaltyReward.getType().equalsIgnoreCase(loyaltyRewardDO.getType())) {
	            throw new ValidateException(LoyaltyRewardResponseCode.ERROR_LOYALTYREWARD_NAME_CANNOTBEUPDATE_RULE.getCode());
	        }

	    }

	
	 /**
	  * The property check runs only when a rule in the incoming collection names the stored event,
	  * fetched as a single-row page. Events that no rule uses can be updated freely.
	  */
	 public static void checkIfEventMappedWithRule(LoyaltyEventDO loyaltyEventDO, LoyaltyEvent loyaltyEventFromDB, RuleRepository ruleRepository, LoyaltyEventFactory loyaltyEventFactory) {
	        List<Rule> rule = ruleRepository.findByIdCollectionIdAndEvent(loyaltyEventDO.getCollectionId(), loyaltyEventFromDB.getName(), PageRequest.of(0, 1));

	        if (!rule.isEmpty()) {
	        	validatePropertyForPut(loyaltyEventFromDB,loyaltyEventDO,loyaltyEventFactory);
	        }

	    }

	 /**
	  * Drains the repository result for ACTIVE rewards of the collection into a list.
	  */
	 public static List<Reward> getRewardsExtracted(long collectionId, LoyaltyRewardRepository loyaltyRewardRepository) {
	        QReward root = QReward.rewards;
	        return LoyaltyUtil.getListFromIterator(loyaltyRewardRepository
	                .findAll(root.id.collectionId.eq(collectionId).and(root.status.eq(LoyaltyStatus.ACTIVE))).iterator());
	    }
	 
	 /**
	  * Counts unarchived rewards of the listed types with one count query, without loading them.
	  */
	 public static long getLoyaltyRewardsByTypesExtracted(long collectionId, Set<String> rewardTypes, LoyaltyRewardRepository loyaltyRewardRepository) {

	        QReward root = QReward.rewards;
	        BooleanExpression predicate = root.id.collectionId.eq(collectionId).and(root.type.in(rewardTypes)).and(root.archive.eq(Archive.UNARCHIVED));
	        return loyaltyRewardRepository.count(predicate);

	    }
}
