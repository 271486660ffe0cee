/*
 * Mutable holder for four request values, an auth token, a collection id, a locale and a cache
 * key, built on InputModel; every field has a plain getter and a void setter, and nothing here
 * checks or derives any value.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.validation.InputModel;

public class CacheClearRequestInternal extends InputModel {

	private static final long serialVersionUID = 1L;

	private String authToken;

	private long collectionId;

	private String locale;

	private String cacheKey;

	public String getAuthToken() {
		return authToken;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getLocale() {
		return locale;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

}
