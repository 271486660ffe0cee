/*
 * Converts collection property lists between exchange and domain forms, one element at a time in
 * list order. Both directions return a new ArrayList.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.loyalty.factory.CollectionPropertyFactory;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.exchange.CollectionProperty;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CollectionPropertyFactoryImpl implements CollectionPropertyFactory {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyFactoryImpl.class);

	@Override
	public List<CollectionPropertyDO> getCollectionAttributesToDO(List<CollectionProperty> collectionProperties) {
		LOGGER.debug("### {} {} ###", "getCollectionAttributesToDO", "Entered");
		List<CollectionPropertyDO> toRet = new ArrayList<>();
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		// A null input list yields an empty list, not null, and so does an empty one.
		if (collectionProperties != null) {
			for (CollectionProperty collectionProperty : collectionProperties) {
				toRet.add(collectionPropertiesDO.toDomain(collectionProperty));
			}
		}

		LOGGER.debug("### {} {} ###", "getCollectionAttributesToDO", "Exit");
		return toRet;
	}

	@Override
	public List<CollectionProperty> getCollectionAttributes(List<CollectionPropertyDO> collectionAttributes) {
		List<CollectionProperty> toRet = new ArrayList<>();
		// The same pattern runs in reverse: a null list gives an empty result, and each element
		// adds fromDomainObject's return value.
		CollectionProperty collectionAttribute = new CollectionProperty();

		if (collectionAttributes != null) {
			for (CollectionPropertyDO collectionAttrDO : collectionAttributes) {
				toRet.add(collectionAttribute.fromDomainObject(collectionAttrDO));
			}
		}

		return toRet;
	}

}
