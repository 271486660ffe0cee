/*
 * Reads collection attributes from the repository and, for a named attribute, fills in the value a
 * given collection sets for it. findByName checks that the collection id exists, finds the
 * attribute by name, reloads the collection by id and business id, then copies the matching
 * property value onto a domain object built from the attribute. findAll converts every attribute
 * to a domain object. A missing collection or attribute raises an exception instead of returning
 * an empty result.
 */
package com.renvazo.loyalty.process;

import com.renvazo.loyalty.exception.CollectionAttributeNotFoundException;
import com.renvazo.loyalty.exception.CollectionNotFoundException;
import com.renvazo.loyalty.model.domain.CollectionAttributeDO;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.CollectionProperty;
import com.renvazo.loyalty.model.entity.CollectionPropertyAttribute;
import com.renvazo.loyalty.repository.CollectionAttributeRepository;
import com.renvazo.loyalty.repository.CollectionRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CollectionAttributeProcess {
	
	private static final String CONST_METHOD_FIND_BY_NAME = "findByName";
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeProcess.class);

	@Autowired
	private CollectionAttributeRepository collectionAttributeRepository;

	@Autowired
	private CollectionRepository collectionRepository;

	public CollectionPropertyDO findByName(CollectionPropertyDO collectionPropertiesDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME , "Entered");
		
		// This first check uses only the collection id, so an unknown id fails with
		// CollectionNotFoundException before the attribute lookup runs.
		validateCollectionIdExist(collectionPropertiesDO, collectionRepository.findById(Long.valueOf(collectionPropertiesDO.getCollectionId())).isPresent());
		Optional<CollectionPropertyAttribute> collectionAttributeOptional = collectionAttributeRepository
				.findByName(collectionPropertiesDO.getName());
		List<CollectionProperty> collectionPropertyList = null;
		if (collectionAttributeOptional.isPresent()) {

			// This lookup also matches the business id, so a collection that exists but belongs to
			// another business fails the same way.
			Optional<Collection> collectionOptional = collectionRepository.findByIdAndBusinessId(
					collectionPropertiesDO.getCollectionId(), collectionPropertiesDO.getBusinessId());

			validateCollectionIdExist(collectionPropertiesDO, collectionOptional.isPresent());
			Collection collection = collectionOptional.get();
			collectionPropertyList = collection.getProperties();
			// The object returned by fromAttributeEntity replaces the argument, so the value set
			// below lands on the object that is returned.
			collectionPropertiesDO = collectionPropertiesDO.fromAttributeEntity(collectionAttributeOptional.get());
			// Every property whose attribute id matches is copied. If several match, the last one
			// wins; if none match, the value stays as fromAttributeEntity left it.
			for (CollectionProperty collectionProperty : collectionPropertyList) {
				if (collectionProperty.getAttributeId().equals(collectionAttributeOptional.get().getId())) {
					collectionPropertiesDO.setValue(collectionProperty.getValue());
				}
			}
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME , "Exit");
			return collectionPropertiesDO;
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME , "Exception");
		// Reached only when no attribute has the requested name.
		throw new CollectionAttributeNotFoundException(collectionPropertiesDO.getName());
	}

	public List<CollectionAttributeDO> findAll() {
		LOGGER.debug("### {} {} ###", "findAll" , "Entered");
		
		Iterable<CollectionPropertyAttribute> collectionPropertyList = collectionAttributeRepository.findAllCollectionAttribute();

		List<CollectionPropertyAttribute> collectionPropertyAttributes = getAttrListFromIterator(
				collectionPropertyList.iterator());

		List<CollectionAttributeDO> collectionAttributes = new ArrayList<>();
		// Each attribute becomes one new domain object, added in iteration order.
		for (CollectionPropertyAttribute propAttr : collectionPropertyAttributes) {
			CollectionAttributeDO temp = new CollectionAttributeDO();
			collectionAttributes.add(temp.fromEntity(propAttr));
		}
		LOGGER.debug("### {} {} ###", "findAll" , "Exit");
		return collectionAttributes;

	}

	/**
	 * Shared guard for both existence checks; the exception message carries the collection id as a
	 * string.
	 */
	private static void validateCollectionIdExist(CollectionPropertyDO collectionPropertiesDO, boolean present) {
		if (!present) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_NAME , "Exception");
			throw new CollectionNotFoundException(String.valueOf(collectionPropertiesDO.getCollectionId()));
		}
	}

	public Iterable<CollectionPropertyAttribute> findAllCollectionAttribute() {
		LOGGER.debug("### {} {} ###", "findAllCollectionAttribute" , "Entered");
		// Both log lines are written before the repository call, so the Exit message appears even
		// if that call fails.
		LOGGER.debug("### {} {} ###", "findAllCollectionAttribute" , "Exit");
		return collectionAttributeRepository.findAllCollectionAttribute();
	}

	/**
	 * Drains the iterator into a new list; an empty iterator gives an empty list.
	 */
	private static ArrayList<CollectionPropertyAttribute> getAttrListFromIterator(
			Iterator<CollectionPropertyAttribute> it) {
		LOGGER.debug("### {} {} ###", "getAttrListFromIterator" , "Entered");
		ArrayList<CollectionPropertyAttribute> collectionAttrProperties = new ArrayList<>();
		it.forEachRemaining(collectionAttrProperties::add);
		LOGGER.debug("### {} {} ###", "getAttrListFromIterator" , "Exit");
		return collectionAttrProperties;
	}
}
