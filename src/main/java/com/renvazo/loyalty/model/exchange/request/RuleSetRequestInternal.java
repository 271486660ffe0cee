/*
 * Carries the inputs of a rule-set operation (collection, rule-set id, paging, sorting, locale, a
 * RuleSet body, a query predicate, a hard-delete flag and an auth token) as a bean filled through
 * its setters. Only the filter setter does real work. It parses a JSON filter string into
 * EcomFilters and refuses any filter on a field name that LoyaltyUtilInternal lists for RuleSetId,
 * except "identifier". It then stores the filters as a string rebuilt by EcomPredicatesBuilder.
 * Every other setter stores its value unchecked, so range rules on page or size and the required
 * marks in the Swagger annotations are left to callers.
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
import com.renvazo.loyalty.model.entity.RuleSetId;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(description = "This model holds the state of a rule Group.")
public class RuleSetRequestInternal extends InputModel {


	/**
	 * Serial version UID of the class
	 */
	private static final long serialVersionUID = 2866749660894746075L;
	
	/**
	 * Used only by setEcomFilters, to record a parse failure with its stack trace before it is
	 * turned into a ValidateException.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(RuleSetRequestInternal.class);


	/**
	 * Stored exactly as set; nothing here rejects zero or negative sizes or checks the value
	 * against page.
	 */
	@ApiModelProperty(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", readOnly = true)
	private int size;

	/**
	 * A primitive long, so an instance whose collection id was never set reads as 0 rather than
	 * null.
	 */
	@ApiModelProperty(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. "
			+ "A collection is the topmost entity of a microservice under which all the other entities/resources reside. "
			+ "Each collection represents an instance of the microservice with the configured properties. "
			+ "These properties can be modified to bring in a different behavior per collection of the same microservice. "
			+ "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. "
			+ "This way, the storefront can fetch/store the required information from that respective association.", required = true, readOnly = true)
	private long collectionId;

	@ApiModelProperty(value = "${RuleSet.ruleSetId.ApiParam.value}", required = true, readOnly = true)
	private String id;

	/**
	 * The description says the first page is 1, but setPage keeps any int it is given, including 0
	 * or negatives, and a fresh instance holds 0.
	 */
	@ApiModelProperty(value = "Specifies the page number to be retrieved where the size of the page must "
			+ "be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", readOnly = true)
	private int page;

	@ApiModelProperty(value = "${RuleSetSwagger.common.locale.ApiParam.value}")
	private String locale;

	/**
	 * Kept by reference; the setter neither copies nor validates the RuleSet it receives.
	 */
	@ApiModelProperty(value = "${RuleSetRequestInternal.ruleSetRequest.ApiModelProperty.value}", readOnly = true)
	private RuleSet ruleSetRequest;

	/**
	 * Holds only the text that setEcomFilters rebuilds with
	 * EcomPredicatesBuilder.ecomFiltersToString, not the raw string the caller sent. This class
	 * has no other writer for it.
	 */
	@ApiModelProperty(value = "Holds the simple or complex query criteria based on the available fields to "
			+ "limit returned results. Syntax of this parameter is {\"filters\":[{\"field\":\"<b>FIELDNAME</b>\",\"operation\":\"<b>OP</b>\",\"value\":\"<b>VALUE</b>\"}]}, "
			+ "where: <ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li>"
			+ "<li><b>OP</b> is the operation. The possible values are as follows:"
			+ "<ul><li>EQUALS</i></li><li><i>EQUALS_IGNORECASE</i></li><li><i>GREATERTHAN</i></li><li><i>LESSTHAN</li>"
			+ "<li>GREATHERTHANEQUAL</i></li><li><i>LESSTHANEQUAL</i></li><li><i>LIKE</i></li></ul></li>"
			+ "<li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>"
			+ "Note: " + "<ul><li>This parameter can have multiple objects.</li>"
			+ "<li>When multiple attributes are used in filter, <i>AND</i> behavior is applied.</li></ul>"
			+ "An example would be as follows:\r\n"
			+ "Simple:  {\"filters\":[{\"field\":\"status\",\"operation\":\"EQUALS\",\"value\":\"INACTIVE\"}]}"
			+ "Complex: {\"filters\":[{\"field\":\"status\",\"operation\":\"EQUALS\",\"value\":\"ACTIVE\"},{\"field\":\"name\",\"operation\":\"EQUALS_IGNORECASE\",\"value\":\"\"}]}")
	private String ecomFilters;

	@ApiModelProperty(value = "${RuleSetRequestInternal.predicate.ApiModelProperty.value}")
	private Predicate predicate;

	@ApiModelProperty(value = "${RuleSetRequestInternal.ecomSorts.ApiParam.value}", readOnly = true)
	private EcomSorts ecomSorts;

	/**
	 * Defaults to false. Because the accessors are isHardDelete and setHardDelete, bean tools see
	 * the property as hardDelete.
	 */
	@ApiModelProperty(value = "${RuleSetRequestInternal.groupIds.ApiModelProperty.value}")
	private boolean isHardDelete;
	
	/**
	 * Unlike the other fields it carries no ApiModelProperty; it is stored and returned as given.
	 */
	private String authToken;


	/**
	 * A null argument is skipped, so it cannot clear filters set earlier. Otherwise the order
	 * matters: the JSON is parsed, then passed to validateCompositeId, and the field is
	 * overwritten only after both steps succeed. A filter rejected by the check therefore also
	 * leaves the previous value in place, and both failure paths surface as a ValidateException
	 * with ERROR_PARAM_NOT_ALLOWED_FILTER.
	 */
	public void setEcomFilters(String ecomFilters) {

		EcomFilters dslFilters;
		try {
			if (ecomFilters != null) {
				// A new ObjectMapper is created on every call, and the text must match the
				// EcomFilters shape described on the field above.
				dslFilters = new ObjectMapper().readValue(ecomFilters, EcomFilters.class);
				validateCompositeId(dslFilters);
				this.ecomFilters = EcomPredicatesBuilder.ecomFiltersToString(dslFilters);
			}
		} catch (IOException ioException) {
			LOGGER.error("IOException", ioException);
			// JSON that fails to parse is logged and rejected, and the field keeps its earlier value.
			throw new ValidateException(LoyaltyResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
		}

	}
	
	/**
	 * Walks every filter and throws on the first one whose field is in the name list returned for
	 * RuleSetId, unless that field is exactly "identifier". For example, if the list held
	 * "identifier" and "collectionId", filters on "identifier" or "status" pass, and a filter on
	 * "collectionId" throws. Matching is exact and case-sensitive, and a filter array with no
	 * entries passes.
	 */
	private static void validateCompositeId(EcomFilters ecomFilters) {
		List<String> fieldName = LoyaltyUtilInternal.getFieldsNameFromClass(RuleSetId.class);
		EcomFilter[] filters = ecomFilters.getFilters();
		for (EcomFilter filter : filters) {
			if (fieldName.contains(filter.getField()) && !"identifier".equals(filter.getField()))
				throw new ValidateException(LoyaltyResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
		}
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return this.size;
	}

	// --- Getters/Setters
	public long getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPage() {
		return this.page;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public RuleSet getRuleSetRequest() {
		return ruleSetRequest;
	}

	public void setRuleSetRequest(RuleSet ruleSetRequest) {
		this.ruleSetRequest = ruleSetRequest;
	}

	public String getEcomFilters() {
		return ecomFilters;
	}

	public Predicate getPredicate() {
		return predicate;
	}

	public void setPredicate(Predicate predicate) {
		this.predicate = predicate;
	}

	public void setEcomSorts(EcomSorts sort) {
		this.ecomSorts = sort;
	}

	public EcomSorts getEcomSorts() {
		return ecomSorts;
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
