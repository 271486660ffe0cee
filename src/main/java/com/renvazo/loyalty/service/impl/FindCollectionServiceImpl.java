/*
 * Fetches one collection. CollectionFactory builds a CollectionDO from the internal request, and
 * CollectionProcess.findByIdAndBusinessId looks it up. The factory then converts the result into
 * the exchange Collection. getValidator supplies the injected FindCollectionValidator as a
 * one-element list for the caller to run first.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.CollectionFactory;
import com.renvazo.loyalty.model.domain.CollectionDO;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.process.CollectionProcess;
import com.renvazo.loyalty.service.FindCollectionService;
import com.renvazo.loyalty.validator.service.FindCollectionValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindCollectionServiceImpl implements FindCollectionService {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindCollectionServiceImpl.class);
	
	@Autowired
	private CollectionProcess collectionProcess;
	
	@Autowired
	private FindCollectionValidator validator;
	
	@Autowired
	private CollectionFactory collectionFactory;

	@Override
	public Collection process(CollectionRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered"); 
		// The factory call is nested inside the lookup, so the query domain object is never held
		// in a local variable.
		CollectionDO collectionDO = collectionProcess.findByIdAndBusinessId(collectionFactory.createCollectionDomain(request));
		// Overwrites the returned object's business id with the one from the request before
		// conversion, so the value passed into createCollectionDTO comes from the request, not
		// from the lookup.
		collectionDO.setBusinessId(request.getBusinessId());
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return collectionFactory.createCollectionDTO(collectionDO);
	}

	/**
	 * Each call returns a fresh list.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList  = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}
		
}
