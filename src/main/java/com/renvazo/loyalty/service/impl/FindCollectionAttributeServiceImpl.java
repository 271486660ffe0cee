/*
 * Looks up a single collection property by name. The request is converted in two steps: the outer
 * request's own domain conversion is fed into the nested collection attribute request's
 * conversion, which produces a CollectionPropertyDO. The business id is then set on it before
 * CollectionAttributeProcess.findByName runs. The returned domain object is turned into an
 * exchange CollectionProperty. getValidator exposes the injected
 * FindAllCollectionPropertyValidator to the caller.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.exchange.CollectionProperty;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.loyalty.process.CollectionAttributeProcess;
import com.renvazo.loyalty.service.FindCollectionAttributeService;
import com.renvazo.loyalty.validator.service.FindAllCollectionPropertyValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FindCollectionAttributeServiceImpl implements FindCollectionAttributeService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindCollectionAttributeServiceImpl.class);
	
	@Autowired
	private CollectionAttributeProcess collectionAttributeProcess;
	
	@Autowired
	private FindAllCollectionPropertyValidator validator;
	
	@Override
	public CollectionProperty process(CollectionPropertyRequestInternal request) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		CollectionPropertyDO collectionPropertiesDO = request.getCollectionAttributeRequest().toDomainObject(request.toDomainObject());
		// The business id is set explicitly after conversion, so findByName receives it on the
		// query object.
		collectionPropertiesDO.setBusinessId(request.getBusinessId());
		// The variable is reassigned to the lookup result, and only that result is converted
		// below.
		collectionPropertiesDO = collectionAttributeProcess.findByName(collectionPropertiesDO);
		LOGGER.debug("### {} {} ###", "process", "Exit");
		return new CollectionProperty().fromDomainObject(collectionPropertiesDO);
	}
	
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList  = new ArrayList<ValidatorComponent>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
