/*
 * Clears cached data for one collection and reports whether anything was found to clear. The
 * collection id goes to LoyaltyUtil.validateCollectionId before anything is cleared. The rule
 * engine cache for that id is then cleared. Next, CacheUtil removes entries matching a pattern
 * built from the id in every named cache of the optional Spring CacheManager. The result is OK if
 * at least one cache reported a clear, otherwise NOT_FOUND.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.rules.engine.RuleEngine;
import com.renvazo.core.util.CacheUtil;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.model.exchange.request.CacheClearRequestInternal;
import com.renvazo.loyalty.service.CacheClearService;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 * Service class to clear the rule engine cache and the cached entries of a collection.
 */
@Service
public class CacheClearServiceImpl implements CacheClearService {

	private static final String CONST_METHOD_CLEAR_CACHE = "clearCache";
	private static final Logger LOGGER = LoggerFactory.getLogger(CacheClearServiceImpl.class);

	public static final String REDISCACHE = "/component/redis";
	
	/**
	 * Optional bean: when absent the loop below walks an empty list, so the method returns
	 * NOT_FOUND even though the rule engine cache was cleared.
	 */
	@Autowired(required=false)
	private CacheManager cacheManager;

	@Autowired
	public RuleEngine ruleEngine;

	@Autowired
	private CacheUtil cacheUtil;
	/**
	 * Method to get Validator
	 */
	public List<ValidatorComponent> getValidator() {
		LOGGER.debug("### {} {} ###", "getValidator", "Entered");
		List<ValidatorComponent> validatorCompList = new ArrayList<ValidatorComponent>();
		return validatorCompList;
	}


	@Override
	public HttpStatus process(CacheClearRequestInternal request) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_CLEAR_CACHE, "Entered");
		boolean result = false;
		LoyaltyUtil.validateCollectionId(request.getCollectionId());
		// Example: collection id 42 gives "COL-ID_42", and with cache key "abc" the next step
		// makes "COL-ID_42*abc"; the "*" is passed through to CacheUtil unchanged.
		String collectionPattern="COL-ID_"+request.getCollectionId();
		if(request.getCacheKey() != null) {
			collectionPattern=collectionPattern.concat("*").concat(request.getCacheKey());
		}
		// Runs before and regardless of the cache loop, so the rule engine cache is cleared even
		// when the result is NOT_FOUND.
		ruleEngine.clearCache(request.getCollectionId());
		for(String cacheName : cacheManager != null ? cacheManager.getCacheNames() : new ArrayList<String>()) {
			// Null or blank cache names are skipped rather than passed to CacheUtil.
			if(cacheName != null && !cacheName.trim().isEmpty()) {
				boolean flag =cacheUtil.clearCache(cacheName,collectionPattern);
				// NOT_FOUND only when no cache had a matching entry
				if(!result) {
					result=flag;
				}
			}
		}
		if(!result) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_CLEAR_CACHE, "Exit");
			return HttpStatus.NOT_FOUND;
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_CLEAR_CACHE, "Exit");
		return HttpStatus.OK;
	}
}
