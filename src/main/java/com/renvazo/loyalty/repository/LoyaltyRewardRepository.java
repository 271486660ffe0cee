package com.renvazo.loyalty.repository;

import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.RewardId;
import com.renvazo.loyalty.model.field.Archive;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.mongodb.core.query.Collation;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * Keys follow 'COL-ID_' + collectionId + '*' + method + '_' + collectionId + '_' + identifier. The
 * evictions below must build the same strings.
 */
@CacheConfig(cacheNames="cache_loyalty_services")
public interface LoyaltyRewardRepository extends MongoRepository<Reward,RewardId>,QuerydslPredicateExecutor<Reward>
{
    /**
     * @param rewardId
     * @return Reward object by reward id and store it to cache memory.
     */
    @Cacheable(key="'COL-ID_'+#rewardId.collectionId+'*findById_'+#rewardId.collectionId+'_'+#rewardId.identifier",unless="#result==null")
    default Optional<Reward> findByRewardId(RewardId rewardId)
    {
        // With collectionId 2 and identifier "pts" the key is 'COL-ID_2*findById_2_pts'.
        return findById(rewardId);
    }
    
    /**
     * @param rewardId
     * @param archive
     * @return Reward object by reward id and archive and store it to cache memory.
     */
    @Cacheable(key="'COL-ID_'+#p0.collectionId+'*findByIdAndArchive_'+#p0.collectionId+'_'+#p0.identifier",unless="#result==null")
    Optional<Reward> findByIdAndArchive(RewardId rewardId,Archive archive);
    
    /**
     * @param rewardId
     */
    @Caching(evict={
            @CacheEvict(key="'COL-ID_'+#p0.collectionId+'*findById_'+#p0.collectionId+'_'+#p0.identifier",condition="#rewardId!=null"),
            @CacheEvict(key="'COL-ID_'+#p0.collectionId+'*findByIdAndArchive_'+#p0.collectionId+'_'+#p0.identifier",condition="#p0!=null")})
    default void deleteByRewardId(RewardId rewardId)
    {
        // Clears the findById and findByIdAndArchive entries after the delete returns. If the
        // delete throws, they stay cached.
        deleteById(rewardId);
    }
    
    /**
     * @param collectionId
     * @param type
     * @param collation
     * @return Optional of reward object by collection id and type.
     */
    Optional<Reward> findByIdCollectionIdAndType(long collectionId,String type,Collation collation);
    
    /**
     * @param collectionId
     * @param type
     * @return Optional of reward object by collection id and type.
     */
    Optional<Reward> findByIdCollectionIdAndType(long collectionId,String type);
    
    /**
     * @param collectionId
     * @param type
     * @param isManuallyAdded
     * @return Optional of reward object by collection id and type and isManuallyAdded.
     */
    Optional<Reward> findByIdCollectionIdAndTypeAndIsManuallyAdded(long collectionId,String type,boolean isManuallyAdded);
    
    /**
     * @param reward
     * @return Reward object after update and evict the reward data from cache memory.
     */
    @Caching(evict={
            @CacheEvict(key="'COL-ID_'+#reward.id.collectionId+'*findById_'+#reward.id.collectionId+'_'+#reward.id.identifier",condition="#reward!=null"),
            @CacheEvict(key="'COL-ID_'+#reward.id.collectionId+'*findByIdAndArchive_'+#reward.id.collectionId+'_'+#reward.id.identifier",condition="#reward!=null")})
    default Reward updateReward(Reward reward)
    {
        // Evicts rather than puts, so both lookups reload the saved reward next time. The eviction
        // is skipped if save throws.
        return save(reward);
    }
}
