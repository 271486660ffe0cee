package com.renvazo.core.qdsl.sort;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;

/**
 * Turns the sort keys of a request into a Spring Data Sort over the entity. Field names are the
 * entity's property paths (dotted for nested ones); the repository maps them to document keys.
 */
public class EcomSortBuilder {

	private static final Logger LOGGER = LoggerFactory.getLogger(EcomSortBuilder.class);

	private Class<?> entity;

	private EcomSorts criteria;

	public EcomSortBuilder entity(Class<?> entity) {
		this.entity = entity;
		return this;
	}

	public EcomSortBuilder criteria(EcomSorts criteria) {
		this.criteria = criteria;
		return this;
	}

	/**
	 * Never null: with no usable key the result is unsorted.
	 */
	public Sort build() {
		LOGGER.debug("### {} {} ###", "build", "Entered");
		List<Sort.Order> orders = new ArrayList<>();
		if (criteria != null && criteria.getSort() != null) {
			for (EcomSort ecomSort : criteria.getSort()) {
				if (ecomSort != null && ecomSort.getField() != null && !ecomSort.getField().trim().isEmpty()) {
					Direction direction = ecomSort.getDirection() == null ? Direction.ASC : ecomSort.getDirection();
					orders.add(new Sort.Order(direction, ecomSort.getField().trim()));
				}
			}
		}
		LOGGER.debug("### {} {} {} ###", "build", entity, orders);
		return Sort.by(orders);
	}
}
