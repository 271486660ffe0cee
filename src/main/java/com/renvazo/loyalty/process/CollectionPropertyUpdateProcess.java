/*
 * Applies a full or patch update of a collection's properties. The collection must exist for the
 * given business. Request properties are converted to domain objects, checked for duplicate names,
 * matched by name against the stored properties, and written back through the passed
 * CollectionPropertyProcess. Each matched request value takes the stored ids and attribute id, and
 * request names with no stored counterpart are reported as ignored rather than created. A full
 * update must name every stored property, while a patch fills the unnamed ones from the stored
 * values.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.CollectionPropertiesResponseCode;
import com.renvazo.loyalty.exception.CollectionNotFoundException;
import com.renvazo.loyalty.exception.DuplicateCollectionPropKeyException;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.exchange.CollectionProperty;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.loyalty.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.loyalty.repository.CollectionRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class CollectionPropertyUpdateProcess {
	private static final String CONST_METHOD_GET_AND_CHECK_DUPLICATE_PROP_KEYS = "getAndCheckDuplicatePropKeys";
	private static final String CONST_METHOD_MERGED_LIST = "mergedList";
	private static final String CONST_METHOD_VALIDATE_AND_UPDATE_REQUEST = "validateAndUpdateRequest";
	private static final String CONST_METHOD_UPDATE_PROCESS = "updateProcess";
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyUpdateProcess.class);

	@Autowired
	private CollectionRepository collectionRepository;

	/**
	 * Looks up the collection by both collection id and business id, so an id that belongs to
	 * another business fails with CollectionNotFoundException just as a missing one does.
	 * isPatchUpdate chooses between full replacement and partial update. validateAndUpdateRequest
	 * fills in the returned response, which can hold no properties when the request was empty.
	 */
	public CollectionPropertiesAPIResponse updateProcess(CollectionPropertyRequestInternal request,
			CollectionPropertyProcess collectionPropertiesProcess, MessageSource messageSource, boolean isPatchUpdate) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_PROCESS,
				"Entered");
		Optional<Collection> collection = collectionRepository.findByIdAndBusinessId(request.getCollectionId(),
				request.getBusinessId());
		if (!collection.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_PROCESS,
					"Exception");
			throw new CollectionNotFoundException(String.valueOf(request.getCollectionId()));
		}
		CollectionPropertiesAPIResponse response = new CollectionPropertiesAPIResponse();
		List<CollectionPropertyDO> collectionRequest = new CollectionProperty()
				.toPropertiesDomainObject(request.getCollectionProperties());
		validateAndUpdateRequest(response, collectionRequest, request.getCollectionId(), request.getBusinessId(),
				collectionPropertiesProcess, isPatchUpdate);
		LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE_PROCESS,
				"Exit");
		return response;
	}

	private static void validateAndUpdateRequest(CollectionPropertiesAPIResponse response,
			List<CollectionPropertyDO> collectionRequest, long collectionId, long businessId,
			CollectionPropertyProcess collectionPropertiesProcess, boolean isPatchUpdate) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_AND_UPDATE_REQUEST,
				"Entered");
		// Throws on a repeated name. mergedList later shrinks the returned set to the names that
		// matched nothing in storage, and those become the ignored list.
		Set<String> requestPropKeys = getAndCheckDuplicatePropKeys(collectionRequest, true);
		Map<String, CollectionPropertyDO> dbDataMap = getDBData(collectionPropertiesProcess, collectionId);
	
		// merging request data with DB data
		List<CollectionPropertyDO> mergedList = mergedList(dbDataMap, collectionRequest, requestPropKeys, true);
		// In patch mode this appends each stored property the request did not name, so updateAll
		// receives the whole set; in full mode it is a plain copy.
		mergedList = mergeForPatchUpdate(dbDataMap, mergedList, isPatchUpdate);
		// Merged entries come from distinct stored names, so equal sizes mean a full update
		// covered every stored property. Example: with stored a,b,c, a request of a,b,c,x merges
		// three entries, updates them and reports x as ignored, while a request of a,b,x merges
		// two and falls through to the exception below. A patch goes ahead whenever anything was
		// stored, because the final list then holds every stored entry.
		if ((!isPatchUpdate && dbDataMap.size() == mergedList.size())
				|| (isPatchUpdate && !mergedList.isEmpty())) {
			// The list returned by updateAll replaces the request list and is what the response
			// reports.
			collectionRequest = collectionPropertiesProcess.updateAll(mergedList, collectionId, businessId);
			List<CollectionProperty> collectionPropertyList = new CollectionProperty()
					.fromPropertiesListDomainObject(collectionRequest);
			response.setIgnoredPropertiesList(requestPropKeys);
			response.setProperties(collectionPropertyList);
		} else if (collectionRequest.isEmpty() || (isPatchUpdate && mergedList.isEmpty())) {
			if (isPatchUpdate) {
				response.setIgnoredPropertiesList(requestPropKeys);
			}
		} else {
			// Any other full update that leaves out a stored property is rejected here.
			LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_AND_UPDATE_REQUEST,
					"Exception");
			throw new ValidateException(CollectionPropertiesResponseCode.UPDATE_COLLECTION_PROPERTIES_VALIDATE.getCode());
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_AND_UPDATE_REQUEST,
				"Exit");
	}

	private static List<CollectionPropertyDO> mergeForPatchUpdate(Map<String, CollectionPropertyDO> dbDataMap,
			List<CollectionPropertyDO> mergedList, boolean isPatchUpdate) {
		LOGGER.debug("### {} {} ###", "mergeForPatchUpdate",
				"Entered");
		List<CollectionPropertyDO> finalList = new ArrayList<CollectionPropertyDO>();
		finalList.addAll(mergedList);
		if (isPatchUpdate) {
			for (Map.Entry<String, CollectionPropertyDO> entry : dbDataMap.entrySet()) {
				final String name = entry.getKey();
				getFinalPatchUpdateList(mergedList, name, dbDataMap, finalList);
			}
		}
		LOGGER.debug("### {} {} ###", "mergeForPatchUpdate",
				"Exit");
		return finalList;
	}

	/**
	 * Scans the merged list by name and appends the stored property to finalList, which the caller
	 * owns, when no match is found. Null entries and a null name never count as matches.
	 */
	private static void getFinalPatchUpdateList(List<CollectionPropertyDO> mergedList, final String name,
			Map<String, CollectionPropertyDO> dbDataMap, List<CollectionPropertyDO> finalList) {
		LOGGER.debug("### {} {} ###", "getFinalPatchUpdateList",
				"Entered");
		boolean isFound = false;
		for (CollectionPropertyDO collectionPropertyDO : mergedList) {
			if (collectionPropertyDO != null && name != null && name.equals(collectionPropertyDO.getName())) {
				isFound = true;
				break;
			}
		}
		if (!isFound) {
			finalList.add(dbDataMap.get(name));
		}
		LOGGER.debug("### {} {} ###", "getFinalPatchUpdateList",
				"Exit");
	}

	/**
	 * Builds one new object for each request property whose name is stored, taking id, collection
	 * id and attribute id from the stored row and only the value from the request. Unmatched names
	 * are skipped and left in propKeys, which this call mutates.
	 */
	public static List<CollectionPropertyDO> mergedList(Map<String, CollectionPropertyDO> dbDataMap,
			List<CollectionPropertyDO> collectionRequest, Set<String> propKeys, boolean isCollectionProp) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_MERGED_LIST,
				"Entered");
		List<CollectionPropertyDO> toRet = new ArrayList<CollectionPropertyDO>();
		for (CollectionPropertyDO collectionProp : collectionRequest) {
			if (dbDataMap.containsKey(collectionProp.getName())) {
				CollectionPropertyDO collectionPropDBObj = dbDataMap.get(collectionProp.getName());
				CollectionPropertyDO propMergeObj = new CollectionPropertyDO();
				propMergeObj.setName(collectionProp.getName());
				// The two conditions differ only in isCollectionProp, so for either flag value a
				// null or empty value for a property stored as non-nullable throws
				// ValidateException. This stops the whole merge before anything is written.
				boolean condOne = (isCollectionProp && !collectionPropDBObj.isNullable()
						&& (collectionProp.getValue() == null || collectionProp.getValue().isEmpty()));
				boolean condTwo = (!isCollectionProp && !collectionPropDBObj.isNullable()
						&& (collectionProp.getValue() == null || collectionProp.getValue().isEmpty()));
				if (!condOne && !condTwo) {
					propMergeObj.setCollectionId(collectionPropDBObj.getCollectionId());
					propMergeObj.setId(collectionPropDBObj.getId());
					propMergeObj.setAttributeId(collectionPropDBObj.getAttributeId());
					propMergeObj.setValue(collectionProp.getValue());
					toRet.add(propMergeObj);
					propKeys.remove(collectionProp.getName());
				} else {
					LOGGER.debug("### {} {} ###", CONST_METHOD_MERGED_LIST,
							"Exception");
					throw new ValidateException(CollectionPropertiesResponseCode.COLLECTION_PROPERTY_VALUE_NULL.getCode());
				}

			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_MERGED_LIST,
				"Exit");
		return toRet;
	}

	/**
	 * Loads the stored properties through a probe object that carries only the collection id, and
	 * keys them by name; if two stored rows share a name, the later one in the list wins.
	 */
	public static Map<String, CollectionPropertyDO> getDBData(CollectionPropertyProcess collectionPropertiesProcess,
			long collectionId) {
		LOGGER.debug("### {} {} ###", "getDBData",
				"Entered");
		Map<String, CollectionPropertyDO> dbDataMap = new HashMap<String, CollectionPropertyDO>();
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		collectionPropertiesDO.setCollectionId(collectionId);
		List<CollectionPropertyDO> dbPropertiesList = collectionPropertiesProcess.findAll(collectionPropertiesDO);
		for (CollectionPropertyDO collectionProp : dbPropertiesList) {
			dbDataMap.put(collectionProp.getName(), collectionProp);
		}
		LOGGER.debug("### {} {} ###", "getDBData",
				"Exit");
		return dbDataMap;
	}

	/**
	 * HashSet.add returns false on a repeat, so the first duplicated name throws. The flag only
	 * chooses which response code the exception carries.
	 */
	public static Set<String> getAndCheckDuplicatePropKeys(List<CollectionPropertyDO> collectionRequest,
			boolean isCollectionProperty) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_AND_CHECK_DUPLICATE_PROP_KEYS,
				"Entered");
		Set<String> propKeys = new HashSet<String>();
		for (CollectionPropertyDO collectionPropertiesDO : collectionRequest) {
			if (!propKeys.add(collectionPropertiesDO.getName())) {
				String responseCode = null;
				if (isCollectionProperty) {
					responseCode = CollectionPropertiesResponseCode.COLLECTION_PROPERTIES_DUPLICATE.getCode();
				} else {
					responseCode = CollectionPropertiesResponseCode.COLLECTION_PROPERTIES_KEY_DUPLICATE.getCode();
				}
				LOGGER.debug("### {} {} ###", CONST_METHOD_GET_AND_CHECK_DUPLICATE_PROP_KEYS,
						"Exception");
				throw new DuplicateCollectionPropKeyException(responseCode);
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_AND_CHECK_DUPLICATE_PROP_KEYS,
				"Exit");
		return propKeys;
	}

}
