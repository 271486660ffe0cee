/*
 * Manages loyalty events through LoyaltyEventRepository: creation, lookup, deletion, paged
 * listing, full replacement (putUpdate) and partial patching with optional soft delete (update).
 * Every public entry point calls commonProcess.getCollection with the request's collection id
 * before touching any event. Events are keyed by an EventId built from the collection id and the
 * identifier. get, putUpdate and update look up only UNARCHIVED events, while delete looks up by
 * key alone. Name uniqueness within a collection is checked on create and on rename. Patched
 * properties are merged into the stored ones by name, and changes are refused once a rule
 * references the event.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.LoyaltyEventResponseCode;
import com.renvazo.loyalty.exception.LoyaltyEventAlreadyExistsException;
import com.renvazo.loyalty.exception.LoyaltyEventNotFoundException;
import com.renvazo.loyalty.factory.LoyaltyEventFactory;
import com.renvazo.loyalty.model.domain.LoyaltyEventDO;
import com.renvazo.loyalty.model.domain.LoyaltyEventPropertyDO;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.entity.EventId;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.entity.LoyaltyEventProperty;
import com.renvazo.loyalty.model.exchange.response.PageableInfo;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.repository.LoyaltyEventRepository;
import com.renvazo.loyalty.repository.RuleRepository;
import com.renvazo.loyalty.util.LoyaltyEventRewardtUtil;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.PredicateUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

/**
 * The Class LoyaltyEventProcess.
 * 
 */
