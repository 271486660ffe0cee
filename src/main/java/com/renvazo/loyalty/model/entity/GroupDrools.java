/*
 * Maps a group rule record to the groupDrools MongoDB collection, keyed by a GroupDroolsId made of
 * an identifier and a collection id. Besides a status, an end date and an integer priority, it
 * keeps three rule texts as plain strings: a main rule, sub-rules and a default rule, none of
 * which is compiled or checked here. Audit fields come from LoyaltyAuditEntry, and setters return
 * void.
 */
package com.renvazo.loyalty.model.entity;

import com.renvazo.core.rules.admin.model.Status;

import javax.persistence.EmbeddedId;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "groupDrools")
public class GroupDrools extends LoyaltyAuditEntry {

    private static final long serialVersionUID = 5709242038326368125L;

    /**
     * Both annotations mark the composite GroupDroolsId as the key, so identifier and collectionId
     * together identify a record.
     */
    @Id
    @EmbeddedId
    private GroupDroolsId id;

    private Status status;

    /**
     * Primitives, so an unset end date and an unset priority both read as 0.
     */
    private long endDate;

    private int priority;

    private String droolsSubRules;

    private String droolsRule;

    private String defaultDroolsRule;

    public GroupDroolsId getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getPriority() {
        return priority;
    }

    public String getDroolsSubRules() {
        return droolsSubRules;
    }

    public String getDroolsRule() {
        return droolsRule;
    }

    public String getDefaultDroolsRule() {
        return defaultDroolsRule;
    }

    public void setId(GroupDroolsId id) {
        this.id = id;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDroolsSubRules(String droolsSubRules) {
        this.droolsSubRules = droolsSubRules;
    }

    public void setDroolsRule(String droolsRule) {
        this.droolsRule = droolsRule;
    }

    public void setDefaultDroolsRule(String defaultDroolsRule) {
        this.defaultDroolsRule = defaultDroolsRule;
    }

}
