/*
 * Typed EcommService contract that takes a CollectionRequestInternal and returns a
 * CollectionsAPIResponse wrapper.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.CollectionsAPIResponse;

public interface FindAllCollectionService extends EcommService<CollectionRequestInternal, CollectionsAPIResponse> {

}
