/*
 * Carries a collection record as an output model: its identity, owning business, name,
 * description, status, audit stamps and a list of name/value properties. Fields are filled through
 * setters that return this, so callers can chain them, and they are read back through plain
 * getters. The static getCollectionAttributes turns CollectionPropertyDO rows into
 * CollectionProperty items by passing each row to CollectionProperty.fromDomainObject, and its
 * result has the type that setProperties takes. Bean validation cascades into the properties list,
 * so each item's own constraints apply when a Collection is validated.
 */
package com.renvazo.loyalty.model.exchange;

import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.audit4j.core.annotation.AuditField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @category Model
 * 
 */
@ApiModel(value = "Collection", description = "This model contains attributes to maintain the state of a collection.")
public class Collection extends OutputModel {

    /**
     * Fixed at 1; changing it stops Java serialization from reading instances written with the old
     * value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Shared by all instances and used only for the entry and exit trace in
     * getCollectionAttributes.
     */
    private static final Logger LOGGER         = LoggerFactory.getLogger(Collection.class);

    /**
     * A primitive long, so an unset identifier reads as 0 rather than null.
     */
    @ApiModelProperty(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = false, readOnly = true)
    private long                                id;

    @ApiModelProperty(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Vendorco to launch a commerce store or a digital experience. A Vendorco Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = false, readOnly = true)
    private long                                businessId;

    @ApiModelProperty(value = "${LoyaltySwagger.common.name.ApiParam.value}", required = false, readOnly = true)
    private String                              name;

    @ApiModelProperty(value = "${Collection.description.ApiParam.value}", required = false, readOnly = true)
    private String                              description;

    /**
     * The only field marked readOnly = false; properties sets no readOnly flag, and every other
     * field is documented as read-only.
     */
    @ApiModelProperty(value = "${Collection.status.ApiParam.value}", required = false, readOnly = false)
    private LoyaltyStatus                             status;

    /**
     * Kept as a String, so the shown code neither parses nor checks the date-time layout described
     * in the API text.
     */
    @ApiModelProperty(value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
    private String                              createdOn;

    @ApiModelProperty(value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
    private long                                createdBy;

    @ApiModelProperty(value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
    private String                              updatedOn;

    @ApiModelProperty(value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
    private long                                updatedBy;

    @ApiModelProperty(value = "${Collection.properties.ApiModelProperty.value}")
    @Valid
    @AuditField(field = "Collection Properties")
    private List<CollectionProperty>            properties;

    /**
     * Method responsible for creating the list of collection attributes object from db
     * 
     * @param collectionAttributes
     * @return
     */
    public static List<CollectionProperty> getCollectionAttributes(List<CollectionPropertyDO> collectionAttributes) {
        // Returns a new list on every call and never returns null: a null input gives an empty
        // list, and an input of two rows gives two items in the same order.
        LOGGER.debug("### {} {} ###", "getCollectionAttributes", "Entered");
        List<CollectionProperty> toRet = new ArrayList<>();
        // One scratch instance serves the whole loop; fromDomainObject ignores its own state and
        // builds a fresh CollectionProperty for each row, so the items share nothing.
        CollectionProperty collectionAttribute = new CollectionProperty();
        if (collectionAttributes != null) {
            // Each element must be non-null, because fromDomainObject reads its name and value
            // directly.
            for (CollectionPropertyDO collectionAttrDO : collectionAttributes)
                toRet.add(collectionAttribute.fromDomainObject(collectionAttrDO));
        }
        LOGGER.debug("### {} {} ###", "getCollectionAttributes", "Exit");
        return toRet;
    }

    public long getId() {
        return id;
    }

    public long getBusinessId() {
        return businessId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public LoyaltyStatus getStatus() {
        return status;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public List<CollectionProperty> getProperties() {
        return properties;
    }

    /**
     * Setters return this so calls can be chained, as in new Collection().setId(5).setName(n).
     */
    public Collection setId(long id) {
        this.id = id;
        return this;
    }

    public Collection setBusinessId(long businessId) {
        this.businessId = businessId;
        return this;
    }

    public Collection setName(String name) {
        this.name = name;
        return this;
    }

    public Collection setDescription(String description) {
        this.description = description;
        return this;
    }

    public Collection setStatus(LoyaltyStatus status) {
        this.status = status;
        return this;
    }

    public Collection setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
        return this;
    }

    public Collection setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public Collection setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
        return this;
    }

    public Collection setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
        return this;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getProperties.
     */
    public Collection setProperties(List<CollectionProperty> properties) {
        this.properties = properties;
        return this;
    }

}
