/*
 * Adds a name and an Archive state to the audit fields inherited from LoyaltyAuditEntry; the
 * setters store values as given, so either may be null.
 */
package com.renvazo.loyalty.model.entity;

import com.renvazo.loyalty.model.field.Archive;

/**
 * Name and archive state shared by the rule documents.
 */
public class RuleBaseEntity extends LoyaltyAuditEntry {

	private static final long serialVersionUID = 1L;

	private String name;

	private Archive archive;

	public String getName() {
		return name;
	}

	public Archive getArchive() {
		return archive;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setArchive(Archive archive) {
		this.archive = archive;
	}

}
