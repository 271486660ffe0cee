/*
 * Describes an attribute that collection properties point to: a string id, a name, a description,
 * a default value, a nullable flag, rule text and a CollectionAttributeType, stored in
 * collection_property_attribute. It has getters only, so no code in this class ever changes a
 * field after construction.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.loyalty.model.field.CollectionAttributeType;

import java.io.Serializable;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "collectionpropertyattributes")
@Document(collection = "collection_property_attribute")
public class CollectionPropertyAttribute implements Serializable {


    private static final long serialVersionUID = 1L;

    @Id
    private String id;


    /**
     * Only this field has an explicit stored name; the others are stored under their Java names.
     */
    @Field("default_value")
    private String defaultValue;

    private String description;

    private String name;

    /**
     * A primitive boolean, so a missing value reads as false.
     */
    private boolean nullable;

    private String rule;

    @Enumerated(EnumType.STRING)
    protected CollectionAttributeType type;

    public String getId() {
        return id;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public boolean isNullable() {
        return nullable;
    }

    public String getRule() {
        return rule;
    }

    public CollectionAttributeType getType() {
        return type;
    }
}
