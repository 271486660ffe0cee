/*
 * Reads and replaces the property list stored inside a collection. findAll loads a collection by
 * id alone and converts each stored property, filling name and nullable from its attribute record
 * when that record exists. updateAll converts the request properties, validates their locales, and
 * loads the collection by id and business id. It then swaps in the new list with update stamps and
 * saves the collection through updateCollection.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.loyalty.exception.CollectionNotFoundException;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.CollectionProperty;
import com.renvazo.loyalty.model.entity.CollectionPropertyAttribute;
import com.renvazo.loyalty.repository.CollectionAttributeRepository;
import com.renvazo.loyalty.repository.CollectionRepository;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * loyalty process functions for collection property module from controller
 * 
 * @catagory API
 * @packageName com.renvazo.loyalty.process
 * @className CollectionPropertyProcess.java
 */
@Component
public class CollectionPropertyProcess {

	private static final String CONST_METHOD_UPDATE_ALL = "updateAll";
	private static final String CONST_METHOD_FIND_ALL = "findAll";
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyProcess.class);
	@Autowired
	private CollectionRepository collectionRepository;

	@Autowired
	private CollectionAttributeRepository collectionAttributeRepository;

	@Autowired
	private AuthTokenHandler authTokenHandler;

	/**
	 * 
	 * Function to return all collection property details
	 * 
	 * @fun findAll
	 * @param propertiesDO
	 * @return List<CollectionPropertyDO> collection properties details
	 * @throws CollectionNotFoundException
	 */
	public List<CollectionPropertyDO> findAll(CollectionPropertyDO propertiesDO) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
	
		// Only the collection id is used, so any business's collection can be read here.
		long collectionId = propertiesDO.getCollectionId();

		Optional<Collection> collectionOpp = collectionRepository.findById(collectionId);
		if (!collectionOpp.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
			throw new CollectionNotFoundException(String.valueOf(collectionId));
		}
		Collection collection = collectionOpp.get();

		List<CollectionProperty> collectionPropertiesEntity = null;

		// The property list must be non-null for the loop; an empty list gives an empty result.
		collectionPropertiesEntity = collection.getProperties();

		List<CollectionPropertyDO> collectionPropertiesDO = new ArrayList<>();
		// This instance is only used to call fromEntity for each stored property.
		CollectionPropertyDO collectionPropertiesDOTemp = new CollectionPropertyDO();

		for (CollectionProperty collectionProperty : collectionPropertiesEntity) {

			CollectionPropertyDO collectionProp = collectionPropertiesDOTemp.fromEntity(collectionProperty);
			Optional<CollectionPropertyAttribute> collectionPropAttr = collectionAttributeRepository
					.findById(collectionProperty.getAttributeId());
			// A property with no attribute record is still returned, without the name and nullable
			// values from that record.
			if (collectionPropAttr.isPresent()) {
				collectionProp.setName(collectionPropAttr.get().getName());
				collectionProp.setNullable(collectionPropAttr.get().isNullable());
			}
			collectionPropertiesDO.add(collectionProp);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
		return collectionPropertiesDO;
	}

	/**
	 * 
	 * Function To update all collection with collection properties details
	 * 
	 * @fun updateAll
	 * @param List<CollectionPropertyDO> properties
	 * @param long collectionId
	 * @param long businessId
	 * @return List<CollectionPropertyDO> collection properties details
	 * @throws CollectionNotFoundException
	 */
	public List<CollectionPropertyDO> updateAll(List<CollectionPropertyDO> properties, long collectionId,
			long businessId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_ALL, "Entered");
		List<CollectionPropertyDO> toRet = new ArrayList<>();
		List<CollectionProperty> collectionProeperties = new ArrayList<>();

		// Each request property goes to an entity and back to a property object, then gets the
		// caller's name copied on. That object goes into the returned list and is converted again
		// for storage. The conversion runs before validation and lookup, so a later exception
		// discards this work.
		for (CollectionPropertyDO temp : properties) {
			CollectionProperty collectionProperty = temp.toEntity();
			CollectionPropertyDO toAdd = temp.fromEntity(collectionProperty);
			toAdd.setName(temp.getName());
			toRet.add(toAdd);
			collectionProeperties.add(toAdd.toEntity());
		}
		// An invalid locale throws here, before the collection is loaded or saved.
		CommonProcess.validateLocale(properties);
		Optional<Collection> collectionOpp = collectionRepository.findByIdAndBusinessId(collectionId, businessId);
		if (!collectionOpp.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_ALL, "Exception");
			throw new CollectionNotFoundException(String.valueOf(collectionId));
		}
		Collection collection = collectionOpp.get();

		// The stored collection keeps its audit fields. The property list is replaced entirely by
		// the converted request list, and the update is stamped.
		collection.setProperties(collectionProeperties);
		collection.setUpdatedOn(LocalDateTime.now());
		collection.setUpdatedBy(authTokenHandler.getUserId());

		// The saved collection returned by updateCollection is not used; the response is the list
		// built from the request.
		collectionRepository.updateCollection(collection);
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_ALL, "Exit");
		return toRet;
	}

}
