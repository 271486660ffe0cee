/*
 * Describes a rule set for the API: its name, time window, priority, status, owning collection and
 * creation and update stamps. Each setter returns this, so a rule set can be built in one chain,
 * e.g. new RuleSet().setName("Summer").setPriority(5). Validation covers only name and priority,
 * and it runs only when a caller validates the instance. For the class-level @Audit, name, start
 * and end time, priority and status carry @AuditField labels, while id is marked @IgnoreAudit.
 */
package com.renvazo.loyalty.model.exchange;

import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;

@Audit
@ApiModel(description = "This model holds the state of a  rule set.")
public class RuleSet extends OutputModel {

	/**
	 * An explicit serialVersionUID keeps Java serialization from computing one from the class
	 * shape, so serialized forms stay compatible as long as this value is left unchanged.
	 */
	private static final long	serialVersionUID	= 5550178466394458005L;

	@ApiModelProperty(value = "${RuleSet.ruleSetId.ApiParam.value}", readOnly = true)
	@IgnoreAudit
	private String				id;

	@ApiModelProperty(value = "${LoyaltySwagger.common.name.ApiParam.value}", required = true)
	@NotBlank(message = "Name must not be null or empty")
	@AuditField(field = "Name")
	private String				name;

	/**
	 * A plain long with no constraint, so an unset start reads 0. Nothing in this class requires
	 * startTime to precede endTime.
	 */
	@ApiModelProperty(value = "${RuleSet.startDate.ApiModelProperty.value}", required = true, example = "1670734124457")
	@AuditField(field = "Start date")
	private long				startTime;

	@ApiModelProperty(value = "${RuleSet.endDate.ApiModelProperty.value}", required = true, example = "1570734124457")
	@AuditField(field = "End date")
	private long				endTime;

	@ApiModelProperty(value = "${RuleSet.priority.ApiModelProperty.value}")
	@Min(value = 1, message = "Priority level should be greater than 0")    //NOSONAR
	@Max(value = 25, message = "Priority level should be lesser than 26")   //NOSONAR
	@AuditField(field = "Priority")
	private int					priority;

	/**
	 * Marked required in the API description but carries no validation constraint, so null passes
	 * validation.
	 */
	@ApiModelProperty(value = "${RuleSet.status.ApiModelProperty.value}", required = true)
	@AuditField(field = "Status")
	private Status				status;

	/**
	 * Stored as String, unlike the numeric createdBy and updatedBy beside it, and this class
	 * enforces no format.
	 */
	@ApiModelProperty (value = "Holds the created timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String								createdOn;
	
	@ApiModelProperty (value = "Holds the user identifier who has created this entry. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long								createdBy;
	
	@ApiModelProperty (value = "Holds the last updated timestamp of this entry. It is specified using the format: YYYY-MM-DD HH:MM:SS.", required = false, readOnly = true)
	private String								updatedOn;
	
	@ApiModelProperty (value = "Holds the user identifier who has updated this entry lastly. This is a unique identifier which can be used to identify a user. This data is generated and maintained by the User microservice and logically referred in this microservice.", required = false, readOnly = true)
	private long								updatedBy;
	
	/**
	 * Primitive long, marked read-only in the API description; it reads 0 when never set.
	 */
	@ApiModelProperty (value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", readOnly = true)
	private long								collectionId;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public RuleSet setId(String id) {
		// Returns this after assigning so that calls can chain; every setter in this class does
		// the same.
		this.id = id;
		return this;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public RuleSet setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @return the startTime
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public RuleSet setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
	}

	/**
	 * @return the endTime
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public RuleSet setEndTime(long endTime) {
		this.endTime = endTime;
		return this;
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public RuleSet setPriority(int priority) {
		// No range check happens here: setPriority(30) is stored as given and fails only when the
		// bean is validated against @Min and @Max.
		this.priority = priority;
		return this;
	}

	/**
	 * @return the status
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public RuleSet setStatus(Status status) {
		this.status = status;
		return this;
	}

	/**
	 * @return the createdOn
	 */
	public String getCreatedOn() {
		return createdOn;
	}

	/**
	 * @param createdOn the createdOn to set
	 */
	public RuleSet setCreatedOn(String createdOn) {
		// Accepts any string, including null or text in any format.
		this.createdOn = createdOn;
		return this;
	}

	/**
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public RuleSet setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @return the updatedOn
	 */
	public String getUpdatedOn() {
		return updatedOn;
	}

	/**
	 * @param updatedOn the updatedOn to set
	 */
	public RuleSet setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	/**
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @param updatedBy the updatedBy to set
	 */
	public RuleSet setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * @return the collectionId
	 */
	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * @param collectionId the collectionId to set
	 */
	public RuleSet setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}
}
