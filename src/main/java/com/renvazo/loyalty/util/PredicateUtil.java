/*
 * Turns a filter criteria string into a Querydsl predicate and an EcomSorts description into a
 * Spring Data Sort, each bound to the given entity class through the core builders. Neither method
 * keeps state between calls, so the two can be used separately or together for one query.
 */
package com.renvazo.loyalty.util;

import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Predicate;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSortBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;

public final class PredicateUtil {

	private static final String CONST_METHOD_GET_PREDICATE = "getPredicate";

	private static final Logger LOGGER = LoggerFactory.getLogger(PredicateUtil.class);

	private PredicateUtil() {
		LOGGER.debug("### {} {} ###", "PredicateUtil", "Exception");
		throw new IllegalStateException("Utility class");
	}

	/**
	 * Provides predicate for passed class name.
	 * @param clazz Class 
	 * @param criteria String
	 * @return Predicate
	 */
	public static Predicate getPredicate(final Class<?> clazz, final String criteria) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PREDICATE, "Entered");
		// A null criteria yields an empty BooleanBuilder instead of null, so it adds no condition
		// to the query.
		Predicate predicateObj = new BooleanBuilder();
		if (criteria != null) {
			// The builder's result is cast to Predicate because the returned value is used as a
			// Querydsl predicate.
			predicateObj = (Predicate) new EcomPredicatesBuilder().entity(clazz)

					.build(criteria);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_PREDICATE, "Exit");
		return predicateObj;
	}

	/**
	 * This method returns sorting for passed criteria.
	 * @param clazz Class
	 * @param sortData String
	 * @return Sort
	 */
	public static Sort getSort(final Class<?> clazz, final EcomSorts sortData) {
		LOGGER.debug("### {} {} ###", "getSort", "Entered");
		// Unlike getPredicate, a null sortData gives null here, so callers must handle a missing
		// Sort.
		Sort sort = null;
		if (sortData != null) {
				sort = new EcomSortBuilder().entity(clazz).criteria(sortData).build();
		}
		LOGGER.debug("### {} {} ###", "getSort", "Exit");
		return sort;
	}
}
