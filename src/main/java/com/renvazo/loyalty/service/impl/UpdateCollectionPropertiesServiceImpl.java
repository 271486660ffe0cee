/*
 * Updates the properties of a collection by reusing the update flow inherited from
 * CollectionPropertyUpdateProcess. process first converts the requested properties into a domain
 * object, so the collection check in CreateCollectionServiceImpl can be applied to them. It then
 * writes the properties read back from that object into the request and hands the request to the
 * inherited updateProcess with the property process and message source. getValidator supplies the
 * single update-property validator.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.domain.CollectionDO;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.loyalty.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.loyalty.process.CollectionPropertyProcess;
import com.renvazo.loyalty.process.CollectionPropertyUpdateProcess;
import com.renvazo.loyalty.service.UpdateCollectionPropertyService;
import com.renvazo.loyalty.validator.service.UpdateCollectionPropertyValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class UpdateCollectionPropertiesServiceImpl extends CollectionPropertyUpdateProcess
		implements UpdateCollectionPropertyService {
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionPropertiesServiceImpl.class);
	@Autowired
	private CollectionPropertyProcess collectionPropertiesProcess;

	@Autowired
	private CreateCollectionServiceImpl createCollectionServiceImpl;

	@Autowired
	private MessageSource messageSource;
	@Autowired
	private UpdateCollectionPropertyValidator validator;

	@Override
	public CollectionPropertiesAPIResponse process(CollectionPropertyRequestInternal collectionPropertyRequestInternal) {
		LOGGER.debug("### {} {} ###", "process", "Entered");
		// A new CollectionDO holds only the properties; no id or other collection field is set
		// before it is checked.
		CollectionDO collectionDO = new CollectionDO().setProperties(collectionPropertyRequestInternal
				.toPropertiesDomainObject(collectionPropertyRequestInternal.getCollectionProperties()));
		// The return value is ignored, so this step can change the outcome only through what the
		// call does to the object or by throwing.
		createCollectionServiceImpl.isValidMergedObject(collectionDO);
		// The request's properties are replaced with those converted back from the domain object,
		// so updateProcess works on the values as they stand after the check.
		collectionPropertyRequestInternal
				.setCollectionProperties((Collection.getCollectionAttributes(collectionDO.getProperties())));
		// The exit message is logged before the inherited update runs, so it does not mean the
		// update has finished.
		LOGGER.debug("### {} {} ###", "process", "Exit");
		// The false flag is passed through to the inherited updateProcess, which builds the API
		// response.
		return super.updateProcess(collectionPropertyRequestInternal, collectionPropertiesProcess, messageSource,
				false);
	}

	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;
	}

}
