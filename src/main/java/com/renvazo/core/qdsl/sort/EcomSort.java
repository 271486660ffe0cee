/*
 * One sort key as a mutable bean. EcomSortBuilder trims the field, skips the key when the field is
 * null or blank, and turns the rest into a Spring Data order.
 */
package com.renvazo.core.qdsl.sort;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;

import org.springframework.data.domain.Sort.Direction;

/**
 * One sort key: JSON {"field":"name","direction":"DESC"}; the direction is ASC when absent.
 */
public class EcomSort implements Serializable {

	private static final long serialVersionUID = -1956405312763140723L;

	private String field;

	@JsonFormat(with = JsonFormat.Feature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
	private Direction direction = Direction.ASC;

	public EcomSort() {
	}

	/**
	 * A null direction passed here is kept, and EcomSortBuilder then sorts ascending.
	 */
	public EcomSort(String field, Direction direction) {
		this.field = field;
		this.direction = direction;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}
}
