/*
 * Pairs each transaction path type with one TransactionType and, through a static EnumMap filled
 * from those pairs, maps a TransactionType back to its path type.
 */
package com.renvazo.loyalty.model;

import java.util.EnumMap;

/**
 * Represents the parent transaction type for the individual transaction type.
 */
public enum TransactionPathType {

	EARN(TransactionType.EARNED), APPROVE(TransactionType.APPROVED), EXPIRE(TransactionType.EXPIRED),
	FORFEIT(TransactionType.FORFEITED), CANCEL(TransactionType.CANCELED),
	BLOCK_REDEEM(TransactionType.BLOCK_REDEEMED), REDEEM(TransactionType.REDEEMED),
	REVERSE_REDEEM(TransactionType.REVERSE_REDEEMED), CYCLE(TransactionType.CYCLED);

	/**
	 * The static block fills this after every constant exists. All nine types are covered, each
	 * once, so no entry is overwritten.
	 */
	private static final EnumMap<TransactionType, TransactionPathType> BY_TYPE = new EnumMap<>(TransactionType.class);

	static {
		for (TransactionPathType pathType : values()) {
			BY_TYPE.put(pathType.type, pathType);
		}
	}

	private TransactionType type;

	private TransactionPathType(TransactionType type) {
		this.type = type;
	}

	/**
	 * For example, REDEEMED gives REDEEM. A null argument returns null, because EnumMap.get
	 * returns null for a null key.
	 */
	public static TransactionPathType pathType(TransactionType type) {
		return BY_TYPE.get(type);
	}

	public TransactionType getType() {
		return type;
	}

}
