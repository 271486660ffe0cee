/*
 * Handles collection requests by turning them into repository calls. create rejects a name the
 * business already uses, then takes a sequence id, sets audit stamps and inserts. update loads the
 * collection by id and business, rejects a name held by another collection, copies the editable
 * fields onto the stored entity and saves it. findAll runs a filtered, sorted, paged search, and
 * both findAll and findByIdAndBusinessId fill each collection's properties through
 * findAllProperties, which looks up every property's attribute record for its name and nullable
 * flag. The acting user for the created-by and updated-by fields comes from the auth token
 * handler.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.CollectionResponseCode;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.exception.CollectionAlreadyExistsException;
import com.renvazo.loyalty.exception.CollectionNotFoundException;
import com.renvazo.loyalty.model.domain.CollectionDO;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.CollectionProperty;
import com.renvazo.loyalty.model.entity.CollectionPropertyAttribute;
import com.renvazo.loyalty.model.exchange.response.PageableInfo;
import com.renvazo.loyalty.repository.CollectionAttributeRepository;
import com.renvazo.loyalty.repository.CollectionRepository;
import com.renvazo.loyalty.repository.SequenceRepository;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.PredicateUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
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
 * loyalty process functions for collection module from controller
 * 
 * @catagory API
 * @packageName com.renvazo.loyalty.process
 * @className CollectionProcess.java
 */
@Component
public class CollectionProcess {

  /**
   * These method labels appear only in the entered, exit and exception debug lines;
   * findCollectionProperties logs under the findByIdAndBusinessId label.
   */
  private static final String CONST_METHOD_UPDATE = "update";
  private static final String CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID =
      "findByIdAndBusinessId";
  private static final String CONST_METHOD_FIND_ALL = "findAll";
  private static final String CONST_METHOD_FIND_ALL_PROPERTIES =
      "findAllProperties";
  private static final String CONST_METHOD_CREATE = "create";
  /**
   * Filter field name used by clients, which findAll maps to the entity's "id" field before
   * searching.
   */
  public static final String IDENTIFIER = "identifier";
  private static final Logger LOGGER =
      LoggerFactory.getLogger(CollectionProcess.class);

  @Autowired
  private CollectionRepository collectionRepository;

  @Autowired
  private SequenceRepository sequenceRepository;

  @Autowired
  private CollectionAttributeRepository collectionAttributeRepository;

  @Autowired
  private AuthTokenHandler authTokenHandler;

  /**
   * function to create Collection
   *
   * @fun create
   * @param collectionDO
   * @return CollectionDO
   * @throws CollectionAlreadyExistsException
   */
  public CollectionDO create(CollectionDO collectionDO) {
    LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Entered");
    // Locale validation runs before any repository call, so a rejected request neither queries the
    // repository nor uses up a sequence id.
    CommonProcess.validateLocale(collectionDO.getProperties());
    Collection collection = collectionDO.toEntity();

    // Names must be unique only within a business: the same name under another business id passes
    // this check.
    Optional<Collection> result = collectionRepository
        .findByBusinessIdAndName(collection.getBusinessId(),
            collection.getName());
    if (result.isPresent()) {
      LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exception");
      throw new CollectionAlreadyExistsException(collection.getName());
    }
    // The id comes from the sequence repository and is set before insert, not generated by the
    // insert itself.
    collection.setId(sequenceRepository.getNextSequenceId());
    collection.setCreatedOn(LocalDateTime.now());
    collection.setUpdatedOn(LocalDateTime.now());
    collection.setCreatedBy(authTokenHandler.getUserId());
    collection.setUpdatedBy(authTokenHandler.getUserId());
    collection = collectionRepository.insert(collection);
    // Only the new id is copied back; the caller gets its own request object, without the
    // timestamps or creator set on the entity.
    collectionDO.setId(collection.getId());

    LOGGER.debug("### {} {} ###", CONST_METHOD_CREATE, "Exit");
    return collectionDO;
  }

