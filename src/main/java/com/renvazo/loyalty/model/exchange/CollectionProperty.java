package com.renvazo.loyalty.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "CollectionProperty", description = "This model contains the response of collection property, such as name, value, etc.")
public class CollectionProperty extends OutputModel {

  private static final long serialVersionUID = 1L;

  private static final Logger LOGGER = LoggerFactory.getLogger(CollectionProperty.class);

  @JsonInclude(content = JsonInclude.Include.NON_NULL)
  @NotEmpty(message = "Collection property name must not be null or empty")
  @AuditField(field = "Collection property name")
  @ApiModelProperty(value = "${CollectionProperty.name.ApiModelProperty.value}", required = false,
      readOnly = true)
  private String name;

  /**
   * Carries no constraint, so a null or empty value is accepted.
   */
  @AuditField(field = "Collection property value")
  @ApiModelProperty(value = "${CollectionProperty.propertyValue.ApiModelProperty.value}",
      required = false, readOnly = true)
  private String value;

  /**
   * Method responsible for creating the collection attribute obj from db object
   * 
   * @param collectionAttributeDO
   * @return
   */
  @JsonIgnore
  public CollectionProperty fromDomainObject(CollectionPropertyDO collectionAttributeDO) {
    LOGGER.debug("### {} {} ###", "fromDomainObject", "Entered");
    // Builds a new object instead of filling this one, so the receiver's own name and value are
    // left untouched and play no part.
    CollectionProperty collectionAttribute = new CollectionProperty();
    collectionAttribute.setName(collectionAttributeDO.getName());
    collectionAttribute.setValue(collectionAttributeDO.getValue());
    LOGGER.debug("### {} {} ###", "fromDomainObject", "Exit");
    return collectionAttribute;
  }

  /**
   * Method responsible for converting collection attributes model to db model object
   * 
   * @param request
   * @return
   */
  @JsonIgnore
  public CollectionPropertyDO toDomainObject(CollectionPropertyDO request) {
    LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
    // Name and value come from this object, while collectionId, page and size are copied from
    // request, which therefore must not be null.
    CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
    collectionPropertiesDO.setName(this.name);
    collectionPropertiesDO.setValue(this.value);
    collectionPropertiesDO.setCollectionId(request.getCollectionId());
    collectionPropertiesDO.setPage(request.getPage());
    collectionPropertiesDO.setSize(request.getSize());
    LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
    return collectionPropertiesDO;
  }

  /**
   * Method responsible for converting the collection property entities to domain models
   * 
   * @param requestProps
   * @return
   */
  public List<CollectionPropertyDO> toPropertiesDomainObject(List<CollectionProperty> requestProps) {
    LOGGER.debug("### {} {} ###", "toPropertiesDomainObject", "Entered");


    List<CollectionPropertyDO> collectionPropertiesDOList = new ArrayList<>(); CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();

    // A null input returns an empty list; otherwise the output keeps the order of requestProps,
    // one row per item.
    if (requestProps != null) {
      for (CollectionProperty temp : requestProps) {
        collectionPropertiesDOList.add(collectionPropertiesDO.toDomain(temp));
      }
    }

    LOGGER.debug("### {} {} ###", "toPropertiesDomainObject", "Exit");
    return collectionPropertiesDOList;
  }

  /**
   * Method responsible for creating properties list from db property list object
   * 
   * @param propertiesList
   * @return
   */
  public List<CollectionProperty> fromPropertiesListDomainObject(
      List<CollectionPropertyDO> propertiesList) {
    LOGGER.debug("### {} {} ###", "fromPropertiesListDomainObject", "Entered");
    List<CollectionProperty> propertyList = new ArrayList<>();
    CollectionProperty responseProp = new CollectionProperty();
    // The for-each needs a non-null propertiesList; an empty one returns an empty list, and each
    // element must be non-null for fromDomainObject.
    for (CollectionPropertyDO collectionProperty : propertiesList) {
      propertyList.add(responseProp.fromDomainObject(collectionProperty));
    }
    LOGGER.debug("### {} {} ###", "fromPropertiesListDomainObject", "Exit");
    return propertyList;
  }

  public String getName() {
    return name;
  }

  /**
   * These setters return void, so they cannot be chained like the setters of Collection.
   */
  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
