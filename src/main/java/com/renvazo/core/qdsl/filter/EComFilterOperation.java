package com.renvazo.core.qdsl.filter;

/**
 * The operations a filter may apply, each with the token that stands for it in the text form
 * built by EcomPredicatesBuilder. GREATHERTHANEQUAL keeps the spelling the API documents.
 */
public enum EComFilterOperation {
	EQUALS("="), EQUALS_IGNORECASE("~="), GREATERTHAN(">"), LESSTHAN("<"), GREATHERTHANEQUAL(">="),
	LESSTHANEQUAL("<="), LIKE("~");

	private final String symbol;

	EComFilterOperation(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}

	/**
	 * The operation written with the given token, or null.
	 */
	public static EComFilterOperation fromSymbol(String symbol) {
		for (EComFilterOperation operation : values()) {
			if (operation.symbol.equals(symbol)) {
				return operation;
			}
		}
		return null;
	}
}
