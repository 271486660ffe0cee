/*
 * Pairs a collection id with a string identifier as one key, marked @Embeddable so it can sit
 * inside another entity, with collectionId stored as collection_id. Its setters return void,
 * unlike the chaining setters elsewhere.
 */
package com.renvazo.loyalty.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.springframework.data.mongodb.core.mapping.Field;

@Embeddable
public class EventId implements Serializable {

    private static final long serialVersionUID = 6712720750732421277L;

    @Field("collection_id")
    private long collectionId;
    private String identifier;

    /**
     * Leaves collectionId at 0 and identifier null.
     */
    public EventId() {

    }

    public EventId(long collectionId, String identifier) {
        super();
        this.collectionId = collectionId;
        this.identifier = identifier;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

}
