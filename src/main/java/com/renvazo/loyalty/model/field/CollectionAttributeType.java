/*
 * Value types a collection attribute may declare, from booleans to files.
 */
package com.renvazo.loyalty.model.field;

public enum CollectionAttributeType {

	BOOLEAN,INT,LONG,FLOAT,STRING,LONGSTRING,ENUM,ENUM_MULTISELECT,FILE;
	
}
