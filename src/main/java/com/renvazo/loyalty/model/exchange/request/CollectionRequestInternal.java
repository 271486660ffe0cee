/*
 * Bundles the values a collection operation needs beyond the body: auth token, collection id,
 * business id, filters as a raw string, sort, paging and the nested CollectionRequest. Fields are
 * filled either by setters or by the all-arguments constructor. getEcomFilters converts a JSON
 * filter string into the predicate-string form made by EcomPredicatesBuilder and works only on its
 * argument, never on the filters field.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionRequestInternal extends InputModel{

	private static final long serialVersionUID = 1L;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionRequestInternal.class);

	private String authToken;

	private long id;

	private long businessId;
	
	/**
	 * Stored exactly as set; neither setter nor constructor runs it through getEcomFilters.
	 */
	private String filters;

	private EcomSorts sort;

	private int page;

	private int size;

	private CollectionRequest collectionRequest;
	
	/**
	 * Null input returns null; unparseable input is logged at debug level and returned unchanged,
	 * so a failed parse yields the original JSON text.
	 */
	public String getEcomFilters(String filters) {
		LOGGER.debug("### {} {} ###", "setFilters", "Entered");
		try {
			if(filters != null) {
				// A fresh ObjectMapper is created on every call.
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
				filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			LOGGER.debug("", e);
		}
		LOGGER.debug("### {} {} ###", "setFilters", "Exit");
		return filters;
	}

	public String getAuthToken() {
		return authToken;
	}

	public long getId() {
		return id;
	}

	public long getBusinessId() {
		return businessId;
	}

	public String getFilters() {
		return filters;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public CollectionRequest getCollectionRequest() {
		return collectionRequest;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setFilters(String filters) {
		this.filters = filters;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setCollectionRequest(CollectionRequest collectionRequest) {
		this.collectionRequest = collectionRequest;
	}

	public CollectionRequestInternal() {
	}

	/**
	 * Sets all eight fields in one call; the no-argument constructor leaves them at null or 0
	 * defaults.
	 */
	public CollectionRequestInternal(String authToken, long id, long businessId, String filters,
			EcomSorts sort, int page, int size, CollectionRequest collectionRequest) {
		this.authToken = authToken;
		this.id = id;
		this.businessId = businessId;
		this.filters = filters;
		this.sort = sort;
		this.page = page;
		this.size = size;
		this.collectionRequest = collectionRequest;
	}

}
