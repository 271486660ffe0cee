/*
 * Stores GroupDrools documents in MongoDB through Spring Data queries built from the method names.
 * Each "Id" segment in a name reads a field inside the document's compound id: the identifier or
 * the collection id.
 */
package com.renvazo.loyalty.rules.repository;

import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.loyalty.model.entity.GroupDrools;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.repository.MongoRepository;

public interface GroupDroolsRepository extends MongoRepository<GroupDrools, String> {

	/**
	 * Returns null when no document matches this identifier in this collection.
	 */
	GroupDrools findByIdIdentifierAndIdCollectionId(String droolsIdentifier, long collectionId);

	/**
	 * EndDateGreaterThan is a strict comparison, so an entry whose end date equals minEndDate is
	 * left out. The Sort sets the order of the results.
	 */
	List<GroupDrools> findAllByIdCollectionIdAndStatusAndEndDateGreaterThan(long collectionId, Status status,
			long minEndDate, Sort sort);

	/**
	 * Runs the same filter as the Sort overload above, but returns one page chosen by the
	 * Pageable.
	 */
	Page<GroupDrools> findAllByIdCollectionIdAndStatusAndEndDateGreaterThan(long collectionId, Status status,
			long endDate, Pageable pageable);

	void deleteByIdIdentifierAndIdCollectionId(String droolsIdentifier, long collectionId);

	List<GroupDrools> findAllByIdCollectionIdAndIdIdentifierIn(long collectionId, List<String> droolsIdentifiers);

	void deleteAllByIdCollectionIdAndIdIdentifierIn(long collectionId, List<String> droolsIdentifiers);
}
