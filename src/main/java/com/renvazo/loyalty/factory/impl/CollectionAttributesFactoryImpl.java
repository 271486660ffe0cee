/*
 * Copies a collection attribute from its domain form into the exchange form, field by field, for
 * responses. The factory holds no state apart from its logger.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.loyalty.factory.CollectionAttributesFactory;
import com.renvazo.loyalty.model.domain.CollectionAttributeDO;
import com.renvazo.loyalty.model.exchange.CollectionAttribute;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CollectionAttributesFactoryImpl implements CollectionAttributesFactory {
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributesFactoryImpl.class);

	@Override
	public CollectionAttribute createCollectionAttributeDTO(CollectionAttributeDO collectionAttributeDO) {
		LOGGER.debug("### {} {} ###", "createCollectionAttributeDTO", "Entered");

		// A null argument throws NullPointerException at the first getter. All six fields,
		// including nullable and the possible values, are passed straight through with no defaults
		// or checks.
		CollectionAttribute collectionattribute = new CollectionAttribute();
		collectionattribute.setName(collectionAttributeDO.getName());
		collectionattribute.setDescription(collectionAttributeDO.getDescription());
		collectionattribute.setDefaultValue(collectionAttributeDO.getDefaultValue());
		collectionattribute.setNullable(collectionAttributeDO.isNullable());
		collectionattribute.setType(collectionAttributeDO.getType());
		collectionattribute.setPossibleValues(collectionAttributeDO.getPossibleValues());

		LOGGER.debug("### {} {} ###", "createCollectionAttributeDTO",
				"Exit");
		return collectionattribute;
	}

}
