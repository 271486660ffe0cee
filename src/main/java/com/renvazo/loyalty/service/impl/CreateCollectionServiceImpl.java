/*
 * Creates a collection whose property list is completed from the stored collection property
 * attributes. The request becomes a domain object carrying the caller's business id, and
 * isValidMergedObject then rebuilds its properties. The rebuilt list has one property per stored
 * attribute, taking the request value when the request names it and the attribute default
 * otherwise. Request keys with no matching attribute raise a ValidateException. The merged object
 * is persisted through CollectionProcess and turned into the exchange Collection. The merge runs
 * getDBData, then getMergedList, which calls setValue for each requested name.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.CollectionPropertiesResponseCode;
import com.renvazo.loyalty.factory.CollectionFactory;
import com.renvazo.loyalty.model.domain.CollectionDO;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.entity.CollectionPropertyAttribute;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.process.CollectionAttributeProcess;
import com.renvazo.loyalty.process.CollectionProcess;
import com.renvazo.loyalty.process.CollectionPropertyUpdateProcess;
import com.renvazo.loyalty.service.CreateCollectionService;
import com.renvazo.loyalty.validator.service.CreateCollectionPropertyValidator;
import com.renvazo.loyalty.validator.service.CreateCollectionValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateCollectionServiceImpl implements CreateCollectionService {

  private static final String CONST_METHOD_SET_VALUE = "setValue";
private static final Logger LOGGER = LoggerFactory.getLogger(CreateCollectionServiceImpl.class);
  @Autowired
  private CollectionProcess collectionProcess;

  @Autowired
  private CollectionFactory collectionFactory;

  @Autowired
  private CreateCollectionValidator validator;
  
  @Autowired
  private CollectionAttributeProcess collectionAttributeProcess;
  
  @Autowired
  private CreateCollectionPropertyValidator propertyValidator;

  /**
   * Supplies both validators in a fixed order: the collection validator first, then the property
   * validator.
   */
  public List < ValidatorComponent > getValidator() {
	  LOGGER.debug("### {} {} ###", "getValidator", "Entered");
    List < ValidatorComponent > validatorComponentList = new ArrayList < ValidatorComponent > ();
    validatorComponentList.add(validator);
    validatorComponentList.add(propertyValidator);
    LOGGER.debug("### {} {} ###", "getValidator", "Exit");
    return validatorComponentList;
  }

  @Override
  public com.renvazo.loyalty.model.exchange.Collection process(CollectionRequestInternal request) {
	  LOGGER.debug("### {} {} ###", "process", "Entered");
    // Returned empty only if isValidMergedObject returns false; otherwise it is replaced by the
    // converted, persisted collection.
    com.renvazo.loyalty.model.exchange.Collection collectionAPIResponse = new com.renvazo.loyalty.model.exchange.Collection();
    CollectionDO collectionDO = collectionFactory.createCollectionDomain(request.getCollectionRequest());
    // The business id comes from the internal request, not from the inner collection request the
    // factory converted.
    collectionDO.setBusinessId(request.getBusinessId());
    if (isValidMergedObject(collectionDO)) {    	
	    collectionDO = collectionProcess.create(collectionDO);
	    collectionAPIResponse = collectionFactory.createCollectionDTO(collectionDO);
    }
    LOGGER.debug("### {} {} ###", "process", "Exit");
    return collectionAPIResponse;
  }
  
  /**
   * Mutates the given domain object: its properties are replaced by the merged list. The key set
   * is shared with getMergedList, which removes each matched name, so after the merge it holds
   * only unknown keys. That leftover set is what gets stored as ignored keys and what triggers the
   * exception. Example: attributes {tier, region} and request keys {tier, color} give properties
   * tier (request value) and region (default), leave {color}, and throw
   * COLLECTION_PROPERTIES_VALUE_INVALID.
   */
  public boolean isValidMergedObject(CollectionDO request) {
	  LOGGER.debug("### {} {} ###", "isValidMergedObject", "Entered");
	  Set<String> requestPropKeys=null;
	  requestPropKeys = CollectionPropertyUpdateProcess.getAndCheckDuplicatePropKeys(request.getProperties(),false);
	  Map<String,CollectionPropertyAttribute> dbDataMap=getDBData();
	  List<CollectionPropertyDO> mergedList =getMergedList(dbDataMap,request.getProperties(),requestPropKeys);
	  request.setProperties(mergedList);
	  request.setIgnoredPropertyKeys(requestPropKeys);
	  LOGGER.debug("### {} {} ###", "isValidMergedObject", "Exit");
	  // keys left over are request properties without a matching attribute
	 if(!requestPropKeys.isEmpty()) {
		 throw new ValidateException(CollectionPropertiesResponseCode.COLLECTION_PROPERTIES_VALUE_INVALID.getCode());
		  
	  }
		
	return requestPropKeys != null;
	  
  }
  /**
   * Iterates every stored attribute, so the result has exactly one entry per attribute in HashMap
   * order, whatever the request contained. Request properties whose names match no attribute are
   * dropped from the list. Removing each attribute name from requestPropKeys is what lets the
   * caller detect unknown keys, so that removal must stay.
   */
  private static List<CollectionPropertyDO> getMergedList(Map<String,CollectionPropertyAttribute> dbDataMap, List<CollectionPropertyDO> properties,Set<String> requestPropKeys ){
	  LOGGER.debug("### {} {} ###", "getMergedList", "Entered");
	  List<CollectionPropertyDO> toRet= new ArrayList<CollectionPropertyDO>();
	  for(Map.Entry<String,CollectionPropertyAttribute> entry : dbDataMap.entrySet()) {
		  String key= entry.getKey();
		  CollectionPropertyAttribute collectionAttr=dbDataMap.get(key);
		  CollectionPropertyDO propMergeObj= new CollectionPropertyDO();
		  if(requestPropKeys.contains(collectionAttr.getName())) {
		  setValue(properties, collectionAttr.isNullable(), propMergeObj, collectionAttr.getName());
		  }else {
		  propMergeObj.setValue(collectionAttr.getDefaultValue());
		  }
		  propMergeObj.setName(collectionAttr.getName());
		  propMergeObj.setAttributeId(collectionAttr.getId());
		  toRet.add(propMergeObj);
		  requestPropKeys.remove(collectionAttr.getName());
	  }
	  LOGGER.debug("### {} {} ###", "getMergedList", "Exit");
	  return toRet;
	  
  }
  /**
   * Only the first request property with the given name is examined. If the attribute is not
   * nullable and that value is null or empty, a COLLECTION_PROPERTY_VALUE_NULL ValidateException
   * is thrown; otherwise the value is copied, even an empty one when nullable. If no property
   * matches, propMergeObj's value is left untouched.
   */
  private static void setValue(List<CollectionPropertyDO> properties, boolean isNullable, CollectionPropertyDO propMergeObj,String propName) {
	  LOGGER.debug("### {} {} ###", CONST_METHOD_SET_VALUE, "Entered");	  
	  for(CollectionPropertyDO collectionProp :properties) {
		  if(propName.equals(collectionProp.getName()) && !isNullable && (null == collectionProp.getValue() || collectionProp.getValue().isEmpty())) {
			  LOGGER.debug("### {} {} ###", CONST_METHOD_SET_VALUE, "Exception");	
		  throw new ValidateException(CollectionPropertiesResponseCode.COLLECTION_PROPERTY_VALUE_NULL.getCode());
		  }
		  if(propName.equals(collectionProp.getName())) {
			  propMergeObj.setValue(collectionProp.getValue());
			  LOGGER.debug("### {} {} ###", CONST_METHOD_SET_VALUE, "Exit");	
			  return;
		  }
	  }
	  LOGGER.debug("### {} {} ###", CONST_METHOD_SET_VALUE, "Exit");
  }
  
  /**
   * Keyed by attribute name, so if two stored attributes share a name the later one from the
   * iterable replaces the earlier.
   */
  private Map<String,CollectionPropertyAttribute> getDBData(){
	  LOGGER.debug("### {} {} ###", "getDBData", "Entered");
	  Map<String,CollectionPropertyAttribute> dbDataMap= new HashMap<String,CollectionPropertyAttribute>();
	  Iterable<CollectionPropertyAttribute> dbAttributes=collectionAttributeProcess.findAllCollectionAttribute();
	  for(CollectionPropertyAttribute dbAttribute :dbAttributes) {
		  dbDataMap.put(dbAttribute.getName(), dbAttribute);
	  }
	  LOGGER.debug("### {} {} ###", "getDBData", "Exit");
	  return dbDataMap;
	  
  }
  
} //end of class
