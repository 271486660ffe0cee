/*
 * Updates a whole collection. The request body is mapped to a domain object and stamped with the
 * id and business id carried outside the body. The object is then checked with the merged-object
 * check shared with CreateCollectionServiceImpl, updated through CollectionProcess and turned back
 * into a DTO. getValidator returns two validators, so the property validator used on create is
 * offered for updates too.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.factory.CollectionFactory;
import com.renvazo.loyalty.model.domain.CollectionDO;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.process.CollectionProcess;
import com.renvazo.loyalty.service.UpdateCollectionService;
import com.renvazo.loyalty.validator.service.CreateCollectionPropertyValidator;
import com.renvazo.loyalty.validator.service.UpdateCollectionValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateCollectionServiceImpl implements UpdateCollectionService {
	private static final String CONST_METHOD_PROCESS = "process";
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionServiceImpl.class);
	@Autowired
	private CollectionProcess collectionProcess;
	@Autowired
	private CollectionFactory collectionFactory;
	@Autowired
	private UpdateCollectionValidator validator;

	@Autowired
	private CreateCollectionPropertyValidator propertyValidator;

	@Autowired
	private CreateCollectionServiceImpl createCollectionServiceImpl;

	@Override
	public Collection process(CollectionRequestInternal collectionInternalRequest) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS, "Entered");
		CollectionDO collectionInternalDO = collectionFactory
				.createCollectionDomain(collectionInternalRequest.getCollectionRequest());
		// Id and business id come from the internal request, not from the body, and are set before
		// the check so it sees a fully keyed object.
		collectionInternalDO.setId(collectionInternalRequest.getId());
		collectionInternalDO.setBusinessId(collectionInternalRequest.getBusinessId());
		// The result is discarded; the update goes ahead unless this call throws.
		createCollectionServiceImpl.isValidMergedObject(collectionInternalDO);
		CollectionDO collectionDO;
		// The object returned by update, rather than the input, is converted for the response.
		collectionDO = collectionProcess.update(collectionInternalDO);
		LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS, "Exit");
		return collectionFactory.createCollectionDTO(collectionDO);
	}

	/**
	 * The list order is fixed: the update validator first, then the create-property validator.
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorComponentList = new ArrayList<>();
		validatorComponentList.add(validator);
		validatorComponentList.add(propertyValidator);
		LOGGER.debug("### {} {} ###", "getValidator", "Exit");
		return validatorComponentList;

	}
}
