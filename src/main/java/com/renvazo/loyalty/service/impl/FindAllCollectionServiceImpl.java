/*
 * Finds a page of collections matching a request. The request becomes a CollectionDO filter, and
 * CollectionProcess.findAll returns a PageableDO page. Each CollectionDO in that page is converted
 * to an exchange Collection, and the list and the page's paging info go into a
 * CollectionsAPIResponse.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.CollectionFactory;
import com.renvazo.loyalty.model.domain.CollectionDO;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.CollectionsAPIResponse;
import com.renvazo.loyalty.process.CollectionProcess;
import com.renvazo.loyalty.service.FindAllCollectionService;
import com.renvazo.loyalty.validator.service.FindAllCollectionValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindAllCollectionServiceImpl implements FindAllCollectionService {

	@Autowired
	private CollectionProcess collectionProcess;

	@Autowired
	private FindAllCollectionValidator validator;

	@Autowired
	private CollectionFactory collectionFactory;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionServiceImpl.class);
	/**
	 * find all collections with given input 
	 * @param request : CollectionRequestInternal
	 * @return : CollectionsAPIResponse
	 * @exception: NA
	 */
	@Override
	public CollectionsAPIResponse process(CollectionRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		CollectionDO collectionDO = collectionFactory.createCollectionDomain(request);
		PageableDO<CollectionDO> collectionsDO = collectionProcess.findAll(collectionDO);
		// Stays null unless the page has data, so an empty or null page gives a response whose
		// collections are null, not an empty list.
		ArrayList<Collection> collectionResponseList = null;
		CollectionsAPIResponse collectionsAPIResponse = new CollectionsAPIResponse();
		// The null check comes first so isEmpty is never called on a null page.
		if (collectionsDO != null && !collectionsDO.isEmpty()) {
			collectionResponseList = new ArrayList<>();
			// Each domain object maps to one DTO in page order; a page of 5 yields a list of 5.
			for (CollectionDO collectionDOtemp : collectionsDO.getResponseData()) {
				Collection collectionResponse = collectionFactory.createCollectionDTO(collectionDOtemp);
				collectionResponseList.add(collectionResponse);
			}
			// Paging info is set only in the non-empty branch, so an empty result leaves it at
			// whatever a new CollectionsAPIResponse starts with.
			collectionsAPIResponse.setPageableInfo(collectionsDO.getPageableInfo());
		}
		collectionsAPIResponse.setCollections(collectionResponseList);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return collectionsAPIResponse;
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		// Builds a fresh one-element list holding the FindAllCollectionValidator.
		List<ValidatorComponent> validatorComponentList = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
