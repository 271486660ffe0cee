package com.renvazo.loyalty.repository;

import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.loyalty.model.RuleId;
import com.renvazo.loyalty.model.entity.Rule;
import com.renvazo.loyalty.model.field.Archive;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.BulkOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.util.Pair;

/**
 * Not cached, so every call reads the database directly.
 */
public interface RuleRepository extends MongoRepository<Rule,RuleId>,QuerydslPredicateExecutor<Rule>
{
    
    /**
     * @param ruleId
     * @param archive
     */
    Optional<Rule> findByIdAndArchive(RuleId ruleId,Archive archive);
    
    /**
     * @param ruleSetId
     * @param collectionId
     * @param archive
     * @param status
     */
    List<Rule> findByIdRuleSetIdAndIdCollectionIdAndArchiveAndStatus(String ruleSetId,long collectionId,Archive archive,Status status);
    
    /**
     * @param collectionId
     * @param eventName
     * @param pageable
     */
    List<Rule> findByIdCollectionIdAndEvent(long collectionId,String eventName,Pageable pageable);
    
    /**
     * @param collectionId
     * @param rewardType
     * @param pageable
     */
    List<Rule> findByIdCollectionIdAndActionsRewardType(long collectionId,String rewardType,Pageable pageable);
    
    /**
     * @param ruleSetId
     * @param collectionId
     */
    void deleteByIdRuleSetIdAndIdCollectionId(String ruleSetId,long collectionId);
    
    /**
     * @param ruleSetId
     * @param collectionId
     * @param archive
     */
    List<Rule> findByIdRuleSetIdAndIdCollectionIdAndArchive(String ruleSetId,long collectionId,Archive archive);
    
    /**
     * Save list of Rule objects either creates a new one or updates all of the rules
     * @param updates
     * @param mongo
     * @return number of inserted rules reported by the bulk write
     */
    default int save(List<Pair<Query,Update>> updates,MongoTemplate mongo)
    {
        // UNORDERED lets the server apply the writes in any order and continue past a failed one,
        // so no pair may depend on another's result.
        BulkOperations operatios=mongo.bulkOps(BulkOperations.BulkMode.UNORDERED,Rule.class);
        // For each pair, the update is applied to a document its query matches, or a new document
        // is inserted when none match.
        return operatios.upsert(updates).execute().getUpserts().size();
    }
    
    /**
     * @param collectionId
     * @param ruleSetId
     * @param archive
     * @param endTime
     */
    List<Rule> findByIdCollectionIdAndIdRuleSetIdAndArchiveAndEndTimeGreaterThan(long collectionId,String ruleSetId,Archive archive,
            LocalDateTime endTime);
}
