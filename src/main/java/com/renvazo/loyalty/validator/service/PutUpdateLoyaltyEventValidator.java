/*
 * Validates a full (PUT) loyalty event update after merging in default event properties stored on
 * the collection. preProcess first checks the collection id and locale. It then calls
 * setDefaultLoyaltyEventProperties, which looks up the collection property "loyaltyProperty",
 * parses its JSON value through setProperty and either uses that list as the request's properties
 * or lets cehckAndSetLoyaltyProperty append only the defaults whose names are missing. After the
 * merge, preProcess requires a name, a bounded description, a non-empty property list and a
 * status, and hands the merged request to LoyaltyUtil.validateProperty. The first failed check
 * throws ValidateException with a response code.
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

/**
 * Validate LoyaltyEvent put update request
 * 
 */
@Component
public class PutUpdateLoyaltyEventValidator implements ValidatorComponent {

	/**
	 * Used only to fetch the collection's stored default event properties.
	 */
	@Autowired
	private CollectionProcess collectionProcess;

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";

	private static final Logger LOGGER = LoggerFactory.getLogger(PutUpdateLoyaltyEventValidator.class);

	/*
	 * Set property from LoyaltyProperty if it is empty validate property
	 */
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		LoyaltyEventRequestInternal loyaltyEventRequestInternal = (LoyaltyEventRequestInternal) model;
		LoyaltyUtil.validateCollectionId(loyaltyEventRequestInternal.getCollectionId());
		LoyaltyUtil.validateLocale(loyaltyEventRequestInternal.getLocale());
		LoyaltyEventRequest loyaltyEventRequest = loyaltyEventRequestInternal.getLoyaltyEventRequest();
		// Defaults are merged before the empty-property check below, so a request with no
		// properties still passes when the collection supplies a non-empty default list.
		setDefaultLoyaltyEventProperties(loyaltyEventRequestInternal, loyaltyEventRequest);

		if (loyaltyEventRequest.getName() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_NAME_REQUIRED.getCode());
		}
		// A whitespace-only name fails here with the EMPTY code and never reaches the length
		// check.
		if (loyaltyEventRequest.getName().trim().isEmpty()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_NAME_EMTPY.getCode());
		}

		// Length is measured after trimming: "  a  " trims to "a", length 1, and is rejected; 50
		// characters pass and 51 fail.
		if ((loyaltyEventRequest.getName().trim().length() < 2)
				|| (loyaltyEventRequest.getName().trim().length() > 50)) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_NAME_LENGTH.getCode());
		}

		if (loyaltyEventRequest.getDescription() != null) {
			// The description is not trimmed here, so surrounding spaces count toward the
			// 1000-character limit.
			if (loyaltyEventRequest.getDescription().length() > 1000) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_DESCRIPTION_LENGTH.getCode());
			}
		}

		if ((loyaltyEventRequest.getEventProperty() == null) || (loyaltyEventRequest.getEventProperty().isEmpty())) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_INVALID_EVENTPROPERTY.getCode());
		}

		if (loyaltyEventRequest.getStatus() == null) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_STATUS_NULL.getCode());
		}
		// Runs on the merged list, so defaults taken from the collection are validated along with
		// the client's own properties.
		LoyaltyUtil.validateProperty(loyaltyEventRequest);
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}

	/**
	 * Set default properties if LoyaltyEvent-Property is empty, otherwise add
	 * the missing ones
	 * 
	 * @param loyaltyEventReq
	 * @param collectionProperty
	 * @throws IOException
	 */
	private static void setProperty(LoyaltyEventRequest loyaltyEventReq, CollectionPropertyDO collectionProperty)
			throws IOException {

		ObjectMapper mapper = new ObjectMapper();
		// The stored value must be a JSON array of property objects; malformed JSON raises an
		// IOException, which the caller turns into ERROR_LOYALTYEVENT_INVALID_LOYALTYPROPERTY.
		List<LoyaltyEventProperty> loyaltyProperty = mapper.readValue(collectionProperty.getValue(),
				new TypeReference<List<LoyaltyEventProperty>>() {
				});
		if ((loyaltyEventReq.getEventProperty() != null) && (!loyaltyEventReq.getEventProperty().isEmpty())) {
			// Request entries win over defaults: with request [points] and defaults [points,
			// tier], only tier is appended.
			for (LoyaltyEventProperty property : loyaltyProperty) {
				cehckAndSetLoyaltyProperty(loyaltyEventReq, property);
			}
		} else {
			// A null or empty request list is replaced by the whole parsed default list.
			loyaltyEventReq.setEventProperty(loyaltyProperty);
		}

	}

	/**
	 * Check and add loyalty event property
	 * 
	 * @param loyaltyEventReq
	 * @param property
	 */
	private static void cehckAndSetLoyaltyProperty(LoyaltyEventRequest loyaltyEventReq,
			LoyaltyEventProperty property) {
		// Matching is by name only, and request entries with a null name never match, so a default
		// whose name is null is always appended.
		boolean isPropAvail = false;
		for (LoyaltyEventProperty requestProperty : loyaltyEventReq.getEventProperty()) {
			if ((requestProperty.getName() != null) && requestProperty.getName().equals(property.getName())) {
				isPropAvail = true;
			}
		}
		if (!isPropAvail) {
			// Appends to the request's own list in place, so the change is visible to preProcess
			// and later stages.
			loyaltyEventReq.getEventProperty().add(property);
		}
	}

	/**
	 * Set default properties from loyaltyProperty
	 * 
	 * @param loyaltyEventRequestInternal
	 * @param loyaltyEventReq
	 */
	private void setDefaultLoyaltyEventProperties(LoyaltyEventRequestInternal loyaltyEventRequestInternal,
			LoyaltyEventRequest loyaltyEventReq) {
		// The defaults are looked up under the fixed property key "loyaltyProperty" for the
		// request's collection.
		CollectionPropertyDO collectionProperty = collectionProcess.findCollectionProperties(
				loyaltyEventRequestInternal.getCollectionId(), "loyaltyProperty");
		// If the property is missing or its value is empty, the request keeps exactly what the
		// client sent.
		if ((collectionProperty != null) && (!LoyaltyUtil.isEmpty(collectionProperty.getValue()))) {
			try {
				setProperty(loyaltyEventReq, collectionProperty);
			} catch (IOException e) {
				// The parse error is logged with its stack trace, then rethrown as a validation
				// error so the caller gets a response code.
				LOGGER.error(e.getMessage(), e);
				throw new ValidateException(
						LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_INVALID_LOYALTYPROPERTY.getCode());
			}
		}
	}

}
