package com.renvazo.loyalty.util;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class DefaultCacheKeyGenerator implements KeyGenerator
{
	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultCacheKeyGenerator.class);

	private String key;

	@Override
	public Object generate(Object target, Method method, Object... params) {
		
		LOGGER.debug("### {} {} ###", "generate", "Entered");
		// Example: method findById called with ("c1", 5) gives "findById_c1_5", and a call with no
		// arguments gives just "findById". A null argument is written as "null".
		// The key is returned from a local, since this one generator serves concurrent calls.
		String generated = validateParams(params)
				? method.getName() + "_" + StringUtils.arrayToDelimitedString(params, "_") : method.getName();
		setKey(generated);
		LOGGER.debug("### {} {} ###", "generate", "Exit");
		return generated;
	}
	
	public static boolean validateParams(Object[] params) {
		
		LOGGER.debug("### {} {} ###", "validateParams", "Entered");
		LOGGER.debug("### {} {} ###", "validateParams", "Exit");
		// A null array and an empty array are both treated as having no parameters.
		return ((params != null) && (params.length > 0));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
