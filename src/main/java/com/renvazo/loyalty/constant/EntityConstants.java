package com.renvazo.loyalty.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Column, table and variable names shared by entities and rule configuration.
 */
public final class EntityConstants {
    private static final Logger LOGGER=LoggerFactory.getLogger(EntityConstants.class);

    /**
     * Constant for properties
     */
    public static final String PROPERTIES = "properties";

    /**
     * Collection properties attributes table name
     */
    public static final String COLLECTION_ATTRIBUTE_TABLE_NAME = "collection_property_attribute";

    /**
     * Collection properties attributes configuration name
     */
    public static final String COLLECTION_ATTRIBUTE_CONFIG_NAME = "collectionpropertyattributes";

    /**
     * Constant for attribute Default value
     **/
    public static final String DEFAULT_VALUE = "default_value";

    /**
     * Constant for collection id
     **/
    public static final String COLLECTION_ID = "collection_id";

    /**
     * Constant for status
     **/
    public static final String STATUS = "status";

    /**
     * Property value
     */
    public static final String PROPERTY_VALUE = "value";

    /** 
     * variable added for loyalty rule conditions, action configuration 
     */
    public static final String NAME = "name";
	/**
	 * Same string as PROPERTY_VALUE.
	 */
	public static final String VALUE = "value";
	public static final String LOCALE = "locale";
	public static final String PREVIEW_TIME = "previewTime";
	/**
	 * Table name and default variable name are both "loyalty" but are separate constants, so
	 * either can change alone.
	 */
	public static final String LOYALTY_TABLE_NAME = "loyalty";
	public static final String LOYALTY_DEFAULT_VARIABLE_NAME = "loyalty";
	/**
	 * Table name is plural ("transactions") while the variable name is singular ("transaction").
	 */
	public static final String TRANSACTION_TABLE_NAME = "transactions";
	public static final String TRANSACTION_DEFAULT_VARIABLE_NAME = "transaction";

	/**
	 * Logs, then throws, so the class cannot be instantiated, even reflectively.
	 */
	private EntityConstants() {
		LOGGER.debug("### {} {} ###","EntityConstants","Exception");
		throw new IllegalStateException("Utility class");
	}

}
