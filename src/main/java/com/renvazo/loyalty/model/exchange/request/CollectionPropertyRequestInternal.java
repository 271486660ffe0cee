package com.renvazo.loyalty.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.core.qdsl.filter.EComFilterOperation;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.loyalty.model.domain.CollectionPropertyDO;
import com.renvazo.loyalty.model.exchange.CollectionProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.Min;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionPropertyRequestInternal extends InputModel {
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyRequestInternal.class);
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.collectionId.ApiModelProperty.value}", required = true, readOnly = true)
	@Min(value = 0L, message = "Collection Id should be greater than 0")
	private long collectionId;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.authToken.ApiModelProperty.value}", required = true, readOnly = true)
	private String authToken;
	
	@ApiModelProperty("${CollectionPropertyRequestInternal.locale.ApiModelProperty.value}")
	private String locale;
	
	private EcomFilters filters;

	private EcomSorts sort;
	
	private long businessId;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.collectionAttributeRequest.ApiModelProperty.value}", readOnly = true)
	private CollectionProperty collectionAttributeRequest;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.collectionProperties.ApiModelProperty.value}", readOnly = true)
	private List<CollectionProperty> collectionProperties;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.size.ApiModelProperty.value}", readOnly = true)
	private int size;

	@ApiModelProperty(value = "${CollectionPropertyRequestInternal.page.ApiModelProperty.value}", readOnly = true)
	private int page;

	/**
	 * Builds the query domain object; locale, auth token and both property payload fields are not
	 * copied into it.
	 */
	@JsonIgnore
	public CollectionPropertyDO toDomainObject() {
		LOGGER.debug("### {} {} ###", "toDomainObject", "Entered");
		// Example: businessId 42 with existing filters [a] gives [a, businessId EQUALS "42"];
		// businessId 0 leaves filters as sent, possibly null.
		if(this.businessId>0) {
			if(this.filters == null)
				this.filters = new EcomFilters();
			// Arrays have fixed length, so the existing filters go into a list where the new one
			// can be appended last.
			List<EcomFilter> ecomFilters = new ArrayList<>();
			if(this.filters.getFilters() != null) {
				ecomFilters.addAll(Arrays.asList(this.filters.getFilters()));
			}
			ecomFilters.add(new EcomFilter("businessId", EComFilterOperation.EQUALS, String.valueOf(this.businessId)));
			// The combined array replaces this request's filters, so the added filter remains on
			// this object after the call.
			this.filters.setFilters(ecomFilters.stream().toArray(EcomFilter[]::new));
		}
		CollectionPropertyDO collectionAttributeDO = new CollectionPropertyDO();
		collectionAttributeDO.setCollectionId(collectionId);
		collectionAttributeDO.setPage(page);
		collectionAttributeDO.setSize(size);
		collectionAttributeDO.setBusinessId(businessId);
		collectionAttributeDO.setFilters(filters);
		collectionAttributeDO.setSort(sort);
		LOGGER.debug("### {} {} ###", "toDomainObject", "Exit");
		return collectionAttributeDO;
	}

	public List<CollectionPropertyDO> toPropertiesDomainObject(List<CollectionProperty> requestProperties) {

		LOGGER.debug("### {} {} ###", "toPropertiesDomainObject", "Entered");
		List<CollectionPropertyDO> propertiesDOList = new ArrayList<CollectionPropertyDO>();
		CollectionPropertyDO collectionPropertiesDO = new CollectionPropertyDO();
		if (requestProperties != null) {
			for (CollectionProperty temp : requestProperties) {

				propertiesDOList.add(collectionPropertiesDO.toDomain(temp));

			}
		}
		LOGGER.debug("### {} {} ###", "toPropertiesDomainObject", "Exit");
		return propertiesDOList;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	/**
	 * The auth token can be set, but this class has no getter for it.
	 */
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public EcomFilters getFilters() {
		return filters;
	}

	public void setFilters(EcomFilters filters) {
		this.filters = filters;
	}

	public EcomSorts getSort() {
		return sort;
	}

	public void setSort(EcomSorts sort) {
		this.sort = sort;
	}

	public long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public CollectionProperty getCollectionAttributeRequest() {
		return collectionAttributeRequest;
	}
	
	public void setCollectionAttributeRequest(CollectionProperty collectionAttributeRequest) {
		this.collectionAttributeRequest = collectionAttributeRequest;
	}

	public List<CollectionProperty> getCollectionProperties() {
		return collectionProperties;
	}

	public void setCollectionProperties(List<CollectionProperty> collectionProperties) {
		this.collectionProperties = collectionProperties;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
