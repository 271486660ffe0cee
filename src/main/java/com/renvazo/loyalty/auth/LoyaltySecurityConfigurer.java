/*
 * Plugs loyalty-specific settings into the shared security setup and looks up the business id of a
 * collection. The framework calls customConfigure with the HttpSecurity builder, which sets
 * sessions to stateless so that no HTTP session carries state between requests. getBusinessId
 * reads the collection through the injected CollectionRepository and returns its business id, or 0
 * when no collection has that id.
 */
package com.renvazo.loyalty.auth;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.auth.CustomSecurityConfigurer;
import com.renvazo.loyalty.constant.Constants;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.repository.CollectionRepository;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so that the autowired repository is injected before
 * getBusinessId is called.
 */
@Component
public class LoyaltySecurityConfigurer implements CustomSecurityConfigurer {

	/**
	 * Constants LOGGER for use for logging.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltySecurityConfigurer.class);

	/**
	 * Constant custom Method Name for debug logging
	 */
	private static final String CONST_METHOD_GET_BUSSINESS_ID = "getBussinessId";
	/**
	 * This interface specifies the repository methods for Collection
	 */
	@Autowired
	private CollectionRepository collectionRepository;

	/**
	 * This method customizes the http security of the web application
	 */
	public void customConfigure(HttpSecurity httpSecurity) {
		LOGGER.debug(Constants.DEBUG_MESSAGE_FORMAT, "CustomConfigure", Constants.METHOD_ENTERED);
		// Any exception from the builder is wrapped in ECommerceException under the key
		// authorization.configuration.failed, with the original kept as the cause.
		try {
			httpSecurity.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);

		} catch (Exception e) {
			LOGGER.debug(Constants.DEBUG_MESSAGE_FORMAT, "customConfigure", Constants.METHOD_EXCEPTION);
			throw new ECommerceException("authorization.configuration.failed", e.getMessage(), e);
		}
		LOGGER.debug(Constants.DEBUG_MESSAGE_FORMAT, "customConfigure", Constants.METHOD_EXITED);
	}

	public Long getBusinessId(Long id) {
		LOGGER.debug(Constants.DEBUG_MESSAGE_FORMAT, CONST_METHOD_GET_BUSSINESS_ID, Constants.METHOD_ENTERED);
		CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal();
		collectionRequestInternal.setId(id);
		// findById returns an empty Optional when no collection has this primary key.
		Optional<Collection> collectionopt = collectionRepository.findById(id);
		// A missing collection yields 0 rather than null or an exception, so callers must read 0
		// as not found; for example, id 42 with no row returns 0L.
		if (!collectionopt.isPresent()) {
			return 0L;
		}
		Collection collection = collectionopt.get();
		LOGGER.debug(Constants.DEBUG_MESSAGE_FORMAT, CONST_METHOD_GET_BUSSINESS_ID, Constants.METHOD_EXITED);
		return collection.getBusinessId();
	}
}
