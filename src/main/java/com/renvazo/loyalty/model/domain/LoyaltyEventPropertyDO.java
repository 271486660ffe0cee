/*
 * Holds one name/value/type property of a loyalty event and converts it to and from the
 * LoyaltyEventProperty entity. fromEntity writes onto this instance and returns it. toEntity
 * builds a new entity from name, value and type only, so id and filter stay on the domain side.
 */
package com.renvazo.loyalty.model.domain;

import com.renvazo.loyalty.model.entity.LoyaltyEventProperty;
import com.renvazo.loyalty.model.field.LoyaltyEventPropertyType;

import java.io.Serializable;
import java.util.Objects;

public class LoyaltyEventPropertyDO implements Serializable {
    
	private static final long serialVersionUID = 1L;

	private long 							id;
	protected String 						name;
	protected String 						value;
	private String 							filter;
	private LoyaltyEventPropertyType type;
	
	/**
	 * Copies name, value and type; id and filter keep their current values.
	 */
	public LoyaltyEventPropertyDO fromEntity(LoyaltyEventProperty property) {
		return setName(property.getName())
				.setValue(property.getValue())
				.setType(property.getType());
	}

	public LoyaltyEventProperty toEntity() {
		return new LoyaltyEventProperty(name, value,type);
	}
	
	/**
	 * Equality uses name, value and type only and requires exactly the same class, so a subclass
	 * instance never equals a base-class one.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		LoyaltyEventPropertyDO prop = (LoyaltyEventPropertyDO) o;
		return Objects.equals(value, prop.value) && Objects.equals(type, prop.type)
				&& Objects.equals(name, prop.name);
	}

	/**
	 * A constant is consistent with equals for any field values, since equal objects always share
	 * it.
	 */
	@Override
	public int hashCode() {
		return 1;
	}
	
	public long getId() { return id; }
	public String getName() { return name; }
	public String getValue() { return value; }
	public String getFilter() { return filter; }
	public LoyaltyEventPropertyType getType() { return type; }

	public LoyaltyEventPropertyDO setId(long id) { this.id = id; return this; }
	public LoyaltyEventPropertyDO setName(String name) { this.name = name; return this; }
	public LoyaltyEventPropertyDO setValue(String value) { this.value = value; return this; }
	public LoyaltyEventPropertyDO setFilter(String filter) { this.filter = filter; return this; }
	public LoyaltyEventPropertyDO setType(LoyaltyEventPropertyType type) { this.type = type; return this; }
	
}
