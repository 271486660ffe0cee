/*
 * Describes one configurable collection attribute for output: its name, description, default
 * value, whether it may be null, its CollectionAttributeType and an optional list of allowed
 * values. Every setter returns this, so a descriptor can be built in one chained expression, and
 * the getters hand back the stored values unchanged.
 */
package com.renvazo.loyalty.model.exchange;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.field.CollectionAttributeType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @category Model
 * 
 */

@ApiModel(value = "CollectionAttribute", description = "This model contains the response of collection attribute, such as default value, description, etc.")
public class CollectionAttribute extends OutputModel {

    private static final long   serialVersionUID = 1L;

    @ApiModelProperty(value = "${CollectionAttribute.defaultValue.ApiModelProperty.value}", required = false, readOnly = true)
    private String              defaultValue;

    @ApiModelProperty(value = "${CollectionAttribute.description.ApiModelProperty.value}", required = false, readOnly = true)
    private String              description;

    @ApiModelProperty(value = "${CollectionAttribute.name.ApiModelProperty.value}", required = false, readOnly = true)
    private String              name;

    /**
     * A primitive boolean, so a descriptor that is never given a value reports false.
     */
    @ApiModelProperty(value = "${CollectionAttribute.nullable.ApiModelProperty.value}", required = false, readOnly = true)
    private boolean             nullable;

    /**
     * Protected rather than private, unlike the other fields, so subclasses and classes in this
     * package can read or assign it without going through setType.
     */
    @ApiModelProperty(value = "${CollectionAttribute.type.ApiModelProperty.value}", readOnly = true)
    protected CollectionAttributeType           type;

    /**
     * With NON_DEFAULT, Jackson leaves this property out of the JSON when the list is null or
     * empty; the range and example only shape the API documentation.
     */
    @ApiModelProperty(value = "${CollectionAttribute.possibleValues.ApiModelProperty.value}", allowableValues = "range[1,255]", example = "[\"business\",\"store\"]", readOnly = true, allowEmptyValue = false)
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    private List<String>        possibleValues;

    /**
     * @param _type
     *            the type to set
     */
    public CollectionAttribute setType(CollectionAttributeType _type) {
        // Setters here return this for chaining, unlike the void setters of CollectionProperty.
        this.type = _type;
        return this;
    }

    /**
     * @param _possibleValues
     *            the possibleValues to set
     */
    public CollectionAttribute setPossibleValues(List<String> _possibleValues) {
        // Keeps the caller's list itself rather than a copy, so the caller's later edits change
        // what is serialized.
        this.possibleValues = _possibleValues;
        return this;
    }

    /**
     * @return the defaultValue
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * @param defaultValue
     *            the defaultValue to set
     */
    public CollectionAttribute setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public CollectionAttribute setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public CollectionAttribute setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * @return the nullable
     */
    public boolean isNullable() {
        // Named isNullable, the JavaBeans form for a boolean, which Jackson maps to the property
        // nullable.
        return nullable;
    }

    /**
     * @param nullable
     *            the nullable to set
     */
    public CollectionAttribute setNullable(boolean nullable) {
        this.nullable = nullable;
        return this;
    }

    public CollectionAttributeType getType() {
        return type;
    }

    public List<String> getPossibleValues() {
        return possibleValues;
    }

}
