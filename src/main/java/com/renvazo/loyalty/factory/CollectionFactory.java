package com.renvazo.loyalty.factory;

import com.renvazo.loyalty.model.domain.CollectionDO;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequest;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;

/**
 * This class defines an interface for converting the CollectionRequest Object
 * to CollectionDO Objects and CollectionDO Object to Collection Object.
 */
public interface CollectionFactory {

	/**
	 * To get the CollectionDO Object from CollectionRequest Object.
	 * 
	 * @param collectionRequest
	 * @return
	 */
	CollectionDO createCollectionDomain(CollectionRequest collectionRequest);

	/**
	 * To get the Collection Object from CollectionDO Object.
	 * 
	 * @param collectionDO
	 * @return
	 */
	Collection createCollectionDTO(CollectionDO collectionDO);

	/**
	 * To get a CollectionDO for a paged, sorted and filtered lookup from a
	 * CollectionRequestInternal. A positive business id is added to the request's filters as an
	 * equality filter.
	 */
	CollectionDO createCollectionDomain(CollectionRequestInternal collectionRequestInternal);

}
