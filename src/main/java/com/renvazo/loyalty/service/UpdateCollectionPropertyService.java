/*
 * Typed EcommService contract that takes a CollectionPropertyRequestInternal and returns a
 * CollectionPropertiesAPIResponse, the same type pair as PatchUpdateCollectionPropertyService.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.loyalty.model.exchange.response.CollectionPropertiesAPIResponse;

public interface UpdateCollectionPropertyService
		extends EcommService<CollectionPropertyRequestInternal, CollectionPropertiesAPIResponse> {

}
