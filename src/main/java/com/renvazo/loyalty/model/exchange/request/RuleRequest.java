/*
 * Collects the parameters of a rule operation: collection, rule and rule-set ids, a Rule body,
 * paging, sorting, a query predicate, a hard-delete flag, a caller token and a JSON filter string.
 * Most fields are plain bean properties. setEcomFilters parses the filter JSON and passes it
 * through validateCompositeId, which refuses filters on RuleId fields other than identifier,
 * before storing the string form built by EcomPredicatesBuilder. Either failure raises
 * ValidateException with the not-allowed-filter code, so a bad filter is rejected as soon as the
 * parameter is bound. Bean validation applies @Min to the collection id and cascades into the Rule
 * body through @Valid.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.querydsl.core.types.Predicate;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.RuleId;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "RuleRequest", description = "This model contains the request attributes for Rule.")
public class RuleRequest extends InputModel {

	private static final long serialVersionUID = -3152772862945928721L;
	private static final Logger LOGGER = LoggerFactory.getLogger(RuleRequest.class);
	
	/**
	 * The concatenated parts form one compile-time constant, so the key resolves to the common
	 * locale description.
	 */
	@ApiModelProperty(value = "${LoyaltySwagger.common." + "locale" + ".ApiParam.value}")
	private String locale;

	@ApiModelProperty(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required= true, readOnly =true)
	@Min(value=0, message="Collection Id should be greater than 0")
	private long collectionId;
	
	
	@ApiModelProperty(value = "${Rule." + "ruleId" + ".ApiParam.value}", required= true, readOnly =true)
	private String id;

	
	/**
	 * Primitive, so an unset size, like an unset page, reads 0.
	 */
	@ApiModelProperty(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", readOnly=true)
	private int size;
	
	
	@ApiModelProperty(value = "${RuleSet." + "ruleSetId" + ".ApiParam.value}", required= true, readOnly =true)
	private String ruleSetId;
	
	@Valid
	@ApiModelProperty(value = "${RuleRequest.rule.ApiParam.value}", readOnly = true)
	private Rule request;

	@ApiModelProperty(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", readOnly=true)
	private int page;

	@ApiModelProperty(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is {\"filters\":[{\"field\":\"<b>FIELDNAME</b>\",\"operation\":\"<b>OP</b>\",\"value\":\"<b>VALUE</b>\"}]}, where: <ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OP</b> is the operation. The possible values are as follows:<ul><li>EQUALS</i></li><li><i>EQUALS_IGNORECASE</i></li><li><i>GREATERTHAN</i></li><li><i>LESSTHAN</li><li>GREATHERTHANEQUAL</i></li><li><i>LESSTHANEQUAL</i></li><li><i>LIKE</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <i>AND</i> behavior is applied.</li></ul>An example would be as follows:\r\n"
			+ "Simple:  {\"filters\":[{\"field\":\"status\",\"operation\":\"EQUALS\",\"value\":\"INACTIVE\"}]}"
			+ "Complex: {\"filters\":[{\"field\":\"status\",\"operation\":\"EQUALS\",\"value\":\"ACTIVE\"},{\"field\":\"name\",\"operation\":\"EQUALS_IGNORECASE\",\"value\":\"\"}]}", readOnly=true)
	private String ecomFilters;
	
	@ApiModelProperty(value = "${RuleRequest.ecomSorts.ApiModelProperty.value}", readOnly=true)
	private EcomSorts ecomSorts;
	
	/**
	 * Not derived from ecomFilters anywhere in this class; it holds whatever predicate a caller
	 * sets.
	 */
	@ApiModelProperty(value = "${RuleRequest.predicate.ApiModelProperty.value}")
	private Predicate predicate;
	
	/**
	 * The accessors are isHardDelete and setHardDelete, so bean tools see the property as
	 * hardDelete.
	 */
	@ApiModelProperty(value = "The boolean value to indicate if the record should be deleted permenantly or archived.")
	private boolean isHardDelete;
	
	private String authToken;
	
	
	/**
	 * A null argument skips all work and leaves the field as it was instead of clearing it.
	 */
	public void setEcomFilters(String filters) {
		try {
			if (filters != null) {
				ObjectMapper objectMapper = new ObjectMapper();
				EcomFilters queryDSLFilters = objectMapper.readValue(filters, EcomFilters.class);
				// Validation runs before the assignment, so a rejected filter never replaces the
				// stored value; its ValidateException is not an IOException and passes straight
				// out of this method.
				validateCompositeId(queryDSLFilters);
				// Stores the builder's string form of the parsed filters, not the caller's raw
				// JSON.
				this.ecomFilters = EcomPredicatesBuilder.ecomFiltersToString(queryDSLFilters);
			}
		} catch (IOException ioException) {
			// Malformed JSON is logged and rejected, and the field keeps its earlier value.
			LOGGER.error("IOException", ioException);
			throw new ValidateException(LoyaltyResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
		}
	}
	
	private static void validateCompositeId(EcomFilters ecomFilters) {
		// The names of RuleId's fields are read from the class each time the check runs.
		final List<String> fieldName = LoyaltyUtilInternal.getFieldsNameFromClass(RuleId.class);
		for (EcomFilter filter : ecomFilters.getFilters()) {
			// A filter is refused only when its field names a RuleId field other than identifier.
			// For example, a filter on identifier passes, a filter on any other RuleId field
			// throws, and a filter on a field outside RuleId passes.
			if (fieldName.contains(filter.getField()) && !"identifier".equals(filter.getField())) {
				throw new ValidateException(LoyaltyResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
			}
		}
	}

	
	public String getLocale() {
		return locale;
	}
	public long getCollectionId() {
		return collectionId;
	}
	public String getId() {
		return id;
	}
	public int getSize() {
		return size;
	}
	public String getRuleSetId() {
		return ruleSetId;
	}
	public Rule getRequest() {
		return request;
	}
	public int getPage() {
		return page;
	}
	public EcomSorts getEcomSorts() {
		return ecomSorts;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setRuleSetId(String ruleSetId) {
		this.ruleSetId = ruleSetId;
	}
	public void setRequest(Rule request) {
		this.request = request;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setEcomSorts(EcomSorts ecomSorts) {
		this.ecomSorts = ecomSorts;
	}
	/**
	 * Returns the normalized string stored by setEcomFilters, or null if none was accepted.
	 */
	public String getEcomFilters() {
		return ecomFilters;
	}


	public Predicate getPredicate() {
		return predicate;
	}
	
	public void setPredicate(Predicate predicate) {
		this.predicate = predicate;
	}

	public boolean isHardDelete() {
		return isHardDelete;
	}

	public void setHardDelete(boolean isHardDelete) {
		this.isHardDelete = isHardDelete;
	}
	
	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	
}
