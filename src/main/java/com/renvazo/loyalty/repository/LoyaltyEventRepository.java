package com.renvazo.loyalty.repository;

import com.renvazo.loyalty.model.entity.EventId;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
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
 * @see org.springframework.data.mongodb.repository.MongoRepository
 * @see org.springframework.data.querydsl.QuerydslPredicateExecutor
 */
@CacheConfig(cacheNames="cache_loyalty_services")
public interface LoyaltyEventRepository extends MongoRepository<LoyaltyEvent,EventId>,QuerydslPredicateExecutor<LoyaltyEvent>
{
    
    /**
     * @param eventId
     * @return LoyaltyEvent object by event id and store it to cache memory.
     */
    @Cacheable(key="'COL-ID_'+#eventId.collectionId+'*findById_'+#eventId.collectionId+'_'+#eventId.identifier",unless="#result==null")
    default Optional<LoyaltyEvent> findByEventId(EventId eventId)
    {
        // With collectionId 4 and identifier "e1" the key is 'COL-ID_4*findById_4_e1'. Empty
        // results are not cached.
        return findById(eventId);
    }
    
    /**
     * @param eventId
     * @param archive
     * @return LoyaltyEvent object by event id and archive value and store it to cache memory.
     */
    @Cacheable(key="'COL-ID_'+#p0.collectionId+'*findByEventIdAndArchive_'+#p0.collectionId+'_'+#p0.identifier",unless="#result==null")
    Optional<LoyaltyEvent> findByEventIdAndArchive(EventId eventId,Archive archive);
    
    /**
     * Delete Event object by event id and evict the data from cache.
     * @param eventId
     */
    @Caching(evict={
            @CacheEvict(key="'COL-ID_'+#p0.collectionId+'*findById_'+#p0.collectionId+'_'+#p0.identifier",condition="#eventId!=null"),
            @CacheEvict(key="'COL-ID_'+#p0.collectionId+'*findByEventIdAndArchive_'+#p0.collectionId+'_'+#eventId.identifier",condition="#p0!=null")})
    default void deleteByEventId(EventId eventId)
    {
        // Clears both cached lookups for the event once the delete returns. If the delete throws,
        // nothing is evicted.
        deleteById(eventId);
    }
    
    /**
     * @param collectionId
     * @param name
     * @param collation
     * @return Optional of event object by collectionId and event name.
     */
    Optional<LoyaltyEvent> findByEventIdCollectionIdAndName(long collectionId,String name,Collation collation);
    
    /**
     * @param collectionId
     * @param name
     * @return Optional of event object by collectionId and event name.
     */
    Optional<LoyaltyEvent> findByEventIdCollectionIdAndName(long collectionId,String name);
    
    /**
     * @param loyaltyEvent
     * @return LoyaltyEvent object after update and evict the data from cache
     */
    @Caching(evict={
            @CacheEvict(key="'COL-ID_'+#loyaltyEvent.eventId.collectionId+'*findById_'+#loyaltyEvent.eventId.collectionId+'_'+#loyaltyEvent.eventId.identifier",condition="#loyaltyEvent!=null"),
            @CacheEvict(key="'COL-ID_'+#loyaltyEvent.eventId.collectionId+'*findByEventIdAndArchive_'+#loyaltyEvent.eventId.collectionId+'_'+#loyaltyEvent.eventId.identifier",condition="#loyaltyEvent!=null")})
    default LoyaltyEvent updateEvent(LoyaltyEvent loyaltyEvent)
    {
        // Evicts instead of putting, so the next findByEventId or findByEventIdAndArchive reads
        // the saved event from the database.
        return save(loyaltyEvent);
    }
    
}
