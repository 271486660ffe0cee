/*
 * Two constants, APPLY and VALIDATE, that select how an operation runs.
 */
package com.renvazo.loyalty.model;

public enum TransactionOperationMode {
	APPLY, VALIDATE
}
