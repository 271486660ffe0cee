/*
 * Typed EcommService contract that takes a CollectionAttributeRequestInternal and returns a plain
 * List of CollectionAttribute, not a wrapped response.
 */
package com.renvazo.loyalty.service;

import com.renvazo.core.EcommService;
import com.renvazo.loyalty.model.exchange.CollectionAttribute;
import com.renvazo.loyalty.model.exchange.request.CollectionAttributeRequestInternal;

import java.util.List;

public interface FindAllCollectionAttributesService
		extends EcommService<CollectionAttributeRequestInternal, List<CollectionAttribute>> {

}
