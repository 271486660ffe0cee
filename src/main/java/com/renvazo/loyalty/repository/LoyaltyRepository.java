package com.renvazo.loyalty.repository;

import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

/**
 * @see org.springframework.data.mongodb.repository.MongoRepository
 * @see org.springframework.data.querydsl.QuerydslPredicateExecutor
 */
@CacheConfig(cacheNames="cache_loyalty_services")
public interface LoyaltyRepository extends MongoRepository<Loyalty,LoyaltyId>,QuerydslPredicateExecutor<Loyalty>
{
    /**
     * @param loyaltyId
     * @return Loyalty object by loyaltyId and store it to cache memory
     */
    @Cacheable(key="'COL-ID_'+#loyaltyId.collectionId+'*loyalty_'+#loyaltyId.collectionId+'_'+#loyaltyId.userId",unless="#result==null")
    default Optional<Loyalty> findByLoyaltyId(LoyaltyId loyaltyId)
    {
        // Uses the same key format that updateLoyalty writes; collectionId 5 and userId "u1" give
        // 'COL-ID_5*loyalty_5_u1'.
        return findById(loyaltyId);
    }
    
    /**
     * @param loyalty
     * @return Loyalty object after update and store it to cache memory
     */
    @CachePut(key="'COL-ID_'+#loyalty.loyaltyId.collectionId+'*loyalty_'+#loyalty.loyaltyId.collectionId+'_'+#loyalty.loyaltyId.userId")
    default Loyalty updateLoyalty(Loyalty loyalty)
    {
        // CachePut stores the saved wallet under the read key, so later findByLoyaltyId calls
        // return it without a database read.
        return save(loyalty);
    }
}
