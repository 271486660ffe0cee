/*
 * Looks up RuleProperty documents in MongoDB by name within one collection id and returns every
 * match as a list.
 */
package com.renvazo.loyalty.rules.repository;

import com.renvazo.core.rules.admin.settings.model.RuleProperty;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface RulePropertyRepository extends MongoRepository<RuleProperty, String> {

	List<RuleProperty> findByNameAndCollectionId(String name, long collectionId);

}
