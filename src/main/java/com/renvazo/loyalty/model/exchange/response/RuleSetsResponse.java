/*
 * Response body model carrying a list of rule sets and their paging details, built on OutputModel;
 * Jackson serialises it, and Swagger resolves its field descriptions from property placeholders.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.RuleSet;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "RuleSetsResponse", description = "Holds attributes that would be rendered for rule set related operations.")
public class RuleSetsResponse extends OutputModel {

	private static final long serialVersionUID = 5386201461037527831L;

	/**
	 * NON_EMPTY on the value leaves a null or empty list out of the JSON, and NON_NULL on the
	 * content skips null entries inside it.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${RuleSetsResponse.ruleSets.ApiModelProperty.value}", readOnly = true)
	private List<RuleSet> ruleSets;

	/**
	 * Unlike ruleSets, no value-level inclusion is set here, so whether a null pageableInfo is
	 * written follows the mapper's default inclusion.
	 */
	@JsonInclude(content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${RuleSetsResponse.pageableInfo.ApiModelProperty.value}", readOnly = true)
	private PageableInfo pageableInfo;

	/**
	 * @return the ruleSets
	 */
	public List<RuleSet> getRuleSets() {
		return ruleSets;
	}

	/**
	 * @param ruleSets
	 *            the ruleSets to set
	 */
	public void setRuleSets(List<RuleSet> ruleSets) {
		this.ruleSets = ruleSets;
	}

	/**
	 * @return the pageableInfo
	 */
	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * @param pageableInfo
	 *            the pageableInfo to set
	 */
	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}
}
