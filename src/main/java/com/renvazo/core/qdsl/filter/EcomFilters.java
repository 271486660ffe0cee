package com.renvazo.core.qdsl.filter;

import java.io.Serializable;

/**
 * The filters of a list request: JSON {"filters":[...]}, combined with AND.
 */
public class EcomFilters implements Serializable {

	private static final long serialVersionUID = -4625032818342911379L;

	private EcomFilter[] filters;

	/**
	 * Never null: text without a filters array gives an empty one.
	 */
	public EcomFilter[] getFilters() {
		return filters == null ? new EcomFilter[0] : filters;
	}

	public void setFilters(EcomFilter[] filters) {
		this.filters = filters;
	}
}
