/*
 * Typed EcommService contract that takes a CollectionRequestInternal and returns a Collection.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;

public interface UpdateCollectionService extends EcommService<CollectionRequestInternal, Collection> {

}
