/*
 * A composite key for GroupDrools made of a string identifier and a collection id, embeddable
 * through JPA's @Embeddable. Setters return this so a key can be built in one chain, and the
 * no-argument constructor leaves identifier null and collectionId 0.
 */
package com.renvazo.loyalty.model.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable 
public class GroupDroolsId implements Serializable {
    
    private static final long serialVersionUID = 77677564060639917L;

    private String identifier;
    
    private long collectionId;
    
    /**
     * Takes the identifier first and collectionId second, the reverse of EventId's constructor
     * order.
     */
    public GroupDroolsId(String identifier, long collectionId) {
        this.identifier = identifier;
        this.collectionId = collectionId;
    }
    
    public GroupDroolsId() {

    }

    public String getIdentifier() {
        return identifier;
    }

    public long getCollectionId() {
        return collectionId;
    }
    
    public GroupDroolsId setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }
    
    public GroupDroolsId setCollectionId(long collectionId) {
        this.collectionId = collectionId;
        return this;
    }
    
}