@Component
public class LoyaltyEventProcess {

	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyEventProcess.class);

	/**
	 * ID and IDENTIFIER are the filter field names that findAll rewrites to their eventId paths.
	 */
	public static final String IDENTIFIER = "identifier";

	/**
	 * These labels only tag the entry, exit and exception debug lines of the matching methods.
	 */
	private static final String CONST_METHOD_CREATE = "create";

	private static final String CONST_METHOD_FIND_ALL = "findAll";
	
	private static final String CONST_METHOD_UPDATE = "update";
	
	private static final String CONST_METHOD_PUTUPDATE = "putUpdate";
	
	private static final String CHECK_AND_UPDATE_VALUE = "checkAndUpdateValue";
	
	private static final String DELETE = "delete";

	public static final String ID = "id";

	@Autowired
	private LoyaltyEventRepository loyaltyEventRepository;

	@Autowired
	private RuleRepository ruleRepository;

	@Autowired
	private CommonProcess commonProcess;

	@Autowired
	private LoyaltyEventFactory loyaltyEventFactory;

	/**
	 * Used to create new loyalty event.
	 * 
	 * @param loyalty
	 *            event DO instance
	 * 
	 * @return the loyalty event DO instance
	 * 
	 */
	public LoyaltyEventDO create(LoyaltyEventDO loyaltyEventDO) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");

		// Runs before any event lookup, and its return value is not used.
		commonProcess.getCollection(loyaltyEventDO.getCollectionId());

		// No archive state is passed to this lookup, unlike the ones in get, putUpdate and update.
		Optional<LoyaltyEvent> result = loyaltyEventRepository.findByEventIdCollectionIdAndName(
				loyaltyEventDO.getCollectionId(), loyaltyEventDO.getName());

		if (result.isPresent()) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");

			throw new LoyaltyEventAlreadyExistsException(loyaltyEventDO.getName());

		}

		LoyaltyEvent loyaltyEvent = loyaltyEventFactory.toEntity(loyaltyEventDO);

		loyaltyEvent.setCreatedBy(loyaltyEventDO.getUserId());

		loyaltyEvent.setUpdatedBy(loyaltyEventDO.getUserId());

		// LocalDateTime.now() is called once for each stamp, so createdOn and updatedOn can differ
		// slightly.
		loyaltyEvent.setCreatedOn(LocalDateTime.now());

		loyaltyEvent.setUpdatedOn(LocalDateTime.now());

		// The value returned by insert replaces the local reference, so the response is built from
		// what the repository returned.
		loyaltyEvent = loyaltyEventRepository.insert(loyaltyEvent);

		LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");

		return loyaltyEventFactory.fromEntity(loyaltyEvent);
	}
	/**
	 * This method is used to get already created loyalty event.
	 * 
	 * @param loyalty
	 *            event dto instance
	 * 
	 * @return the loyalty event DO instance
	 * 
	 */
	
	public LoyaltyEventDO get(LoyaltyEventDO loyaltyEventDO) {

		LOGGER.debug("### {} {} ###", "get", "Entered");

		commonProcess.getCollection(loyaltyEventDO.getCollectionId());

		// Only UNARCHIVED events are looked up, so an event archived by update's soft delete is
		// reported here as not found.
		Optional<LoyaltyEvent> result = loyaltyEventRepository.findByEventIdAndArchive(
				new EventId(loyaltyEventDO.getCollectionId(), loyaltyEventDO.getIdentifier()), Archive.UNARCHIVED);

		if (!result.isPresent()) {

			LOGGER.debug("### {} {} ###", "get", "Exception");

			throw new LoyaltyEventNotFoundException(loyaltyEventDO.getIdentifier());

		}

		LOGGER.debug("### {} {} ###", "get", "Exit");

		return loyaltyEventFactory.fromEntity(result.get());
	}

	/**
	 * This method is used to delete an existing loyalty event.
	 * 
	 * @param loyalty
	 *            event dto instance
	 * 
	 */
	public void delete(LoyaltyEventDO loyaltyEventDO) {

		LOGGER.debug("### {} {} ###", DELETE, "Entered");

		commonProcess.getCollection(loyaltyEventDO.getCollectionId());

		// There is no archive condition here, so a soft-deleted event can still be found and
		// removed.
		Optional<LoyaltyEvent> result = loyaltyEventRepository
				.findByEventId(new EventId(loyaltyEventDO.getCollectionId(), loyaltyEventDO.getIdentifier()));

		if (!result.isPresent()) {

			LOGGER.debug("### {} {} ###", DELETE, "Exception");
			
			throw new LoyaltyEventNotFoundException(loyaltyEventDO.getIdentifier());
		}

		loyaltyEventRepository
				.deleteByEventId(new EventId(loyaltyEventDO.getCollectionId(), loyaltyEventDO.getIdentifier()));
		
		LOGGER.debug("### {} {} ###", DELETE, "Exit");
	}

	/**
	 * Used to get all available loyalty events.
	 * 
	 * @param loyalty
	 *            event dto
	 * 
	 * @return PageableDO<LoyaltyEvent>
	 */
	public PageableDO<LoyaltyEventDO> findAll(LoyaltyEventDO loyaltyEventDO) {

		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");

		commonProcess.getCollection(loyaltyEventDO.getCollectionId());
		
		// Requests use 1-based pages while PageRequest is 0-based, so request page 1 becomes index
		// 0. A request page of 0 gives -1, which PageRequest.of rejects with
		// IllegalArgumentException.
		int page = loyaltyEventDO.getPage() -1;

		int size = loyaltyEventDO.getSize();

		String filters = loyaltyEventDO.getFilters();

		EcomSorts ecomSorts = loyaltyEventDO.getSort();

		// The sort is passed to processSortForIdentifier with the composite path
		// "eventId.identifier" only when it holds at least one entry.
		if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {

			ecomSorts = LoyaltyUtil.processSortForIdentifier(ecomSorts, "eventId.identifier");
		}

		// Archived events are always excluded; with null filters that is the whole filter.
		if (filters != null) {

			// The id and identifier fields sit inside the composite EventId, so those field names are
			// rewritten outside quoted values. For example, id="e1" becomes eventId.id="e1".
			filters = filters.replaceAll("\\b(" + ID + "|" + IDENTIFIER + ")\\b(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)",
					"eventId.$1");
			
			// Example: the filter id="e1" ends up as eventId.id="e1" AND archive="UNARCHIVED".
			filters = filters + (" AND archive=\"UNARCHIVED\"");

		} else {
			filters = "archive=\"UNARCHIVED\"";
		}

		// The Sort may be null, and search then pages without ordering.
		Sort sort = PredicateUtil.getSort(LoyaltyEvent.class, ecomSorts);
		
		Page<LoyaltyEvent> loyaltyEventPage = search(filters, sort, page, size);

		ArrayList<LoyaltyEventDO> loyaltyEventsDO = new ArrayList<LoyaltyEventDO>();

		PageableDO<LoyaltyEventDO> pageableDO = null;

		// If search returns null, pageableDO stays null and that null is returned to the caller.
		if (loyaltyEventPage != null) {

			ArrayList<LoyaltyEvent> loyaltyEventsEntity = getListFromIterator(loyaltyEventPage.iterator());

			// An empty page throws LoyaltyEventNotFoundException with an empty identifier instead
			// of returning an empty list. This includes a page number beyond the last one.
			if (loyaltyEventsEntity.isEmpty()) {
				
				LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");

				throw new LoyaltyEventNotFoundException("");
			}

			for (LoyaltyEvent loyaltyEvent : loyaltyEventsEntity) {
				LoyaltyEventDO loyaltyEventDOtemp = loyaltyEventFactory.fromEntity(loyaltyEvent);
				loyaltyEventsDO.add(loyaltyEventDOtemp);

			}

			// The page number is converted back to 1-based, so Spring's page 0 is reported as 1.
			// count is the number of events on this page, and totalCount is the number across all
			// pages.
			page = loyaltyEventPage.getNumber() + 1;
			size = loyaltyEventPage.getSize();
			int count = loyaltyEventPage.getNumberOfElements();
			long totalCount = loyaltyEventPage.getTotalElements();
			PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
			pageableDO = new PageableDO<>(loyaltyEventsDO, pageableInfo);
		}
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");

		return pageableDO;
	}

	/**
	 * Used to search for loyalty events.
	 * 
	 * @param filters
	 *            string
	 * @param sort
	 *            value
	 * @param page
	 *            number
	 * @param size
	 *            number of events per page
	 * 
	 * @return Page<LoyaltyEvent>
	 */
	public Page<LoyaltyEvent> search(String filters, Sort sort, int page, int size) {
		
		LOGGER.debug("### {} {} ###", "search", "Entered");

		Pageable pageable = null;
		if (sort != null) {
			// The 0-based page index and the size go straight to PageRequest.of, which throws
			// IllegalArgumentException for a negative page or a size below 1.
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		
		// This exit line is logged before the query runs, so a failure inside findAll happens
		// after it.
		LOGGER.debug("### {} {} ###", "search", "Exit");

		// The filter string is turned into a predicate over LoyaltyEvent fields, so the rewritten
		// eventId.* names and the archive clause must match the entity's paths.
		return loyaltyEventRepository.findAll(PredicateUtil.getPredicate(LoyaltyEvent.class, filters), pageable);
	}

	/**
	 * Used to get loyalty events list from iterator.
	 * 
	 * @param list
	 *            of loyalty event
	 * 
	 * @return ArrayList<LoyaltyEvent>
	 */
	private static ArrayList<LoyaltyEvent> getListFromIterator(Iterator<LoyaltyEvent> loyaltyEventEntity) {

		LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");

		ArrayList<LoyaltyEvent> loyaltyEvents = new ArrayList<LoyaltyEvent>();

		// Drains the iterator into a new list, which leaves the iterator exhausted.
		loyaltyEventEntity.forEachRemaining(loyaltyEvents::add);

		LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");

		return loyaltyEvents;

	}

	/**
	 * This method is used to update already created loyalty event.
	 * 
	 * @param dto instance of loyalty event.
	 * 
	 * @return the loyalty event domain object.
	 * @throws LoyaltyEventNotFoundException
	 * 
	 */
	public LoyaltyEventDO putUpdate(LoyaltyEventDO loyaltyEventDO) {
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_PUTUPDATE, "Entered");

		commonProcess.getCollection(loyaltyEventDO.getCollectionId());

		Optional<LoyaltyEvent> result = loyaltyEventRepository.findByEventIdAndArchive(
				new EventId(loyaltyEventDO.getCollectionId(), loyaltyEventDO.getIdentifier()), Archive.UNARCHIVED);

		if (!result.isPresent()) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_PUTUPDATE, "Exception");

			throw new LoyaltyEventNotFoundException(loyaltyEventDO.getIdentifier());
		}

		LoyaltyEvent loyaltyEventFromDB = result.get();

		// This call comes before any field is copied or saved, so an exception thrown by it leaves
		// the stored event unpersisted.
		LoyaltyEventRewardtUtil.checkIfEventMappedWithRule(loyaltyEventDO, loyaltyEventFromDB, ruleRepository,
				loyaltyEventFactory);

		// The name must stay unique within the collection.
		validateTypeForPatchUpdate(loyaltyEventDO, loyaltyEventFromDB);

		// The key and the creation stamps are taken from the stored event; every other field comes
		// from the request.
		LoyaltyEvent loyaltyEvent = loyaltyEventFactory.toEntity(loyaltyEventDO);

		// The lookup key was built from the request's collection id and identifier, and the stored
		// key object replaces whatever toEntity produced.
		loyaltyEvent.setEventId(loyaltyEventFromDB.getEventId());

		loyaltyEvent.setUpdatedBy(loyaltyEventDO.getUserId());

		// The creation stamp is the stored one's.
		loyaltyEvent.setCreatedBy(loyaltyEventFromDB.getCreatedBy());

		loyaltyEvent.setCreatedOn(loyaltyEventFromDB.getCreatedOn());

		loyaltyEvent.setUpdatedOn(LocalDateTime.now());

		// The response is built from the entity that updateEvent returns, not from the one passed
		// in.
		loyaltyEvent = loyaltyEventRepository.updateEvent(loyaltyEvent);

		LOGGER.debug("### {} {} ###", CONST_METHOD_PUTUPDATE, "Exit");

		return loyaltyEventFactory.fromEntity(loyaltyEvent);
	}

	/**
	 * This method is used to update the properties of already created event.
	 * 
	 * @param dto instance of loyalty event.
	 * 
	 * @return the loyalty event domain object.
	 * @throws LoyaltyEventNotFoundException
	 * 
	 */
	public LoyaltyEventDO update(LoyaltyEventDO loyaltyEventDO, String softDelete) {
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Entered");

		commonProcess.getCollection(loyaltyEventDO.getCollectionId());

		Optional<LoyaltyEvent> result = loyaltyEventRepository.findByEventIdAndArchive(
				new EventId(loyaltyEventDO.getCollectionId(), loyaltyEventDO.getIdentifier()), Archive.UNARCHIVED);

		if (!result.isPresent()) {

			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exception");

			throw new LoyaltyEventNotFoundException(loyaltyEventDO.getIdentifier());
		}

		LoyaltyEvent loyaltyEvent = result.get();

		List<LoyaltyEventPropertyDO> properties = loyaltyEventDO.getEventProperties();

		// An empty list is treated like null and leaves the stored properties untouched. Properties
		// are handled while the stored name is still set, so rule lookups use it.
		if (loyaltyEventDO.getEventProperties() != null && !loyaltyEventDO.getEventProperties().isEmpty()) {

			updatePropertiesForEvent(loyaltyEvent, properties);

		}

		// Runs after the property merge. A taken name throws LoyaltyEventAlreadyExistsException
		// before anything is saved. A case-only rename such as "Signup" to "SIGNUP" skips the
		// uniqueness lookup and is still applied by the next block.
		validateTypeForPatchUpdate(loyaltyEventDO, loyaltyEvent);

		// A null or empty name or description keeps the stored value. Status is kept only when the
		// request's status is null.
		if (loyaltyEventDO.getName() != null && !loyaltyEventDO.getName().isEmpty()) {

			loyaltyEvent.setName(loyaltyEventDO.getName());

		}

		if (loyaltyEventDO.getDescription() != null && !loyaltyEventDO.getDescription().isEmpty()) {

			loyaltyEvent.setDescription(loyaltyEventDO.getDescription());
		}

		if (loyaltyEventDO.getStatus() != null) {

			loyaltyEvent.setStatus(loyaltyEventDO.getStatus());

		}
		
		// softDelete must be non-null, because equals is called on it. Only the exact lowercase
		// "softdelete" archives the event. Any other value leaves the archive state as it is.
		if (softDelete.equals("softdelete")) {
			
			loyaltyEvent.setArchive(Archive.ARCHIVED);
		}

		loyaltyEvent.setUpdatedBy(loyaltyEventDO.getUserId());

		// Only the update stamps change here, and the creation stamps stay as stored.
		loyaltyEvent.setUpdatedOn(LocalDateTime.now());

		loyaltyEvent = loyaltyEventRepository.updateEvent(loyaltyEvent);
		
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exit");

		return loyaltyEventFactory.fromEntity(loyaltyEvent);
	}

	/**
	 * used to update event properties.
	 * 
	 * @param event domain object. List of event properties domain object.
	 * 
	 */
	private void updatePropertiesForEvent(LoyaltyEvent loyaltyEvent, List<LoyaltyEventPropertyDO> properties) {
		
		LOGGER.debug("### {} {} ###", "updatePropertiesForEvent", "Entered");

		// Fetches at most one rule (page 0, size 1) by collection id and the stored event name.
		// Any match locks the existing properties against changes.
		boolean ruleMapped = false;
		
		if (!ruleRepository.findByIdCollectionIdAndEvent(loyaltyEvent.getEventId().getCollectionId(),
				loyaltyEvent.getName(), PageRequest.of(0, 1)).isEmpty()) {
			ruleMapped = true;
		}

		// Existing properties are merged by name, and names not yet stored are validated in full
		// and appended. If a later property fails validation, earlier ones may already be changed
		// in memory, but update throws before saving.
		if (loyaltyEvent.getEventProperty() != null && !loyaltyEvent.getEventProperty().isEmpty()) {

			for (LoyaltyEventPropertyDO property : properties) {
				// A false result means no stored property has this name, so the property is
				// treated as new.
				if (!checkAndUpdateValue(loyaltyEvent.getEventProperty(), property, ruleMapped)) {
					validatePropertyValue(property, true);
					validatePropertyName(property, true);
					validatePropertyType(property);
					loyaltyEvent.getEventProperty().add(property.toEntity());
				}
			}

		} else {
			// With no stored properties, every requested property must pass all three checks. A
			// failure throws before setEventProperty, so nothing is assigned.
			List<LoyaltyEventProperty> props = new ArrayList<LoyaltyEventProperty>();
			for (LoyaltyEventPropertyDO property : properties) {
				validatePropertyValue(property, true);
				validatePropertyName(property, true);
				validatePropertyType(property);
				props.add(property.toEntity());
			}
			loyaltyEvent.setEventProperty(props);
		}
		
		LOGGER.debug("### {} {} ###", "updatePropertiesForEvent", "Exit");

	}

	/**
	 * used to validate property value.
	 * 
	 * @param instance of property value.
	 * 
	 */
	private static void validatePropertyValue(LoyaltyEventPropertyDO prop, boolean newProperty) {
		
		LOGGER.debug("### {} {} ###", "validatePropertyValue", "Entered");

		// New properties need a non-null value. When newProperty is false, the caller has already
		// checked for null.
		if (newProperty && prop.getValue() == null) {

			LOGGER.debug("### {} {} ###", LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDVALUE.getCode(),
					"Exception");

			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDVALUE.getCode());
		}

		// An empty value is rejected in every case. The length check gives the same result as
		// isEmpty.
		if (prop.getValue().isEmpty() || prop.getValue().length() < 1) {

			LOGGER.debug("### {} {} ###", LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDVALUE.getCode(),
					"Exception");

			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDVALUE.getCode());
			
		}
		
		LOGGER.debug("### {} {} ###", "validatePropertyValue", "Exit");

	}

	/**
	 * used to validate property name.
	 * 
	 * @param instance of property name.
	 * 
	 */
	private static void validatePropertyName(LoyaltyEventPropertyDO prop, boolean newProperty) {

		LOGGER.debug("### {} {} ###", "validatePropertyName", "Entered");

		// A missing name is reported with the INVALIDVALUE code, not INVALIDNAME.
		if (newProperty && prop.getName() == null) {

			LOGGER.debug("### {} {} ###", LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDVALUE.getCode(),
					"Exception");

			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDVALUE.getCode());

		}

		if (prop.getName() != null) {

			// Names must be at least two characters long. For example, "a" is rejected and "ab"
			// passes.
			if (prop.getName().isEmpty() || prop.getName().length() < 2) {

				LOGGER.debug("### {} {} ###", LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDNAME.getCode(),
						"Exception");

				throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDNAME.getCode());
			}
		}
		
		LOGGER.debug("### {} {} ###", "validatePropertyName", "Exit");
	}

	/**
	 * used to validate property type.
	 * 
	 * @param instance of property type.
	 * 
	 */
	private static void validatePropertyType(LoyaltyEventPropertyDO prop) {

		LOGGER.debug("### {} {} ###", "validatePropertyType", "Entered");

		// Type is required only on the new-property paths. Merging into an existing property lets
		// type be omitted.
		if (prop.getType() == null) {

			LOGGER.debug("### {} {} ###", LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDTYPE.getCode(),
					"Exception");

			throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDTYPE.getCode());
		}
		
		LOGGER.debug("### {} {} ###", "validatePropertyType", "Exit");
	}

	/**
	 * used to check and update event property value.
	 * 
	 * @param list of existing event properties. instance of property object.
	 * @param if rule is mapped with event property
	 * 
	 */
	private static boolean checkAndUpdateValue(List<LoyaltyEventProperty> loyaltyEventEntityProperties,
			LoyaltyEventPropertyDO loyaltyEventPropertyDO, boolean ruleMapped) {
		
		LOGGER.debug("### {} {} ###", CHECK_AND_UPDATE_VALUE, "Entered");

		// Matching is by exact, case-sensitive name, and the first stored property that matches is
		// the only one updated.
		for (LoyaltyEventProperty property : loyaltyEventEntityProperties) {

			if (property.getName().equals(loyaltyEventPropertyDO.getName())) {
				
				LoyaltyEventPropertyDO propFromDB = new LoyaltyEventPropertyDO().fromEntity(property);
					
				// When a rule uses the event, a resent property must equal its stored form under
				// LoyaltyEventPropertyDO.equals. Any difference throws PROP_RULE. Without a rule,
				// a non-null value (which must be non-empty) and a non-null type overwrite the
				// stored ones, and nulls leave them as they are.
				if (ruleMapped && (!propFromDB.equals(loyaltyEventPropertyDO))) {

					LOGGER.debug("### {} {} ###",
							LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_PROP_RULE.getCode(), "Exception");

					throw new ValidateException(
							LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_PROP_RULE.getCode());
				} else {
					
					if (loyaltyEventPropertyDO.getValue() != null) {
						
						validatePropertyValue(loyaltyEventPropertyDO, false);
						property.setValue(loyaltyEventPropertyDO.getValue());
						
					} 

					if (loyaltyEventPropertyDO.getType() != null) {
						
						property.setType(loyaltyEventPropertyDO.getType());
					}
				}

				LOGGER.debug("### {} {} ###", CHECK_AND_UPDATE_VALUE, "Exit");

				return true;
			}
		}
		
		LOGGER.debug("### {} {} ###", CHECK_AND_UPDATE_VALUE, "Exit");

		return false;
	}

	/**
	 * used to check whether the given loyalty event name is unique or not.
	 * 
	 * @param instance of loyalty event.
	 * 
	 */
	private void validateTypeForPatchUpdate(LoyaltyEventDO loyaltyEventDO, LoyaltyEvent loyaltyEvent) {

		LOGGER.debug("### {} {} ###", "validateTypeForPatchUpdate", "Entered");

		// Only a non-empty name that differs from the stored one, ignoring case, triggers the
		// lookup. For example, "Signup" to "Referral" checks the collection. If "Referral" exists
		// the call throws, and otherwise the passed entity is renamed in place.
		if (loyaltyEventDO.getName() != null && !loyaltyEventDO.getName().isEmpty()) {

			if (!loyaltyEvent.getName().equalsIgnoreCase(loyaltyEventDO.getName())) {

				Optional<LoyaltyEvent> loyaltyEventFromDB = loyaltyEventRepository.findByEventIdCollectionIdAndName(
						loyaltyEventDO.getCollectionId(), loyaltyEventDO.getName());

				if (loyaltyEventFromDB.isPresent()) {
					
					// The exception line is tagged with the create label, which is shared with
					// create's duplicate check.
					LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
					
					throw new LoyaltyEventAlreadyExistsException(loyaltyEventDO.getName());
				}

				loyaltyEvent.setName(loyaltyEventDO.getName());
				
				LOGGER.debug("### {} {} ###", "validateTypeForPatchUpdate", "Exit");

			}
		}
	}
}
