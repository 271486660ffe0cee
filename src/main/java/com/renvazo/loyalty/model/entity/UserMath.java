/*
 * Holds nine BigDecimal amounts for a user, each starting at zero and stored under a snake_case
 * key in the userMath collection. SpecificMath embeds two of these, one as total and one as cycle.
 * No method here computes one amount from the others: callers set each one, and setters return the
 * instance so they can be chained.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "userMath")
@Document(collection = "userMath")
@ApiModel(value = "UserMath", description = "This model contains math of a user.")
public class UserMath implements Serializable{
	
	private static final long serialVersionUID = 746584207955147611L;

	/**
	 * Each amount starts at BigDecimal.ZERO, so a new instance reads 0 rather than null; sharing
	 * that constant is harmless because BigDecimal is immutable, and a call such as
	 * getEarned().add(x) returns a new value without changing this field until it is set again.
	 */
	@ApiModelProperty(value = "${UserMath.earned.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("earned")
	private BigDecimal earned = BigDecimal.ZERO;

	@ApiModelProperty(value = "${UserMath.approved.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("approved")
	private BigDecimal approved = BigDecimal.ZERO;

	@ApiModelProperty(value = "${UserMath.canceled.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("canceled")
	private BigDecimal canceled = BigDecimal.ZERO;

	@ApiModelProperty(value = "${UserMath.forfeited.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("forfeited")
	private BigDecimal forfeited = BigDecimal.ZERO;

	@ApiModelProperty(value = "${UserMath.expired.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("expired")
	private BigDecimal expired = BigDecimal.ZERO;

	@ApiModelProperty(value = "${UserMath.blockRedeemed.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("block_redeemed")
	private BigDecimal blockRedeemed = BigDecimal.ZERO;

	@ApiModelProperty(value = "${UserMath.redeemed.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("redeemed")
	private BigDecimal redeemed = BigDecimal.ZERO;

	@ApiModelProperty(value = "${UserMath.reverseRedeemed.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("reverse_redeemed")
	private BigDecimal reverseRedeemed = BigDecimal.ZERO;

	@ApiModelProperty(value = "${UserMath.openToRedeem.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("open_to_redeem")
	private BigDecimal openToRedeem = BigDecimal.ZERO;

	public BigDecimal getEarned() {
		return earned;
	}

	public BigDecimal getApproved() {
		return approved;
	}

	public BigDecimal getCanceled() {
		return canceled;
	}

	public BigDecimal getForfeited() {
		return forfeited;
	}

	public BigDecimal getExpired() {
		return expired;
	}

	public BigDecimal getBlockRedeemed() {
		return blockRedeemed;
	}

	public BigDecimal getRedeemed() {
		return redeemed;
	}

	public BigDecimal getReverseRedeemed() {
		return reverseRedeemed;
	}

	public BigDecimal getOpenToRedeem() {
		return openToRedeem;
	}

	/**
	 * Setters accept null and replace the zero default, so any sum over these fields must handle
	 * null after such a call.
	 */
	public UserMath setEarned(BigDecimal earned) {
		this.earned = earned;
		return this;
	}

	public UserMath setApproved(BigDecimal approved) {
		this.approved = approved;
		return this;
	}

	public UserMath setCanceled(BigDecimal canceled) {
		this.canceled = canceled;
		return this;
	}

	public UserMath setForfeited(BigDecimal forfeited) {
		this.forfeited = forfeited;
		return this;
	}

	public UserMath setExpired(BigDecimal expired) {
		this.expired = expired;
		return this;
	}

	public UserMath setBlockRedeemed(BigDecimal blockRedeemed) {
		this.blockRedeemed = blockRedeemed;
		return this;
	}

	public UserMath setRedeemed(BigDecimal redeemed) {
		this.redeemed = redeemed;
		return this;
	}

	public UserMath setReverseRedeemed(BigDecimal reverseRedeemed) {
		this.reverseRedeemed = reverseRedeemed;
		return this;
	}

	/**
	 * Stored as given and not derived from the other amounts here, so it stays in step with them
	 * only if callers update it too.
	 */
	public UserMath setOpenToRedeem(BigDecimal openToRedeem) {
		this.openToRedeem = openToRedeem;
		return this;
	}

}
