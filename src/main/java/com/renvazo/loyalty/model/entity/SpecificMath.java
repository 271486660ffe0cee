/*
 * Holds two UserMath tallies, stored under the keys total and cycle, plus two flags stored as
 * block_earning and block_redemption, in the specificMath Mongo collection and described for the
 * API docs. Setters return the same instance so calls can be chained, and the four-argument
 * constructor fills all fields at once.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Querydsl uses specificMath as the name of the static instance in the generated query type.
 */
@Config(defaultVariableName = "specificMath")
@Document(collection = "specificMath")
@ApiModel(value = "SpecificMath", description = "This model contains the details of loyalty reward.")
public class SpecificMath implements Serializable{
	
	private static final long serialVersionUID = 3539636342290349580L;

	/**
	 * The no-arg constructor leaves total and cycle null, unlike the zeroed amounts inside
	 * UserMath, so readers must check for null before reading their figures.
	 */
	@ApiModelProperty(value = "${SpecificMath.total.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("total")
	private UserMath total;

	@ApiModelProperty(value = "${SpecificMath.cycle.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("cycle")
	private UserMath cycle;

	/**
	 * Primitive, so an unset or absent value reads as false; the same holds for blockRedemption.
	 */
	@ApiModelProperty(value = "${SpecificMath.blockEarning.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("block_earning")
	private boolean blockEarning;

	@ApiModelProperty(value = "${SpecificMath.blockRedemption.ApiModelProperty.value}", required = false, readOnly = false)
	@Field("block_redemption")
	private boolean blockRedemption;
	

	public UserMath getTotal() {
		return total;
	}

	public UserMath getCycle() {
		return cycle;
	}

	public boolean isBlockEarning() {
		return blockEarning;
	}

	public boolean isBlockRedemption() {
		return blockRedemption;
	}

	public SpecificMath setTotal(UserMath total) {
		this.total = total;
		return this;
	}

	public SpecificMath setCycle(UserMath cycle) {
		this.cycle = cycle;
		return this;
	}

	public SpecificMath setBlockEarning(boolean blockEarning) {
		this.blockEarning = blockEarning;
		return this;
	}

	public SpecificMath setBlockRedemption(boolean blockRedemption) {
		this.blockRedemption = blockRedemption;
		return this;
	}

	public SpecificMath() {
		super();
	}

	public SpecificMath(UserMath total, UserMath cycle, boolean blockEarning, boolean blockRedemption) {
		super();
		this.total = total;
		this.cycle = cycle;
		this.blockEarning = blockEarning;
		this.blockRedemption = blockRedemption;
	}

}
