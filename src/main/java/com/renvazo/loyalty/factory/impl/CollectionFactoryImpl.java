/*
 * Builds collection domain objects from create requests and from internal list requests, and turns
 * domain objects back into exchange collections. Property lists go through the injected
 * CollectionPropertyFactory in both directions. For list requests with a positive businessId, a
 * businessId equality filter is merged into the request's filters before they are copied, which
 * narrows the query to that business.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.loyalty.factory.CollectionFactory;
import com.renvazo.loyalty.factory.CollectionPropertyFactory;
import com.renvazo.loyalty.model.domain.CollectionDO;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequest;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CollectionFactoryImpl implements CollectionFactory {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionFactoryImpl.class);

	/**
	 * Spring injects this factory, and the create and response conversions use it to map property
	 * lists.
	 */
	@Autowired
	public CollectionPropertyFactory collectionPropertyFactory;

	@Override
	public CollectionDO createCollectionDomain(CollectionRequest collectionRequest) {
		LOGGER.debug("### {} {} ###", "createCollectionDomain", "Entered");
		// Both debug lines run before the chained setters, so Exit is logged before the property
		// conversion happens.
		LOGGER.debug("### {} {} ###", "createCollectionDomain", "Exit");
		return new CollectionDO().setName(collectionRequest.getName())
				.setDescription(collectionRequest.getDescription()).setCreatedBy(collectionRequest.getCreatedBy())
				.setStatus(collectionRequest.getStatus()).setUpdatedBy(collectionRequest.getUpdatedBy())
				.setProperties(collectionPropertyFactory.getCollectionAttributesToDO(collectionRequest.getProperties()));
	}

	@Override
	public Collection createCollectionDTO(CollectionDO collectionDO) {

		LOGGER.debug("### {} {} ###", "createCollectionDTO", "Entered");
		Collection collection = new Collection();
		// A timestamp is turned into a string with toString only when present. A missing one
		// leaves the exchange field unset instead of failing.
		if (collectionDO.getUpdatedOn() != null)
			collection.setUpdatedOn(collectionDO.getUpdatedOn().toString());
		if (collectionDO.getCreatedOn() != null)
			collection.setCreatedOn(collectionDO.getCreatedOn().toString());
		LOGGER.debug("### {} {} ###", "createCollectionDTO", "Exit");
		return collection.setBusinessId(collectionDO.getBusinessId()).setName(collectionDO.getName())
				.setId(collectionDO.getId())
				.setProperties(collectionPropertyFactory.getCollectionAttributes(collectionDO.getProperties()))
				.setDescription(collectionDO.getDescription()).setCreatedBy(collectionDO.getCreatedBy())
				.setUpdatedBy(collectionDO.getUpdatedBy()).setStatus(collectionDO.getStatus());
	}
	
	@Override
	public CollectionDO createCollectionDomain(CollectionRequestInternal collectionRequestInternal) {
		LOGGER.debug("### {} {} ###", "createCollectionDomainRequestInternal", "Entered");
		CollectionDO collectionDO = new CollectionDO();

		// Only a businessId above zero adds the scope filter, while zero or a negative value keeps
		// the caller's filters untouched. For businessId 42 the added filter is businessId EQUALS
		// "42".
		if(collectionRequestInternal.getBusinessId() > 0) {
			EcomFilters filters = new EcomFilters();
			filters.setFilters(new EcomFilter[] {
					new EcomFilter("businessId",
							EComFilterOperation.EQUALS, String.valueOf(collectionRequestInternal.getBusinessId()))});

			String inputFilters = null;

			if (collectionRequestInternal.getFilters() == null) {
				inputFilters = EcomPredicatesBuilder.ecomFiltersToString(filters);
			} else {
				// When filters already exist, both sets go to ecomFiltersToString, so one string
				// carries the business filter and the caller's own.
				inputFilters = EcomPredicatesBuilder.ecomFiltersToString(filters,
						collectionRequestInternal.getFilters());
			}
			// The merged string is parsed back and written onto the request itself, which changes
			// the caller's object. The return chain reads the filters from there, so this must run
			// first.
			collectionRequestInternal.setFilters(collectionRequestInternal.getEcomFilters(inputFilters));
		}

		LOGGER.debug("### {} {} ###", "createCollectionDomainRequestInternal", "Exit");
		return collectionDO.setPage(collectionRequestInternal.getPage()).setSize(collectionRequestInternal.getSize()).setBusinessId(collectionRequestInternal.getBusinessId())
				.setId(collectionRequestInternal.getId()).setFilters(collectionRequestInternal.getFilters()).setSort(collectionRequestInternal.getSort());
	}

}
