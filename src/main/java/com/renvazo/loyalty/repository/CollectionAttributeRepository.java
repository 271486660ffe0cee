/*
 * Mongo repository for CollectionPropertyAttribute keyed by String, whose reads are cached in
 * Loyalty_Attribute_Cache. The findById and findByName lookups build their keys with the
 * defaultCacheKeyGenerator bean and do not cache null results. The full attribute list is cached
 * under one fixed key.
 */
package com.renvazo.loyalty.repository;

import com.renvazo.loyalty.model.entity.CollectionPropertyAttribute;

import java.util.List;
import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.stereotype.Service;

@Service
@CacheConfig(cacheNames="Loyalty_Attribute_Cache")
public interface CollectionAttributeRepository
        extends MongoRepository<CollectionPropertyAttribute,String>,QuerydslPredicateExecutor<CollectionPropertyAttribute>
{
    /**
     * @param id
     * @return Entity objects by attribute id
     */
    @Override
    @Cacheable(keyGenerator="defaultCacheKeyGenerator",unless="#result==null")
    Optional<CollectionPropertyAttribute> findById(String id);
    
    /**
     * @param name
     * @return Entity objects by name
     */
    @Cacheable(keyGenerator="defaultCacheKeyGenerator",unless="#result==null")
    Optional<CollectionPropertyAttribute> findByName(String name);
    
    /**
     * @return All entity objects and store them into cache memory.
     */
    @Cacheable(key="'getAllCollectionAttribute'",unless="#result==null")
    default List<CollectionPropertyAttribute> findAllCollectionAttribute()
    {
        // Returns every attribute document. The list is stored under the literal key
        // 'getAllCollectionAttribute', so later calls reuse it.
        return findAll();
    }
}
