/*
 * Converts loyalty events among request, domain, entity and exchange forms. Requests become domain
 * objects, domain objects become entities for storage, and entities come back through domain
 * objects into exchange responses. The injected AuthTokenHandler supplies the current and acting
 * user IDs to the request conversions. The list-request conversion rewrites the request's filters
 * to narrow the query to one collection before copying them.
 */
package com.renvazo.loyalty.factory.impl;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.domain.LoyaltyEventPropertyDO;
import com.renvazo.loyalty.model.entity.EventId;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.LoyaltyEventProperty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.model.field.Archive;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LoyaltyEventFactoryImpl implements LoyaltyEventFactory {

	@Autowired
	private AuthTokenHandler authTokenHandler;

	@Override
	public LoyaltyEventDO createDomainFromRequest(LoyaltyEventRequestInternal request, boolean isUpdate) {

		LoyaltyEventDO loyaltyEventDO = new LoyaltyEventDO();
		// The collection ID is copied even when the nested event request is null. In that case
		// only it and the user IDs get set.
		loyaltyEventDO.setCollectionId(request.getCollectionId());

		LoyaltyEventRequest loyaltyEventRequest = request.getLoyaltyEventRequest();
		if (loyaltyEventRequest != null) {
			loyaltyEventDO.setDescription(loyaltyEventRequest.getDescription());
			loyaltyEventDO.setName(loyaltyEventRequest.getName());
			loyaltyEventDO.setStatus(loyaltyEventRequest.getStatus());
			// A create gets a fresh ObjectId as a 24-character hex identifier and ignores any
			// identifier that was sent. An update copies the request's identifier as sent, null
			// included.
			if (!isUpdate) {
				loyaltyEventDO.setIdentifier(new ObjectId().toHexString());
			} else {
				loyaltyEventDO.setIdentifier(loyaltyEventRequest.getIdentifier());
			}
			// When the nested request is present, a null or empty property list becomes a new
			// empty list.
			if (loyaltyEventRequest.getEventProperty() != null && !loyaltyEventRequest.getEventProperty().isEmpty()) {
				loyaltyEventDO.setEventProperties(loyaltyEventRequest.getEventProperty().stream()
						.map(LoyaltyEventProperty::toDomainObject).collect(Collectors.toList()));
			} else {
				loyaltyEventDO.setEventProperties(new ArrayList<>());
			}
		}

		// A zero user ID counts as missing and leaves userId unset. The acting user follows the
		// same rule for adminUserId.
		if (authTokenHandler.getUserId() != null && authTokenHandler.getUserId() != 0) {
			loyaltyEventDO.setUserId(authTokenHandler.getUserId());
		}

		if (authTokenHandler.getActingUserId() != null && authTokenHandler.getActingUserId() != 0) {
			loyaltyEventDO.setAdminUserId(authTokenHandler.getActingUserId());
		}

		return loyaltyEventDO;
	}

	@Override
	public LoyaltyEventDO createDomainFromRequest(LoyaltyEventRequestInternal loyaltyEventRequest) {
		LoyaltyEventDO loyaltyEventDO = new LoyaltyEventDO();

		// Only a collection ID above zero adds the filter. Its path, eventId.collectionId, points
		// into the EventId key that toEntity builds, so collection 7 adds eventId.collectionId
		// EQUALS "7".
		if(loyaltyEventRequest.getCollectionId() > 0) {
			EcomFilters filters = new EcomFilters();
			filters.setFilters(new EcomFilter[] {
					new EcomFilter("eventId.collectionId",
							EComFilterOperation.EQUALS, String.valueOf(loyaltyEventRequest.getCollectionId()))});

			String inputFilters = null;

			if (loyaltyEventRequest.getFilters() == null) {
				inputFilters = EcomPredicatesBuilder.ecomFiltersToString(filters);
			} else {
				inputFilters = EcomPredicatesBuilder.ecomFiltersToString(filters, loyaltyEventRequest.getFilters());
			}
			// The merged filters are written back onto the caller's request before the return
			// chain reads them.
			loyaltyEventRequest.setFilters(loyaltyEventRequest.getEcomFilters(inputFilters));
		}

		// A soft delete stamps this user as updatedBy, under the same null-or-zero rule.
		if (authTokenHandler.getUserId() != null && authTokenHandler.getUserId() != 0) {
			loyaltyEventDO.setUserId(authTokenHandler.getUserId());
		}

		// Name, status and properties are not set here. This domain object carries only paging,
		// sort, filters, collection, identifier and user ID.
		return loyaltyEventDO.setPage(loyaltyEventRequest.getPage()).setSize(loyaltyEventRequest.getSize()).setFilters(loyaltyEventRequest.getFilters()).setCollectionId(loyaltyEventRequest.getCollectionId())
				.setIdentifier(loyaltyEventRequest.getIdentifier()).setSort(loyaltyEventRequest.getSort()); 
	}

	@Override
	public LoyaltyEventDO fromEntity(LoyaltyEvent loyaltyEvent) {
		LoyaltyEventDO loyaltyEventDO = new LoyaltyEventDO();
		long createdTime = 0;
		long updatedTime = 0;
		// A missing timestamp stays 0. A present one is read in the JVM's default zone and
		// converted to epoch milliseconds, so with a UTC default 1970-01-01T00:00:01 becomes 1000.
		if (null != loyaltyEvent.getCreatedOn()) {
			createdTime = loyaltyEvent.getCreatedOn().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		}
		if (null != loyaltyEvent.getUpdatedOn()) {
			updatedTime = loyaltyEvent.getUpdatedOn().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		}
		// Both key parts are read from the entity's EventId, so it must be non-null.
		loyaltyEventDO.setIdentifier(loyaltyEvent.getEventId().getIdentifier())
				.setCollectionId(loyaltyEvent.getEventId().getCollectionId())
				.setDescription(loyaltyEvent.getDescription()).setStatus(loyaltyEvent.getStatus())
				.setName(loyaltyEvent.getName()).setUpdatedBy(loyaltyEvent.getUpdatedBy())
				.setCreatedBy(loyaltyEvent.getCreatedBy()).setCreatedOn(createdTime).setUpdatedOn(updatedTime);
		// A null entity property list becomes an empty list. Otherwise each element is converted
		// through a fresh LoyaltyEventPropertyDO, keeping the list order.
		if (loyaltyEvent.getEventProperty() != null) {
			List<LoyaltyEventPropertyDO> eventProperties = new ArrayList<>();
			for (int i = 0; i < loyaltyEvent.getEventProperty().size(); i++) {
				LoyaltyEventPropertyDO prop = new LoyaltyEventPropertyDO()
						.fromEntity(loyaltyEvent.getEventProperty().get(i));
				eventProperties.add(prop);
			}
			loyaltyEventDO.setEventProperties(eventProperties);
		} else {
			loyaltyEventDO.setEventProperties(new ArrayList<>());
		}

		return loyaltyEventDO;
	}

	@Override
	public LoyaltyEvent toEntity(LoyaltyEventDO loyaltyEventDO) {
		LoyaltyEvent loyaltyEvent = new LoyaltyEvent();

		// The key is rebuilt from the same collection ID and identifier pair that fromEntity reads
		// back.
		loyaltyEvent.setEventId(new EventId(loyaltyEventDO.getCollectionId(), loyaltyEventDO.getIdentifier()));
		loyaltyEvent.setDescription(loyaltyEventDO.getDescription()).setStatus(loyaltyEventDO.getStatus())
				.setName(loyaltyEventDO.getName()).setArchive(Archive.UNARCHIVED);
		if (loyaltyEventDO.getEventProperties() != null && !loyaltyEventDO.getEventProperties().isEmpty()) {
			loyaltyEvent.setEventProperty(loyaltyEventDO.getEventProperties().stream()
					.map(LoyaltyEventPropertyDO::toEntity).collect(Collectors.toList()));
		}

		return loyaltyEvent;
	}

	@Override
	public com.renvazo.loyalty.model.exchange.LoyaltyEvent fromDomainObject(LoyaltyEventDO loyaltyEventDO) {
		com.renvazo.loyalty.model.exchange.LoyaltyEvent loyaltyEvent = new com.renvazo.loyalty.model.exchange.LoyaltyEvent();
		loyaltyEvent.setIdentifier(loyaltyEventDO.getIdentifier()).setDescription(loyaltyEventDO.getDescription())
				.setName(loyaltyEventDO.getName()).setCollectionId(loyaltyEventDO.getCollectionId())
				.setStatus(loyaltyEventDO.getStatus()).setCreatedBy(loyaltyEventDO.getCreatedBy())
				.setUpdatedBy(loyaltyEventDO.getUpdatedBy()).setCreatedOn(loyaltyEventDO.getCreatedOn())
				.setUpdatedOn(loyaltyEventDO.getUpdatedOn());

		// Unlike fromEntity, a null property list here leaves the response's list unset instead of
		// empty.
		if (loyaltyEventDO.getEventProperties() != null) {
			List<LoyaltyEventProperty> eventProperties = new ArrayList<LoyaltyEventProperty>();
			for (int i = 0; i < loyaltyEventDO.getEventProperties().size(); i++) {
				LoyaltyEventProperty prop = new LoyaltyEventProperty()
						.fromDomainObject(loyaltyEventDO.getEventProperties().get(i));
				eventProperties.add(prop);
			}
			loyaltyEvent.setEventProperty(eventProperties);
		}
		return loyaltyEvent;
	}

}
