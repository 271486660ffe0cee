/*
 * Hands out increasing numbers from one counter document in MongoDB, using a single
 * find-and-modify so the read and the increment happen as one server-side step.
 */
package com.renvazo.loyalty.repository;

import com.renvazo.loyalty.model.entity.Sequence;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Component;

@Component
public class SequenceRepository {
	
	@Autowired
	private MongoTemplate mongo;
	
	/**
	 * Upsert creates the counter on first use, and $inc on a missing field starts from zero, so
	 * the first call returns 1; returnNew makes the result the incremented value, not the old one.
	 */
	public long getNextSequenceId() {
		Query query = new Query(Criteria.where("id").is("SequenceId"));
		Update update = new Update().inc("lastCollectionId", 1L);
		FindAndModifyOptions options = FindAndModifyOptions.options().returnNew(true).upsert(true);
		Sequence sequence = mongo.findAndModify(query, update, options, Sequence.class);
		return sequence.getLastCollectionId();
	}
}
