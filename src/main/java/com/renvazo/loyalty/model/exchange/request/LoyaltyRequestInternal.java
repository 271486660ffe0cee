/*
 * Holds the values a loyalty operation needs besides the body: auth token, user id, collection id,
 * user info, paging, the nested LoyaltyRequest, filters as a raw string, sort and locale. Every
 * setter returns this, so an instance can be filled in one chain starting from the no-argument
 * constructor.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;

public class LoyaltyRequestInternal extends InputModel {
	private static final long serialVersionUID = 3540815128005214932L;

	private String authToken;

	private String userId;

	private long collectionId;

	private String userInfo;

	/**
	 * Primitive ints, so unset paging reads as 0.
	 */
	private int page;

	private int size;

	/**
	 * The nested body; the setter keeps the reference passed in.
	 */
	private LoyaltyRequest loyaltyRequest;
	
	/**
	 * Kept as the raw string given; unlike the event and collection request holders, this class
	 * has no getEcomFilters to convert it.
	 */
	private String filters;

	private EcomSorts sort;
	
	private String locale;

	public LoyaltyRequestInternal() {
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getUserId() {
		return userId;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public LoyaltyRequest getLoyaltyRequest() {
		return loyaltyRequest;
	}

	public String getFilters() {
		return filters;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public String getLocale() {
		return locale;
	}

	/**
	 * Returns this instance, letting calls like setAuthToken(t).setUserId(u) chain.
	 */
	public LoyaltyRequestInternal setAuthToken(String authToken) {
		this.authToken = authToken;
		return this;
	}

	public LoyaltyRequestInternal setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public LoyaltyRequestInternal setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public LoyaltyRequestInternal setUserInfo(String userInfo) {
		this.userInfo = userInfo;
		return this;
	}

	public LoyaltyRequestInternal setPage(int page) {
		this.page = page;
		return this;
	}

	public LoyaltyRequestInternal setSize(int size) {
		this.size = size;
		return this;
	}

	public LoyaltyRequestInternal setLoyaltyRequest(LoyaltyRequest loyaltyRequest) {
		this.loyaltyRequest = loyaltyRequest;
		return this;
	}

	public LoyaltyRequestInternal setFilters(String filters) {
		this.filters = filters;
		return this;
	}

	public LoyaltyRequestInternal setSort(EcomSorts sort) {
		this.sort = sort;
		return this;
	}

	public LoyaltyRequestInternal setLocale(String locale) {
		this.locale = locale;
		return this;
	}

}
