package com.renvazo.loyalty.factory;

import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.exchange.CollectionProperty;

import java.util.List;

/**
 * This class defines an interface for converting the list of
 * CollectionProperty Object to CollectionPropertyDO Objects and list of
 * CollectionPropertyDO Object to list of CollectionProperty Objects.
 */
public interface CollectionPropertyFactory {

	/**
	 * To get the CollectionProperty object from list of CollectionPropertyDO
	 * Objects.
	 * 
	 * @param collectionAttributes
	 * @return list of CollectionProperty
	 */
	List<CollectionProperty> getCollectionAttributes(List<CollectionPropertyDO> collectionAttributes);

	/**
	 * To get the list of CollectionPropertyDO Objects from list of
	 * CollectionProperty.
	 * 
	 * @param collectionAttributes
	 * @return list of CollectionPropertyDO
	 */
	List<CollectionPropertyDO> getCollectionAttributesToDO(List<CollectionProperty> collectionAttributes);
}
