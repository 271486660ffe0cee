/*
 * Holds the inputs of one loyalty reward operation as a mutable bean: caller token, reward
 * identifier, collection, a filter string, locale, sort, paging, a hard-delete flag and a
 * RewardRequest body. Getters and setters move each field in and out unchanged. getEcomFilters is
 * a separate helper that turns a JSON filter string into the form EcomPredicatesBuilder produces.
 * It works only on its argument, so a caller that wants the result kept must store it.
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

public class LoyaltyRewardRequestInternal extends InputModel {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyRewardRequestInternal.class);
 
	private String authToken;
	private String identifier;
	/**
	 * Primitive, so an unset collection reads as 0 rather than null.
	 */
	private long collectionId;
	private String filters;
	private String locale;
	private EcomSorts sort;
	private boolean hardDelete;
	/**
	 * page and size are primitives and default to 0 when never set.
	 */
	private int page;
	private int size;
	private RewardRequest loyaltyRewardRequest;
	
	
/**
 * The parameter shadows the field, so the filters field is neither read nor updated here.
 */
public String getEcomFilters(String filters) {
		
		LOGGER.debug("### {} {} ###", "setFilters" , "Entered");
		try {
			// A null argument skips parsing and is returned as null.
			if (filters != null) {
				ObjectMapper objectMapper = new ObjectMapper();
				EcomFilters ecomFilters = objectMapper.readValue(filters, EcomFilters.class);
				filters = EcomPredicatesBuilder.ecomFiltersToString(ecomFilters);
			}
		} catch (IOException e) {
			// Malformed JSON is logged only at debug level, and the raw argument is returned as it
			// came in, so callers get no error signal.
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
	public RewardRequest getLoyaltyRewardRequest() {
		return loyaltyRewardRequest;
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
	public void setLoyaltyRewardRequest(RewardRequest loyaltyRewardRequest) {
		this.loyaltyRewardRequest = loyaltyRewardRequest;
	}
	
}
