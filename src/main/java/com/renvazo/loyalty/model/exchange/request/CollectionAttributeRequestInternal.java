/*
 * Request holder for a business id and a locale on top of InputModel, with plain getters and
 * setters; the Swagger annotations only document the fields through placeholder keys and mark the
 * business id as optional.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModelProperty;

public class CollectionAttributeRequestInternal extends InputModel {

	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value = "${CollectionAttributeRequestInternal.businessId.ApiModelProperty.value}", required = false, readOnly = false)
	private long businessId;
	
	@ApiModelProperty("${CollectionAttributeRequestInternal.locale.ApiModelProperty.value}")
	private String locale;

	public long getBusinessId() {
		return businessId;
	}
	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	
}
