/*
 * Response body listing transactions with their paging details; despite its name it extends
 * OutputModel, not the ResponseModel envelope used by RulesAPIResponse.
 */
package com.renvazo.loyalty.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.loyalty.model.exchange.Transaction;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "TransactionsAPIResponse", description = "This response body contains a list of transactions.")
public class TransactionsAPIResponse extends OutputModel  {

	private static final long serialVersionUID = 4464274629407598228L;

	/**
	 * NON_EMPTY leaves a null or empty transaction list out of the JSON, and NON_NULL on the
	 * content skips null entries.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${TransactionsAPIResponse.transactions.ApiModelProperty.value}", readOnly = false, required = false)
	private List<Transaction> transactions;

	/**
	 * NON_EMPTY here also omits pageableInfo from the output when it is null.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${TransactionsAPIResponse.pageableInfo.ApiModelProperty.value}", readOnly = true, required = false)
	private PageableInfo pageableInfo;

	public List<Transaction> getTransactions() {
		return transactions;
	}

	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * The two setters don't depend on each other and may be called in any order.
	 */
	public void setTransactions(List<Transaction> transactions) {
		this.transactions = transactions;
	}

	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}
	
}
