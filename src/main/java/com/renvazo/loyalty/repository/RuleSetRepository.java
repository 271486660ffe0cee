/*
 * Mongo repository for rule sets under a composite id, with queries derived from method names and
 * Querydsl predicates.
 */
package com.renvazo.loyalty.repository;

import com.renvazo.loyalty.model.entity.RuleSet;
import com.renvazo.loyalty.model.entity.RuleSetId;
import com.renvazo.loyalty.model.field.Archive;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface RuleSetRepository extends MongoRepository<RuleSet, RuleSetId>, QuerydslPredicateExecutor<RuleSet> {

	public Optional<RuleSet> findByIdAndArchive(RuleSetId id, Archive archive);

	/**
	 * Matches an equal id.collectionId, an equal archive and an endTime strictly after date, so a
	 * set ending exactly at date is left out.
	 */
	public List<RuleSet> findByIdCollectionIdAndArchiveAndEndTimeGreaterThan(long collectionId, Archive archive, LocalDateTime date);
}
