package com.renvazo.loyalty.model.field;

/**
 * @category enum
 * @description enum type of archive promotion
 */
public enum Archive {
	/**
	 * valueOf() matches constant names exactly, so renaming one breaks lookups by the old text.
	 */
	ARCHIVED,
	UNARCHIVED
}
