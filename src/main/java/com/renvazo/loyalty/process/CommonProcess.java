/*
 * Shared collection lookups and checks: loading a collection by id or failing with
 * CollectionNotFoundException, reading one property's value by resolving the attribute name to its
 * id, and checking that the default locale is one of the applicable locales.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.CollectionResponseCode;
import com.renvazo.loyalty.exception.CollectionNotFoundException;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.CollectionProperty;
import com.renvazo.loyalty.model.entity.CollectionPropertyAttribute;
import com.renvazo.loyalty.repository.CollectionAttributeRepository;
import com.renvazo.loyalty.repository.CollectionRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CommonProcess {
	public static final String TIME_ZONE = "timezone";
	public static final String IMAGE_FOLDER = "imagefolder";
	private static final String CONST_METHOD_GET_COLLECTION = "getCollection";
	private static final Logger LOGGER = LoggerFactory.getLogger(CommonProcess.class);
	@Autowired
	private CollectionRepository collectionRepository;
	@Autowired
	private CollectionAttributeRepository collectionAttributeRepository;

	public Collection getCollection(long collectionId) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_GET_COLLECTION,
				"Entered");
		Optional<Collection> optional = collectionRepository.findById(collectionId);
		if (optional.isPresent()) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_GET_COLLECTION,
					"Exit");
			return optional.get();
		} else {
			LOGGER.debug("### {} {} ###", CONST_METHOD_GET_COLLECTION,
					"Exception");
			throw new CollectionNotFoundException(String.valueOf(collectionId));
		}
	}

	/**
	 * Resolves the name to an attribute first. If no such attribute exists, or no property of the
	 * collection carries its id, the result is null. When several properties share the attribute
	 * id, the last one in the list wins.
	 */
	public String getPropertyValueByName(Collection collection, String propertyName) {
		LOGGER.debug("### {} {} ###", "getPropertyValueByName",
				"Entered");
		List<CollectionProperty> collectionProperties = collection.getProperties();
		Optional<CollectionPropertyAttribute> collectionAttribute = collectionAttributeRepository
				.findByName(propertyName);
		String propertyValue = null;
		if (collectionAttribute.isPresent()) {
			for (CollectionProperty collectionProperty : collectionProperties) {
				if (collectionProperty.getAttributeId().equals(collectionAttribute.get().getId())) {
					propertyValue = collectionProperty.getValue();
				}
			}
		}
		LOGGER.debug("### {} {} ###", "getPropertyValueByName",
				"Exit");
		return propertyValue;
	}
	
	public static void validateLocale(List<CollectionPropertyDO> collectionPropertyDO)
	{
		LOGGER.debug("### {} {} ###", "validateLocale", "Entered");
		// A null list skips the check entirely.
		if (collectionPropertyDO != null) {
			Map<String, String> properties = new HashMap<String, String>();
			for(CollectionPropertyDO property : collectionPropertyDO)
				properties.put(property.getName(), property.getValue());
			// Entries are keyed by name, and a later duplicate overwrites an earlier one. The
			// comma split does not trim, so applicablelocales "en, fr" yields en and " fr", and a
			// defaultlocale of "fr" would then fail.
			List<String> applicablelocales = Arrays.asList(properties.getOrDefault("applicablelocales", "").split(","));
			// A missing defaultlocale looks up null, which the split list never contains, so it
			// always throws. With no applicablelocales the list is a single empty string, so only
			// an empty defaultlocale passes.
			if(!applicablelocales.contains(properties.getOrDefault("defaultlocale", null)))
			{
				LOGGER.error("### {} {} ###", CollectionResponseCode.ERROR_COLLECTION_DEFAULT_LOCALE_INVALID.getCode(),
						"Exception");
				throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_DEFAULT_LOCALE_INVALID.getCode());
			}
		}
		LOGGER.debug("### {} {} ###", "validateLocale", "Exit");
	}
	
}
