/*
 * Validates a loyalty event create request after merging in the collection's default event
 * properties. The collection id and locale are checked first. setDefaultProperties then reads the
 * collection property "loyaltyProperty" through CollectionProcess, parses its value as a JSON list
 * of LoyaltyEventProperty and adds it to the request. Only after that are the name, description,
 * event properties and status checked, and LoyaltyUtil.validateProperty runs last. Because the
 * merge comes first, a request sent with no event properties still passes when the collection
 * supplies defaults.
 */
package com.renvazo.loyalty.validator.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyEventResponseCode;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.exchange.LoyaltyEventProperty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.process.CollectionProcess;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CreateLoyaltyEventValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateLoyaltyEventValidator.class);

	@Autowired
	private CollectionProcess collectionProcess;

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");

		LoyaltyEventRequestInternal requestInternal = (LoyaltyEventRequestInternal) model;
		LoyaltyUtil.validateCollectionId(requestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(requestInternal.getLocale());
		LoyaltyEventRequest loyaltyEventReq = requestInternal.getLoyaltyEventRequest();
		// Must run before the event property check below, which sees the merged list.
		setDefaultProperties(requestInternal, loyaltyEventReq);

		if (loyaltyEventReq.getName() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_NAME_REQUIRED.getCode());
		} else if (loyaltyEventReq.getName().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_NAME_EMTPY.getCode());
		} else if (!(loyaltyEventReq.getName().trim().length() >= 2 && loyaltyEventReq.getName().trim().length() <= 50)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_NAME_LENGTH.getCode());

		}

		// The raw length is used here, so whitespace counts toward the 1000 limit.
		if (loyaltyEventReq.getDescription() != null && loyaltyEventReq.getDescription().length() > 1000) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_DESCRIPTION_LENGTH.getCode());
		}
		// Checked after the merge, so this fails only when neither the request nor the collection
		// default gives any property.
		if (loyaltyEventReq.getEventProperty() == null || loyaltyEventReq.getEventProperty().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_INVALID_EVENTPROPERTY.getCode());
		}
		if (loyaltyEventReq.getStatus() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_STATUS_NULL.getCode());
		}
		LoyaltyUtil.validateProperty(loyaltyEventReq);
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");

	}

	/**
	 * Looks up the collection's "loyaltyProperty" entry and, when its value is non-empty, merges
	 * the parsed properties into the request; unparseable JSON becomes a ValidateException with
	 * the invalid-loyalty-property code.
	 */
	private void setDefaultProperties(LoyaltyEventRequestInternal requestInternal,LoyaltyEventRequest loyaltyEventReq) {
		CollectionPropertyDO collectionProperty = collectionProcess
				.findCollectionProperties(requestInternal.getCollectionId(), "loyaltyProperty");
		
		if(collectionProperty!=null && !LoyaltyUtil.isEmpty(collectionProperty.getValue())) {
			try {
				setProperty(loyaltyEventReq,collectionProperty);
			} catch (IOException e) {
				// The parse error is logged with its stack trace before the generic response code
				// hides it from the caller.
				LOGGER.error(e.getMessage(), e);
				throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_INVALID_LOYALTYPROPERTY.getCode());
			}
			
		}
	}

	private static void setProperty(LoyaltyEventRequest loyaltyEventReq, CollectionPropertyDO collectionProperty)
			throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		List<LoyaltyEventProperty> loyaltyProperty = mapper.readValue(collectionProperty.getValue(),
				new TypeReference<List<LoyaltyEventProperty>>() {
				});
		// Defaults are appended after the request's own properties: 2 sent plus 3 from the
		// collection gives 5. Because add is called on the request's own list, that list must
		// accept additions.
		if(loyaltyEventReq.getEventProperty()!=null && !loyaltyEventReq.getEventProperty().isEmpty()) {
			for(LoyaltyEventProperty property: loyaltyProperty) {
				loyaltyEventReq.getEventProperty().add(property);
			}
		}else {
			// A null or empty list is replaced by the parsed list.
			loyaltyEventReq.setEventProperty(loyaltyProperty);
		}
		
	}
}
