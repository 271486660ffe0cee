/*
 * Two-state status flag, shown in the API docs as "Loyalty Status".
 */
package com.renvazo.loyalty.model.field;

import io.swagger.annotations.ApiModel;

@ApiModel(value = "Loyalty Status", description = "This enum holds value to maintain the status.")
public enum LoyaltyStatus {

	ACTIVE,
	INACTIVE
}
