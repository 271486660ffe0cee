package com.renvazo.core.util;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Component;

/**
 * Evicts cache entries by key pattern.
 */
@Component
public class CacheUtil {

    @Autowired
    private CacheManager cacheManager;

    /**
     * Evicts every entry of the named cache whose key starts with the pattern, where '*' in the
     * pattern matches any text. Returns true when at least one entry was evicted.
     */
    public boolean clearCache(String cacheName, String pattern) {
        Cache cache = cacheManager.getCache(cacheName);
        if (cache == null || !(cache.getNativeCache() instanceof Map)) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        for (String part : pattern.split("\\*", -1)) {
            regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
        }
        Pattern keyPattern = Pattern.compile(regex.append(".*").toString(), Pattern.DOTALL);
        boolean evicted = false;
        for (Object key : new ArrayList<>(((Map<?, ?>) cache.getNativeCache()).keySet())) {
            if (keyPattern.matcher(String.valueOf(key)).matches()) {
                cache.evict(key);
                evicted = true;
            }
        }
        return evicted;
    }
}
