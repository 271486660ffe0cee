/*
 * Typed EcommService contract that takes a CollectionPropertyRequestInternal and returns one
 * CollectionProperty, despite the attribute wording.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.CollectionProperty;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;

public interface FindCollectionAttributeService
		extends EcommService<CollectionPropertyRequestInternal, CollectionProperty> {

}
