package com.renvazo.loyalty.factory;

import com.renvazo.loyalty.model.domain.CollectionAttributeDO;
import com.renvazo.loyalty.model.exchange.CollectionAttribute;

/**
 * This class defines an interface for converting the CollectionAttributeDO
 * Object to Collection Attribute Object.
 */
public interface CollectionAttributesFactory {

	/**
	 * To get the CollectionAttribute object from CollectionAttributeDO Object.
	 * 
	 * @param collectionAttributeDO
	 * @return CollectionAttribute
	 */
	CollectionAttribute createCollectionAttributeDTO(CollectionAttributeDO collectionAttributeDO);
}
