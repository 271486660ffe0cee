/*
 * Lists every collection attribute. It loads all CollectionAttributeDO records through
 * CollectionAttributeProcess and converts each one to an exchange CollectionAttribute with the
 * factory.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.CollectionAttributesFactory;
import com.renvazo.loyalty.model.domain.CollectionAttributeDO;
import com.renvazo.loyalty.model.exchange.CollectionAttribute;
import com.renvazo.loyalty.model.exchange.request.CollectionAttributeRequestInternal;
import com.renvazo.loyalty.process.CollectionAttributeProcess;
import com.renvazo.loyalty.service.FindAllCollectionAttributesService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Class FindAllCollectionAttributesServiceImpl implements
 * FindAllCollectionAttributesService interface
 *
 */
@Service
public class FindAllCollectionAttributesServiceImpl implements FindAllCollectionAttributesService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionAttributesServiceImpl.class);

	@Autowired
	private CollectionAttributeProcess collectionAttributeProcess;

	@Autowired
	private CollectionAttributesFactory collectionattributesfactory;

	@Override
	public List<CollectionAttribute> process(CollectionAttributeRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// findAll takes no arguments, so the result is the same whatever the request contains.
		List<CollectionAttributeDO> collectionAttrDOList = collectionAttributeProcess.findAll();
		// If findAll yields an empty list, this list stays empty and is returned as a non-null
		// empty list.
		List<CollectionAttribute> collectionAttributesList = new ArrayList<>();
		// Converts the records one by one, keeping the order findAll returned; three records give
		// three attributes in the same positions.
		for (CollectionAttributeDO collectionAttributeDO : collectionAttrDOList) {
			CollectionAttribute collectionAttribute = collectionattributesfactory
					.createCollectionAttributeDTO(collectionAttributeDO);
			collectionAttributesList.add(collectionAttribute);
		}
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return collectionAttributesList;

	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// No validator needed for this service
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		// Returns a new empty list on each call.
		return new ArrayList<ValidatorComponent>();
	}
}
