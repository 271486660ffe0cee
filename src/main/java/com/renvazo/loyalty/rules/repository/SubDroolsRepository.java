/*
 * Stores SubDrools documents in MongoDB. Each id holds an identifier, a collection id and a group
 * id, so a query can target one entry or every entry under a group.
 */
package com.renvazo.loyalty.rules.repository;

import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.loyalty.model.entity.SubDrools;

import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.repository.MongoRepository;

public interface SubDroolsRepository extends MongoRepository<SubDrools, String> {

	SubDrools findByIdIdentifierAndIdCollectionId(String identifier, long collectionId);

	List<SubDrools> findAllByIdCollectionIdAndIdGroupId(long collectionId, String groupId);

	void deleteByIdIdentifierAndIdCollectionId(String droolsIdentifier, long collectionId);

	/**
	 * Removes every SubDrools in the given collection whose group id matches.
	 */
	void deleteByIdCollectionIdAndIdGroupId(long collectionId, String groupDroolsIdentifier);

	List<SubDrools> findAllByIdCollectionIdAndIdIdentifierIn(long collectionId, List<String> droolsIdentifiers);

	List<SubDrools> findAllByIdCollectionIdAndIdGroupIdIn(long collectionId, List<String> groupDroolsIdentifiers);

	void deleteAllByIdCollectionIdAndIdGroupIdIn(long collectionId, List<String> groupDroolsIdentifiers);

	void deleteAllByIdCollectionIdAndIdIdentifierIn(long collectionId, List<String> droolsIdentifiers);

	/**
	 * Returns only entries in the given group that have the given status and an end date strictly
	 * after minEndDate, ordered by the Sort.
	 */
	List<SubDrools> findAllByIdCollectionIdAndIdGroupIdAndStatusAndEndDateGreaterThan(long collectionId,
			String groupIdentifier, Status status, long minEndDate, Sort sort);

}
