/*
 * Checks the property list of a collection request before processing. Only a
 * CollectionRequestInternal whose request holds a non-empty property list is checked; any other
 * model, or a null or empty list, passes with no checks. Every property must have a non-empty
 * name, and a pair whose value is also non-empty is passed to LoyaltyUtil.propertyValidate.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.CollectionPropertiesResponseCode;
import com.renvazo.loyalty.model.exchange.CollectionProperty;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CreateCollectionPropertyValidator implements ValidatorComponent {

	private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateCollectionPropertyValidator.class);

	@Override
	public void preProcess(InputModel model) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
		// Starts as an empty list, so the loop below runs zero times unless the model supplies
		// properties.
		List<CollectionProperty> collectionPropCreateRequests = new ArrayList<>();
		if (model instanceof CollectionRequestInternal) {
			CollectionRequestInternal collectionRequestInternal = ((CollectionRequestInternal) model);
			List<CollectionProperty> props = collectionRequestInternal.getCollectionRequest().getProperties();
			if (props != null && !props.isEmpty()) {
				collectionPropCreateRequests = props;
			}
		}
		for (CollectionProperty collectionPropertyCreateRequest : collectionPropCreateRequests) {
			// A name is required, but the value is not; when the value is null or empty, the pair
			// skips propertyValidate and is accepted.
			if (collectionPropertyCreateRequest.getName() != null && !collectionPropertyCreateRequest.getName().isEmpty()) {
				if (collectionPropertyCreateRequest.getName() != null && !collectionPropertyCreateRequest.getName().isEmpty() && collectionPropertyCreateRequest.getValue() != null
						&& !collectionPropertyCreateRequest.getValue().isEmpty()) {
					LoyaltyUtil.propertyValidate(collectionPropertyCreateRequest.getName(),collectionPropertyCreateRequest.getValue());
				}
			} else {
				LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
				// The first property without a name ends validation; properties before it in the
				// list have already been checked.
				throw new ValidateException(CollectionPropertiesResponseCode.ERROR_COLLECTION_PROPERTY_NAME_REQUIRED.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
	}
}
