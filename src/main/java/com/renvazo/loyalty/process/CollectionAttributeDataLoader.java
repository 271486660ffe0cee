/*
 * Seeds the collection_property_attribute Mongo collection from a JSON array on the classpath once
 * the bean has been built. The loader runs in @PostConstruct and passes IOException on, so a
 * missing or unreadable file stops this bean from being created and halts context startup.
 */
package com.renvazo.loyalty.process;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Component;

/**
 * Loads the collection property definitions that no endpoint writes
 * (data/collection_property_attribute.json) into collection_property_attribute at start, each one
 * only when no definition of that name is stored yet.
 */
@Component
public class CollectionAttributeDataLoader {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeDataLoader.class);

	private static final String COLLECTION_NAME = "collection_property_attribute";

	@Autowired
	private MongoTemplate mongoTemplate;

	@PostConstruct
	public void load() throws IOException {
		LOGGER.debug("### {} {} ###", "load", "Entered");
		try (InputStream in = new ClassPathResource("data/collection_property_attribute.json").getInputStream()) {
			// Each array element is read as a generic map, so its fields are inserted as they
			// stand, without mapping to a model class.
			List<Map<String, Object>> attributes = new ObjectMapper().readValue(in,
					new TypeReference<List<Map<String, Object>>>() {
					});
			for (Map<String, Object> attribute : attributes) {
				// Matching is by name only. An entry whose name is already stored is skipped even
				// if its other fields differ, and when two file entries share a name, only the
				// first is inserted.
				if (!mongoTemplate.exists(Query.query(Criteria.where("name").is(attribute.get("name"))), COLLECTION_NAME)) {
					mongoTemplate.insert(new Document(attribute), COLLECTION_NAME);
				}
			}
		}
		LOGGER.debug("### {} {} ###", "load", "Exit");
	}
}
