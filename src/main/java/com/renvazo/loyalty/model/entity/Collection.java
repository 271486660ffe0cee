/*
 * Maps a collection record to the MongoDB collection named collection through Spring Data, keyed
 * by a numeric id and holding a business id, name, description, status and a list of
 * CollectionProperty attribute-value pairs. @QueryEntity has Querydsl generate a query type for
 * it, and the audit fields come from LoyaltyAuditEntry. Setters return this for chaining, and the
 * full constructor fills every field in one call.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;
import com.querydsl.core.annotations.QueryEntity;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.util.List;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@QueryEntity
@Document(collection = "collection")
@Config(defaultVariableName = "collection")
public class Collection extends LoyaltyAuditEntry {


    private static final long serialVersionUID = -3653873573190843664L;

    /**
     * A primitive long, so an instance whose id was never set reports 0.
     */
    @Id
    private long id;


    @Field("business_id")
    private long businessId;

    @Field("name")
    private String name;

    @Field("description")
    private String description;

    /**
     * EnumType.STRING stores the status by constant name rather than ordinal, so reordering
     * LoyaltyStatus constants does not change how stored values map back.
     */
    @Enumerated(EnumType.STRING)
    @Field("status")
    private LoyaltyStatus status;

    /**
     * Held by reference and null until set; the entries are embedded CollectionProperty pairs.
     */
    @Field("properties")
    private List<CollectionProperty> properties;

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

    public List<CollectionProperty> getProperties() {
        return properties;
    }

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

    public Collection setProperties(List<CollectionProperty> properties) {
        this.properties = properties;
        return this;
    }

    /**
     * Calls super() and then assigns each argument unchecked, so null name, status or properties
     * are kept as given.
     */
    public Collection(long id, long businessId, String name, String description, LoyaltyStatus status,
                      List<CollectionProperty> properties) {
        super();
        this.id = id;
        this.businessId = businessId;
        this.name = name;
        this.description = description;
        this.status = status;
        this.properties = properties;
    }

    /**
     * Leaves id and businessId at 0 and every other field null.
     */
    public Collection() {
        super();
    }


}
