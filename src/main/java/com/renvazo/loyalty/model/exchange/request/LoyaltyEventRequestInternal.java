/*
 * Carries the values a loyalty-event operation needs besides the body: auth token, event
 * identifier, collection id, filters as a raw string, locale, sort, a hard-delete flag, paging and
 * the nested LoyaltyEventRequest. Fields are set through void setters, and getEcomFilters converts
 * a JSON filter string, taken as an argument rather than from the filters field, into
 * EcomPredicatesBuilder's string form.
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

public class LoyaltyEventRequestInternal extends InputModel {
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyEventRequestInternal.class);
	//@formatter:off
	private String authToken;
	/**
	 * The event is identified by a string, while its collection uses a numeric id.
	 */
	private String identifier;
	private long collectionId;
	private String filters;
	private String locale;
	private EcomSorts sort;
	/**
	 * Primitive flag, so it is false unless set true.
	 */
	private boolean hardDelete;
	private int page;
	private int size;
	private LoyaltyEventRequest loyaltyEventRequest;
	//@formatter:on

	public String getEcomFilters(String filters) {
		LOGGER.debug("### {} {} ###", "setFilters", "Entered");
		// Null passes straight through; valid JSON is parsed into EcomFilters and rebuilt as a
		// predicate string.
		try {
			if(filters != null) {
				EcomFilters ecomFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
				filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			// Parse errors only reach the debug log, and the method then returns the original JSON
			// text.
			LOGGER.debug("", e);
		}
		LOGGER.debug("### {} {} ###", "setFilters", "Exit");
		return filters;
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getIdentifier() {
		return identifier;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getFilters() {
		return filters;
	}

	public String getLocale() {
		return locale;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public boolean isHardDelete() {
		return hardDelete;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public LoyaltyEventRequest getLoyaltyEventRequest() {
		return loyaltyEventRequest;
	}

	
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	/**
	 * Stores the string as given; no conversion happens on set.
	 */
	public void setFilters(String filters) {
		this.filters = filters;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public void setHardDelete(boolean hardDelete) {
		this.hardDelete = hardDelete;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setLoyaltyEventRequest(LoyaltyEventRequest loyaltyEventRequest) {
		this.loyaltyEventRequest = loyaltyEventRequest;
	}	
}
