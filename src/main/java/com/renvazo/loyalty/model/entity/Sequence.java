/*
 * Maps a counter document in the "sequence" collection whose lastCollectionId field holds the last
 * collection id recorded. Its constants give the document id, the field key and a starting value
 * of 1.
 */
package com.renvazo.loyalty.model.entity;

import java.io.Serializable;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "sequence")
public class Sequence implements Serializable {

	private static final long serialVersionUID = 7282428300728462359L;

	public static final String DEFAULT_ID = "SequenceId";

	public static final long DEFAULT_SEQ = 1L;

	/**
	 * Must match the name of the lastCollectionId field below; a query or update using a different
	 * key would not reach the stored value.
	 */
	public static final String KEY_LAST_COLLECTION_ID = "lastCollectionId";

	@Id
	private String id;

	/**
	 * Primitive long, so a document without this field reads as 0.
	 */
	private long lastCollectionId;

	public long getLastCollectionId() {
		return lastCollectionId;
	}

}
