/*
 * Static helpers used across the loyalty service for request validation, sort and filter
 * rewriting, time conversion and small data conversions. The validate methods report failure by
 * throwing ValidateException with a response code. The time helpers read LocalDateTime values in
 * the JVM default zone, so getLocalDateTime and getLocalDateTimeInMilliSeconds convert back and
 * forth consistently. Most methods log debug entry and exit markers, and the class keeps no state
 * beyond constants.
 */
package com.renvazo.loyalty.util;

import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.qdsl.sort.EcomSort;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.LoyaltyApplication;
import com.renvazo.loyalty.constant.CollectionResponseCode;
import com.renvazo.loyalty.constant.LoyaltyEventResponseCode;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.constant.RuleResponseCode;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.model.exchange.LoyaltyEventProperty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import reactor.util.StringUtils;

/**
 * Utility class for some common functionalities
 *
 */
public final class LoyaltyUtil {
    
    /**
     * Constant for validateCollectionId.
     */
    private static final String CONST_METHOD_VALIDATE_COLLECTION_ID = "validateCollectionId";
    /**
     * Constant for processSortForIdentifier.
     */
    private static final String CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER = "processSortForIdentifier";
    /**
     * Constant for propertyValidate..
     */
    private static final String CONST_METHOD_PROPERTY_VALIDATE = "propertyValidate";
    /**
     * Constant for validateLocale..
     */
    private static final String CONST_METHOD_VALIDATE_LOCALE = "validateLocale";
    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyUtil.class);
    /**
     * Maximum page size.
     */
    public static final int MAX_PAGE_SIZE = 50;
    /**
     * regex macro.
     */
    public static final String MACRO_REGEX = "regex";
    /**
     * minimum macro.
     */
    public static final String MACRO_MIN = "min";
    /**
     * maximum macro.
     */
    public static final String MACRO_MAX = "max";
    /**
     * maxdigit macro.
     */
    public static final String MACRO_MAX_DIGIT = "maxdigit";
    /**
     * timezone macro.
     */
    private static final String TIME_ZONE = "timezone";
    
    /**
     * IDENTIFIER
     * */
    public static final String IDENTIFIER = "identifier";

    /**
     * Default Constructor.
     */
    private LoyaltyUtil() {
        LOGGER.debug("### {} {} ###", "LoyaltyUtil", "Exception");
        /*
         * To avoid bypassing initialization, thrown illegal state exception if
         * initialization by any means like reflection.
         */
        throw new IllegalStateException("LoyaltyUtil class");
    }

    /**
     * Just to validate the page and page size.
     *
     * @param page
     *            the page number
     * @param size
     *            the number of page need to display
     * @return true or false
     */
    public static boolean isValidPageAndSize(final int page, final int size) {
        LOGGER.debug("### {} {} ###", "isValidPageAndSize", "Entered");
        LOGGER.debug("### {} {} ###", "isValidPageAndSize", "Exit");
        // Pages are 1-based, and size must be from 1 to MAX_PAGE_SIZE inclusive. So page 1 with
        // size 50 passes, while page 0 or size 51 fails.
        return page >= 1 && (size > 0) && (size <= MAX_PAGE_SIZE);
    }

    /**
     * To check the identifier against the default disallowed-character pattern.
     *
     * @param identifier
     *            identifier value
     * @return true if the identifier contains a disallowed character, else false
     */
    public static boolean hasDisallowedCharacter(final String identifier) {
        // Looks for any one character outside ASCII letters, digits and underscore. "gold_tier1"
        // gives false, "gold-tier" gives true, and an empty string gives false.
        return containsPattern(identifier, "[^A-Za-z0-9_]");
    }

    /**
     * Renames the filter field named field to path. A name that is already a path, or that only
     * holds the word, is left alone.
     */
    public static String renameFilterField(String filters, String field, String path) {
        // The lookarounds stop a match from touching a word character or dot on either side.
        // Example: field "name" with path "id.name" turns "name eq 'x' and id.name eq 'y'" into
        // "id.name eq 'x' and id.name eq 'y'", and a word such as "username" is left untouched.
        // field is used as regex text and path as replacement text.
        return filters.replaceAll("(?<![\\w.])" + field + "(?![\\w.])", path);
    }

    public static boolean isEmpty(String value) {
        // Null and whitespace-only strings both count as empty.
        return value == null || value.trim().isEmpty();
    }

    /**
     * To check the identifier against a character pattern
     *
     * @param identifier
     *            identifier value
     * @param pattern
     *            pattern need to use
     * @return true if the pattern is found in the identifier, else false
     */
    public static boolean containsPattern(final String identifier, final String pattern) {
        LOGGER.debug("### {} {} ###", "containsPattern", "Entered");
        // The pattern is compiled on every call, and find() succeeds on the first partial match
        // rather than needing the whole string to match.
        final Pattern p = Pattern.compile(pattern);
        final Matcher match = p.matcher(identifier);
        LOGGER.debug("### {} {} ###", "containsPattern", "Exit");
        return match.find();
    }

    /**
     * Get the local time.
     *
     * @param milliseconds
     * @return local date time
     */
    public static LocalDateTime getLocalDateTime(final long milliseconds) {
        LOGGER.debug("### {} {} ###", "getLocalDateTime", "Entered");
        LOGGER.debug("### {} {} ###", "getLocalDateTime", "Exit");
        // Reads the epoch milliseconds in the JVM default zone; getLocalDateTimeInMilliSeconds
        // does the reverse.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), ZoneId.systemDefault());
    }

    /**
     * getRoundOffValue.
     *
     * @param value
     *            value to round
     * @param places
     *            number of decimal places
     * @return roundOffValue round off value
     */
    public static BigDecimal getRoundOffValue(BigDecimal value, final int places) {
        LOGGER.debug("### {} {} ###", "getRoundOffValue", "Entered");
        if (value != null) {
            // HALF_UP rounding turns 2.345 at 2 places into 2.35 and 2.344 into 2.34. A negative
            // places value rounds to tens and above, and null is returned as it is.
            value = value.setScale(places, RoundingMode.HALF_UP);
        }
        LOGGER.debug("### {} {} ###", "getRoundOffValue", "Exit");
        return value;
    }

    /**
     * validateCollectionId.
     *
     * @param collectionId
     *            collectionId
     */
    public static void validateCollectionId(final long collectionId) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COLLECTION_ID, "Entered");
        // Zero and negative ids are rejected, and any positive id passes without a lookup.
        if (collectionId <= 0) {
            LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COLLECTION_ID, "Exception");
            throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_ID_REQUIRED.getCode());
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_COLLECTION_ID, "Exit");
    }

    /**
     * validate Locale
     *
     * @param locale
     */
    public static void validateLocale(final String locale) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Entered");
        // A null, empty or whitespace-only locale is accepted without any check.
        if (StringUtils.hasText(locale)) {
            try {
                // toLocale parses forms such as "en" or "en_US" and throws
                // IllegalArgumentException on malformed text. That exception is rethrown below as
                // the same locale error, with the cause attached. A well-formed locale that is not
                // available fails this check.
                if (!LocaleUtils.isAvailableLocale(LocaleUtils.toLocale(locale))) {
                    LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exception");
                    throw new ValidateException(ResponseCode.ERROR_LOCALE_VALIDATION.getCode(), null);
                }
            } catch (IllegalArgumentException e) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exception");
                throw new ValidateException(ResponseCode.ERROR_LOCALE_VALIDATION.getCode(), null, e);
            }
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE_LOCALE, "Exit");
    }

    /**
     * Property Validate
     *
     * @param name
     * @param value
     */
    public static void propertyValidate(final String name, final String value) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PROPERTY_VALIDATE, "Entered");
        // Only three property names are checked, and a value under any other name passes
        // unchecked.
        if ("defaultlocale".equals(name)) {
            validateLocale(value);
        } else if ("applicablelocales".equals(name)) {
            // Each comma-separated entry is checked on its own, and an empty entry, as in
            // "en,,fr", has no text and passes.
            final List<String> valueList = Arrays.asList(value.split(","));
            for (String locale : valueList) {
                validateLocale(locale);
            }
        } else if (TIME_ZONE.equals(name)) {
            // The zone must be a key of ZoneId.SHORT_IDS, such as "EST" or "PST", so a full region
            // id like "Europe/Paris" is rejected here.
            if (!ZoneId.SHORT_IDS.containsKey(value)) {
                LOGGER.debug("### {} {} ###", CONST_METHOD_PROPERTY_VALIDATE, "Exception");
                throw new ValidateException(CollectionResponseCode.ERROR_COLLECTION_TIMEZONE_INVALID.getCode());
            }
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_PROPERTY_VALIDATE, "Exit");
    }

    /**
     * processSortForIdentifier
     *
     * @param ecomSorts
     * @param identifier
     * @return Ecomsort
     */
    public static EcomSorts processSortForIdentifier(EcomSorts ecomSorts, final String identifier) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER, "Entered");
        final List<EcomSort> modifiedSortList = new ArrayList<>();
        // Each sort whose field equals IDENTIFIER, ignoring case, is rewritten to the given field
        // name with the same direction and position, and other sorts are kept. The same EcomSorts
        // object is changed and returned.
        for (final EcomSort ecomSort : ecomSorts.getSort()) {
            if (ecomSort.getField().equalsIgnoreCase(IDENTIFIER)) {
                modifiedSortList.add(new EcomSort(identifier, ecomSort.getDirection()));
            } else {
                modifiedSortList.add(ecomSort);
            }
        }
        ecomSorts.setSort(modifiedSortList.toArray(new EcomSort[0]));
        LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER, "Exit");
        return ecomSorts;
    }
    
    /**
     * Does the same rewrite as processSortForIdentifier but always targets the nested path
     * "id.identifier". For example, a descending sort on "Identifier" becomes a descending sort on
     * "id.identifier". It logs under the same method label.
     */
    public static EcomSorts processSortForIdentifierLoyaltyRewardAndEvent(EcomSorts ecomSorts) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER, "Entered");
        final List<EcomSort> modifiedSortList = new ArrayList<>();
        for (final EcomSort ecomSort : ecomSorts.getSort()) {
            if (ecomSort.getField().equalsIgnoreCase(IDENTIFIER)) {
                modifiedSortList.add(new EcomSort("id.identifier", ecomSort.getDirection()));
            } else {
                modifiedSortList.add(ecomSort);
            }
        }
        ecomSorts.setSort(modifiedSortList.toArray(new EcomSort[0]));
        LOGGER.debug("### {} {} ###", CONST_METHOD_PROCESS_SORT_FOR_IDENTIFIER, "Exit");
        return ecomSorts;
    }

    /**
     * convertLocalDateTimeToString
     *
     * @param date
     * @param zoneId
     * @return String
     */
    public static String convertLocalDateTimeToString(final LocalDateTime date, final String zoneId) {
        LOGGER.debug("### {} {} ###", "convertLocalDateTimeToString", "Entered");
        String dateTime = null;
        if (null != date) {
            try {
                if (zoneId != null) {
                    // The date is read as JVM-default local time and shifted to the requested
                    // zone. zoneId is looked up in ZoneId.SHORT_IDS, so "EST" becomes the fixed
                    // offset -05:00, and any id that is not a key falls back to the default zone.
                    ZonedDateTime zdt = (date.atZone(ZoneId.systemDefault())).withZoneSameInstant(ZoneId.of(ZoneId.SHORT_IDS.getOrDefault(zoneId,ZoneId.systemDefault().toString())));
                    dateTime = zdt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                } else {
                    // Without a zone the output carries no offset.
                    dateTime = date.format(DateTimeFormatter.ISO_DATE_TIME);
                }
            } catch (DateTimeException ex) {
                // A conversion error is logged under the application logger, and null is returned,
                // the same result as for a null date.
                LoggerFactory.getLogger(LoyaltyApplication.class).error("Invalid DateTime", ex);
            }
        }
        LOGGER.debug("### {} {} ###", "convertLocalDateTimeToString", "Exit");
        return dateTime;
    }

    /**
     * getIdentifier.
     *
     * @return random alphanumeric identifier
     */
    public static String getIdentifier() {
        // Six random letters and digits, which nothing here checks against existing identifiers.
        return RandomStringUtils.randomAlphanumeric(6);
    }

    /**
     * Get the local time.
     *
     * @param date
     * @return milliseconds
     */
    public static long getLocalDateTimeInMilliSeconds(LocalDateTime date) {
        LOGGER.debug("### {} {} ###", "getLocalDateTimeInMilliSeconds", "Entered");
        LOGGER.debug("### {} {} ###", "getLocalDateTimeInMilliSeconds", "Exit");
        // Treats date as JVM-default local time, the reverse of getLocalDateTime.
        return date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
    
    public static void validateProperty(LoyaltyEventRequest loyaltyEventRequest) {
        Set<String> set = new HashSet<>();
        for (LoyaltyEventProperty prop : loyaltyEventRequest.getEventProperty()) {
            // The checks run in order for each property and the first failure throws: a name of at
            // least two characters, then a non-empty value, then a non-null type. Valid names are
            // collected for the duplicate check.
            if (prop.getName() == null || prop.getName().isEmpty() || prop.getName().length() < 2) {
                throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDNAME.getCode());
            } else if (prop.getValue() == null || prop.getValue().isEmpty() || prop.getValue().length() < 1) {
                throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDVALUE.getCode());
            } else if (prop.getType() == null) {
                throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY_INVALIDTYPE.getCode());
            } else
                set.add(prop.getName());
        }
        // Duplicate names shrink the set. For example, names "tier", "spend", "tier" give a set of
        // 2 against 3 properties, so the request is rejected.
        checkPropertySize(loyaltyEventRequest, set);
    }

    public static void validatePropertyForUpdate(LoyaltyEventRequest loyaltyEventRequest) {
        Set<String> set = new HashSet<>();
        for (LoyaltyEventProperty prop : loyaltyEventRequest.getEventProperty()) {
            // On update only duplicates are checked, with no rules on the names themselves.
            // Several null names collapse into one set entry, so two of them fail the size
            // comparison.
            set.add(prop.getName());
        }
        checkPropertySize(loyaltyEventRequest, set);
    }



    private static void checkPropertySize(LoyaltyEventRequest loyaltyEventRequest, Set<String> set) {
        if (set.size() != loyaltyEventRequest.getEventProperty().size())
            throw new ValidateException(LoyaltyEventResponseCode.ERROR_LOYALTYEVENT_EVENTPROPERTY.getCode());
    }
    
    /**
     * propertyNameValidate
     *
     * @param propertyName
     */
    public static void validatePropertyName(String propertyName) {
        if (propertyName == null) {
            throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_PROPERTY_NAME_REQUIRED.getCode());
        }
        if (propertyName.trim().isEmpty()) {
            throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_PROPERTY_NAME_EMTPY.getCode());
        }
        // The length bounds apply to the trimmed name, so " ab " passes with length 2, while a
        // single letter or 256 characters fail.
        if ((propertyName.trim().length() < 2) || (propertyName.trim().length() > 255)) {
            throw new ValidateException(LoyaltyResponseCode.ERROR_USER_PROPERTY_NAME_LENGTH.getCode());
        }
    }

    public static boolean isValidClassName(final String className) {
        try {
            // Loads the class and creates one instance with its no-arg constructor, so the
            // constructor's side effects run. The method returns true or throws and never returns
            // false, and exceptions thrown by the constructor itself are not among those caught.
            Class<?> myclass = Class.forName(className);
            myclass.newInstance();
            return true;
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw new ValidateException(RuleResponseCode.RULE_ACTION_CLASS_NAME_INVALID.getCode());
        }
    }

    public static List<LoyaltyProperty> convertMapToLoyaltyPropertyList(Map<String, String> map) {
        List<LoyaltyProperty> loyaltyPropertyList = null;
        // A null or empty map gives null, not an empty list.
        if (map != null && map.size() > 0) {
            loyaltyPropertyList = map.entrySet().stream().map(e -> new LoyaltyProperty(e.getKey(), e.getValue(), false))
                    .collect(Collectors.toList());
        }
        return loyaltyPropertyList;
    }
    
    public static String validateLoyaltyUserId(AuthTokenHandler authTokenHandler, LoyaltyRequestInternal request) {
        String userId = authTokenHandler.getUserIdAsString();
        // A super-admin token, the business admin role for the request's collection, or either of
        // the two privileges lets the caller act for another user.
        Boolean hasPrivilege = authTokenHandler.hasPrivilege("loyalty/viewacrossusers/reward")
                || authTokenHandler.hasPrivilege("loyalty/manageacrossusers/loyalty");
        if (authTokenHandler.isSuperAdmin()
                || authTokenHandler.hasRoleForBusinessByCollectionId("ROLE_BUSINESS_ADMIN", request.getCollectionId())
                || hasPrivilege) {
        	// For such callers the expected id comes from the request's user info instead of the
        	// token.
        	userId=request.getUserInfo();
        }
        // The request's user id must equal the expected id, so a plain user may only name their
        // own token id. The matched id is returned.
        if (!request.getUserId().equals(userId)) {
            throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_IDENTIFIER_MISMATCH.getCode());
        }
        return userId;
    }

    public static void validateException(String errorCode) {
        // Always throws, turning a response code into a validation failure.
        throw new ValidateException(errorCode);
    }
    
    /**
     * Get a list from the given iterator
     *
     * @param iterator
     * @return the list of models
     */
    public static <T> List<T> getListFromIterator(Iterator<T> iterator) {
        LOGGER.debug("### {} {} ###", "getListFromIterator", "Entered");
        final List<T> models = new ArrayList<>();
        // Moves whatever the iterator has left, in iteration order, into a new mutable list.
        iterator.forEachRemaining(models::add);
        LOGGER.debug("### {} {} ###", "getListFromIterator", "Exit");
        return models;
    }
}
