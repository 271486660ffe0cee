/*
 * Maps one child transaction to the child_transaction MongoDB collection through Spring Data,
 * storing an identifier, a reward value and a transaction type under snake_case names such as
 * reward_value. Swagger annotations describe the same three fields with texts taken from property
 * placeholders, and @Config names the default Querydsl variable. TransactionDO holds a list of
 * these. Setters return this for chaining, and the three-argument constructor fills every field at
 * once.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.loyalty.model.TransactionType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Config(defaultVariableName = "child_transaction")
@Document(collection = "child_transaction")
@ApiModel(value = "ChildTransaction", description = "This model holds the attributes that maintain the state of the child transaction.")
public class ChildTransaction implements Serializable {


    /**
     * A fixed serial version, so Java serialization keeps accepting stored forms across recompiles
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -9102272016613506458L;


    @ApiModelProperty(value = "${LoyaltySwagger.common.identifier.ApiParam.value}", required = false, example = "transaction001", readOnly = false)
    @Field(value = "identifier")
    private String identifier;


    /**
     * BigDecimal keeps the child amount exact and is stored under reward_value.
     */
    @ApiModelProperty(value = "${Transaction.rewardValue.ApiModelProperty.value}", required = false, readOnly = false)
    @Field(value = "reward_value")
    private BigDecimal rewardValue;


    @ApiModelProperty(value = "${Transaction.type.ApiModelProperty.value}", required = false, readOnly = false)
    @Field(value = "type")
    private TransactionType type;


    public String getIdentifier() {
        return identifier;
    }

    public BigDecimal getRewardValue() {
        return rewardValue;
    }

    public TransactionType getType() {
        return type;
    }

    public ChildTransaction setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public ChildTransaction setRewardValue(BigDecimal rewardValue) {
        this.rewardValue = rewardValue;
        return this;
    }

    public ChildTransaction setType(TransactionType type) {
        this.type = type;
        return this;
    }

    /**
     * Assigns all three fields as given, without null checks.
     */
    public ChildTransaction(String identifier, BigDecimal rewardValue, TransactionType type) {
        super();
        this.identifier = identifier;
        this.rewardValue = rewardValue;
        this.type = type;
    }

    /**
     * Leaves all three fields null until setters run.
     */
    public ChildTransaction() {
        super();
    }


}
