package com.renvazo.core.qdsl;

/**
 * The filters type under the package the rule controllers import; it is the filter one.
 */
public class EcomFilters extends com.renvazo.core.qdsl.filter.EcomFilters {

	private static final long serialVersionUID = 6170245816380113927L;
}
