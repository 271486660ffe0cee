package com.renvazo.core.qdsl.sort;

import java.io.Serializable;

/**
 * The sort keys of a list request, in order: JSON {"sort":[{"field":"name","direction":"DESC"}]}.
 */
public class EcomSorts implements Serializable {

	private static final long serialVersionUID = 8809316505946270741L;

	private EcomSort[] sort;

	public EcomSort[] getSort() {
		return sort;
	}

	public void setSort(EcomSort[] sort) {
		this.sort = sort;
	}
}
