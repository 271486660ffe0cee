/*
 * Applies a partial update to collection properties. The inherited updateProcess does the work,
 * receiving the request, the property process, the message source and a flag set to true. This
 * class only supplies those collaborators and the single patch validator exposed through
 * getValidator.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.loyalty.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.loyalty.process.CollectionPropertyProcess;
import com.renvazo.loyalty.process.CollectionPropertyUpdateProcess;
import com.renvazo.loyalty.service.PatchUpdateCollectionPropertyService;
import com.renvazo.loyalty.validator.service.PatchUpdateCollectionPropertyValidator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class PatchUpdateCollectionPropertiesServiceImpl extends CollectionPropertyUpdateProcess
        implements PatchUpdateCollectionPropertyService {

    private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateCollectionPropertiesServiceImpl.class);

    @Autowired
    private CollectionPropertyProcess collectionPropertiesProcess;

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private PatchUpdateCollectionPropertyValidator validator;

    /**
     * Both the "Entered" and "Exit" debug lines are written before updateProcess runs, so the exit
     * line does not mean the update has finished.
     */
    @Override
    public CollectionPropertiesAPIResponse process(CollectionPropertyRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return updateProcess(request, collectionPropertiesProcess, messageSource, true);
    }

    /**
     * Builds a new list on each call, containing only the patch validator.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        List<ValidatorComponent> validatorComponentList = new ArrayList<>();
        validatorComponentList.add(validator);
        LOGGER.debug("### {} {} ###", "getValidator", "Exit");
        return validatorComponentList;
    }

}