  /**
   * Function to return all collection details
   * 
   * @fun findAll
   * @param collectionDO
   * @return PageableDO collections details
   * @throws CollectionNotFoundException
   */
  public PageableDO<CollectionDO> findAll(CollectionDO collectionDO) {
    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Entered");
    // Clients count pages from 1 but PageRequest counts from 0, so page 1 becomes 0; a client page
    // of 0 gives -1, which PageRequest.of rejects with IllegalArgumentException.
    int page = collectionDO.getPage() - 1;
    int size = collectionDO.getSize();
    String filters = collectionDO.getFilters();
    EcomSorts ecomSorts = collectionDO.getSort();

    // The sort is rewritten for the identifier field only when it has at least one entry; a null
    // or empty sort goes straight to getSort.
    if (ecomSorts != null && ecomSorts.getSort() != null
        && ecomSorts.getSort().length > 0) {
      ecomSorts = LoyaltyUtil.processSortForIdentifier(ecomSorts, "id");
    }

    Sort sort = PredicateUtil.getSort(Collection.class, ecomSorts);

    if (filters != null) {
      // The field name "identifier" becomes "id"; a name that only holds the word is left alone.
      filters = LoyaltyUtil.renameFilterField(filters, IDENTIFIER, "id");
    }

    // A null filters string reaches search unchanged, where PredicateUtil builds the predicate
    // from it.
    Page<Collection> collectionable = search(filters, sort, page, size);

    List<CollectionDO> collectionsDO = new ArrayList<>();

    PageableDO<CollectionDO> pageableDO = null;

    // If search returns null, the method returns null instead of a page or an exception.
    if (collectionable != null) {
      List<Collection> collectionsEntity = LoyaltyUtil
          .getListFromIterator(collectionable.iterator());
      // An empty page, whether nothing matches or the page lies past the end, is reported as
      // not-found with an empty message rather than as an empty list.
      if (collectionsEntity.isEmpty()) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exception");
        throw new CollectionNotFoundException("");
      }
      // Each entity is converted and then given its enriched properties, which costs one attribute
      // lookup per property.
      for (Collection collection : collectionsEntity) {
        CollectionDO collectionDOtemp = new CollectionDO()
            .fromEntity(collection);
        List<CollectionPropertyDO> collectionAttributesList = findAllProperties(
            collection);
        collectionDOtemp.setProperties(collectionAttributesList);
        collectionsDO.add(collectionDOtemp);
      }

      // Page info is echoed in 1-based form: request page 2 size 10 becomes PageRequest(1, 10),
      // getNumber() returns 1 and page becomes 2; with 23 matches, page 3 gives count 3 and
      // totalCount 23.
      page = collectionable.getNumber() + 1;
      size = collectionable.getSize();
      int count = collectionable.getNumberOfElements();
      long totalCount = collectionable.getTotalElements();
      PageableInfo pageableInfo = new PageableInfo(page, size, count,
          totalCount);
      pageableDO = new PageableDO<>(collectionsDO, pageableInfo);

    }

    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL, "Exit");
    return pageableDO;

  }

  /**
   * Function to return all collection details for particular collection id
   * 
   * @fun findByIdAndBusinessId
   * @param collectionDO
   * @return CollectionDO
   * @throws CollectionNotFoundException
   */
  public CollectionDO findByIdAndBusinessId(CollectionDO collectionDO) {
    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
        "Entered");

    // The business id is checked before the id, and each has its own error code; zero counts as
    // invalid for both.
    if (collectionDO.getBusinessId() <= 0) {
      LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
          "Exception");
      throw new ValidateException(
          CollectionResponseCode.ERROR_COLLECTION_VALID_BUSINESS_ID_INVALID
              .getCode());

    } else if (collectionDO.getId() <= 0) {
      LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
          "Exception");
      throw new ValidateException(ResponseCode.ERROR_NEGATIVE_VALUE.getCode());
    }

    Optional<Collection> collection = collectionRepository
        .findByIdAndBusinessId(collectionDO.getId(),
            collectionDO.getBusinessId());
    if (!collection.isPresent()) {
      LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
          "Exception");
      throw new CollectionNotFoundException(
          String.valueOf(collectionDO.getId()));
    }

    // The parameter is replaced, so nothing from the request except id and business id affects the
    // result.
    collectionDO = new CollectionDO().fromEntity(collection.get());
    List<CollectionPropertyDO> collectionAttributesList = findAllProperties(
        collection.get());
    collectionDO.setProperties(collectionAttributesList);

    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
        "Exit");
    return collectionDO;
  }

  /**
   * Function To return all properties of collection
   * 
   * @fun findAllProperties
   * @param collectionPropertiesEntity
   * @return List collection properties details
   */
  public List<CollectionPropertyDO> findAllProperties(
      Collection collectionPropertiesEntity) {
    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL_PROPERTIES,
        "Entered");

    // The entity's property list must be non-null for the loop below; an empty list yields an
    // empty result.
    List<CollectionProperty> collectionPropertiesEntitytemp = collectionPropertiesEntity
        .getProperties();

    List<CollectionPropertyDO> collectionPropertiesDO = new ArrayList<>();
    // This single instance is only used to call fromEntity; whatever fromEntity returns is added
    // to the result.
    CollectionPropertyDO collectionPropertiesDOTemp = new CollectionPropertyDO();

    for (CollectionProperty collectionProperty : collectionPropertiesEntitytemp) {

      CollectionPropertyDO collectionProp = collectionPropertiesDOTemp
          .fromEntity(collectionProperty);
      Optional<CollectionPropertyAttribute> collectionPropAttr =
          collectionAttributeRepository
              .findById(collectionProperty.getAttributeId());
      // When no attribute record exists, the property is still returned with name and nullable as
      // fromEntity left them.
      if (collectionPropAttr.isPresent()) {
        collectionProp.setName(collectionPropAttr.get().getName());
        collectionProp.setNullable(collectionPropAttr.get().isNullable());
      }
      collectionPropertiesDO.add(collectionProp);
    }

    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_ALL_PROPERTIES,
        "Exit");
    return collectionPropertiesDO;
  }

  /**
   * Function to update collection
   * 
   * @fun update
   * @param collectionDO
   * @return CollectionDO
   */
  public CollectionDO update(CollectionDO collectionDO) {
    LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Entered");

    // Unlike findByIdAndBusinessId, these ids are not checked for being positive here; an id with
    // no matching collection ends in not-found.
    long id = collectionDO.getId();
    long businessId = collectionDO.getBusinessId();

    CommonProcess.validateLocale(collectionDO.getProperties());
    Optional<Collection> collection = collectionRepository
        .findByIdAndBusinessId(id, businessId);
    if (!collection.isPresent()) {
      LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exception");
      throw new CollectionNotFoundException(String.valueOf(id));
    }

    Collection collectionEntity = collection.get();
    // The name is looked up under the stored business id, and only a different collection holding
    // it is a conflict: if collection 5 named "Gold" keeps "Gold", the lookup finds id 5 and
    // passes, but if id 7 holds "Gold", it throws.
    Optional<Collection> result = collectionRepository.findByBusinessIdAndName(
        collectionEntity.getBusinessId(), collectionDO.getName());
    if (result.isPresent()
        && (!(result.get().getId() == collectionEntity.getId()))) {
      throw new CollectionAlreadyExistsException(collectionDO.getName());
    }

    Collection updateEntity = collectionDO.toEntity();

    // Only name, description, status, properties and the update stamps change; id, business id,
    // createdOn and createdBy keep their stored values.
    collectionEntity.setName(updateEntity.getName());
    collectionEntity.setDescription(updateEntity.getDescription());
    collectionEntity.setStatus(updateEntity.getStatus());
    collectionEntity.setUpdatedOn(LocalDateTime.now());
    collectionEntity.setUpdatedBy(authTokenHandler.getUserId());
    collectionEntity.setProperties(updateEntity.getProperties());

    LOGGER.debug("### {} {} ###", CONST_METHOD_UPDATE, "Exit");
    // The response carries the request's property objects, not properties re-read through
    // findAllProperties.
    List<CollectionPropertyDO> properties = collectionDO.getProperties();
    return new CollectionDO()
        .fromEntity(collectionRepository.updateCollection(collectionEntity))
        .setProperties(properties);
  }

  /**
   * Function to return all necessary pagination details
   * 
   * @fun search
   * @param filters,sort,page,size
   * @return return pagination details of page
   */
  public Page<Collection> search(String filters, Sort sort, int page,
      int size) {
    LOGGER.debug("### {} {} ###", "search", "Entered");
    Pageable pageable = null;

    // With a null sort the page request is unsorted.
    if (sort != null) {
      pageable = PageRequest.of(page, size, sort);
    } else {
      pageable = PageRequest.of(page, size);
    }
    LOGGER.debug("### {} {} ###", "search", "Exit");
    // The filter string becomes a query predicate, which is paged together with the page request
    // in one repository call.
    return collectionRepository.findAll(
        PredicateUtil.getPredicate(Collection.class, filters), pageable);

  }

  /**
   * Function to return properties of particular collection
   * 
   * @fun findCollectionProperties
   * @param collectionId,propertyName
   * @return return properties of particular collection
   * @throws CollectionNotFoundException
   */
  public CollectionPropertyDO findCollectionProperties(long collectionId,
      String propertyName) {
    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
        "Entered");

    // Only the collection id is checked, and the lookup is by id alone, not scoped to a business.
    if (collectionId <= 0) {
      LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
          "Exception");
      throw new ValidateException(ResponseCode.ERROR_NEGATIVE_VALUE.getCode());
    }
    Optional<Collection> collection = collectionRepository
        .findById(collectionId);

    if (!collection.isPresent()) {
      LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
          "Exception");
      throw new CollectionNotFoundException(String.valueOf(collectionId));
    }

    List<CollectionPropertyDO> collectionAttributesList = findAllProperties(
        collection.get());

    // Returns the first property whose name exactly equals propertyName, matching case; a null
    // propertyName never matches.
    if (!(collectionAttributesList == null
        || collectionAttributesList.isEmpty())) {
      for (CollectionPropertyDO collectionProperty : collectionAttributesList) {
        if (collectionProperty.getName().equals(propertyName)) {
          return collectionProperty;
        }
      }
    }

    LOGGER.debug("### {} {} ###", CONST_METHOD_FIND_BY_ID_AND_BUSINESS_ID,
        "Exit");
    // No matching property gives null rather than an exception, so callers must check the result.
    return null;
  }

}
