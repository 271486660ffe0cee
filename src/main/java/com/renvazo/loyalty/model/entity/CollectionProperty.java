/*
 * Holds one attribute id and value pair, stored under the fields attributeId and value, and
 * Collection keeps a list of these. The value is always a string, whatever type the attribute has,
 * and setters return this so a pair can be built in one chain.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "collectionproperty")
@Document(collection = "collectionproperties")
public class CollectionProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike most mapped fields in this package, the stored name keeps camelCase.
     */
    @Field("attributeId")
    private String attributeId;

    @Field("value")
    private String value;

    public String getAttributeId() {
        return attributeId;
    }

    public CollectionProperty setAttributeId(String attributeId) {
        this.attributeId = attributeId;
        return this;
    }

    public String getValue() {
        return value;
    }

    public CollectionProperty setValue(String value) {
        this.value = value;
        return this;
    }
}
