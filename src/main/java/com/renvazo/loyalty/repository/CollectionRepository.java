/*
 * Mongo repository for Collection keyed by Long, caching id-based lookups in
 * Loyalty_Collection_Cache. Cache keys start with COL-ID_ plus the collection id, followed by the
 * method name and its arguments. updateCollection saves the entity and evicts both id-based keys,
 * so the next read reloads it.
 */
package com.renvazo.loyalty.repository;

import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.QCollection;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

@CacheConfig(cacheNames="Loyalty_Collection_Cache")
public interface CollectionRepository extends MongoRepository<Collection,Long>,QuerydslPredicateExecutor<Collection>
{
    /**
     * Matches the name case-insensitively through QueryDSL; the result is not cached, so it needs
     * no eviction on update.
     */
    default Optional<Collection> findByBusinessIdAndName(long businessId,String name)
    {
        QCollection root=QCollection.collection;
        return findOne(root.businessId.eq(businessId).and(root.name.equalsIgnoreCase(name)));
    }
    
    /**
     * Key example: id 5 gives COL-ID_5*findById_5.
     */
    @Override
    @Cacheable(key="'COL-ID_'+#p0+'*findById_'+#p0",unless="#result==null")
    Optional<Collection> findById(Long id);
    
    /**
     * Derived substring match ignoring case; not cached.
     */
    Optional<Collection> findByBusinessIdAndNameContainingIgnoreCase(long businessId,String name);
    
    /**
     * Key example: id 5 and businessId 9 give COL-ID_5*findByIdAndBusinessId_5_9.
     */
    @Cacheable(key="'COL-ID_'+#p0+'*findByIdAndBusinessId_'+#p0+'_'+#p1",unless="#result==null")
    Optional<Collection> findByIdAndBusinessId(long id,long businessId);
    
    /**
     * These eviction keys must match the formats on findById and findByIdAndBusinessId exactly;
     * changing either key format without changing it here leaves stale entries after a save.
     */
    @Caching(evict={
            @CacheEvict(key="'COL-ID_'+#collection.id+'*findById_'+#collection.id",condition="#collection!=null"),
            @CacheEvict(key="'COL-ID_'+#collection.id+'*findByIdAndBusinessId_'+#collection.id+'_'+#collection.businessId",condition="#collection!=null"),})
    default Collection updateCollection(Collection collection)
    {
        return save(collection);
    }
}
