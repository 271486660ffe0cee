/*
 * Nine transaction kinds; TransactionPathType pairs each kind with exactly one path type.
 */
package com.renvazo.loyalty.model;

public enum TransactionType {

	EARNED, APPROVED, EXPIRED, FORFEITED, CANCELED, BLOCK_REDEEMED, REDEEMED, REVERSE_REDEEMED, CYCLED;

}
