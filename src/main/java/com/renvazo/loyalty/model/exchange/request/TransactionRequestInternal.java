/*
 * Carries the inputs of an internal transaction request (auth token, collection, operation mode,
 * user fields, paging, a nested TransactionRequest, raw filter JSON, sort and locale) and turns
 * the filter JSON into a filter string. Every setter returns this, so callers can build a request
 * as one chain. getEcomFilters parses the JSON with Jackson and hands the result to
 * validateCompositeId. That check rejects filters on TransactionId fields other than "identifier".
 * Accepted filters are then re-rendered by EcomPredicatesBuilder. Bad JSON and forbidden fields
 * both end in a ValidateException carrying ERROR_PARAM_NOT_ALLOWED_FILTER.
 */
package com.renvazo.loyalty.model.exchange.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.qdsl.filter.EcomFilter;
import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.filter.EcomPredicatesBuilder;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.entity.TransactionId;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionRequestInternal extends InputModel {
    
    private static final long      serialVersionUID = 4157043075764878872L;

    private static final Logger    LOGGER           = LoggerFactory.getLogger(TransactionRequestInternal.class);
    private String                 authToken;
    /**
     * A primitive long, so it reads 0 until setCollectionId is called.
     */
    private long                   collectionId;
    private TransactionOperationMode operationMode;
    private String                 userId;
    private String                 identifier;
    private String                 userInfo;
    /**
     * page and size are primitive ints and read 0 when never set; nothing in this class checks
     * their range.
     */
    private int                    page;
    private int                    size;
    private TransactionRequest     transactionRequest;
    /**
     * Raw JSON text as received. getEcomFilters does not read this field itself, so callers must
     * pass it in as the argument.
     */
    private String                 filters;
    private EcomSorts              sort;
    private String                 locale;

    
    /**
     * Returns null when the argument is null, so an absent filter yields no filter string rather
     * than an error. For example, a filter on "identifier" passes through and is re-rendered,
     * while a filter on any other TransactionId field name throws before any string is built.
     */
    public String getEcomFilters(String filters) {
        String toRet = null;
        try {
            EcomFilters promotionFilters = null;
            if (filters != null) {
                // A fresh ObjectMapper is created on each call. Malformed JSON or a shape that
                // does not map onto EcomFilters raises an IOException, which is handled below.
                promotionFilters = new ObjectMapper().readValue(filters, EcomFilters.class);
                // Validation runs before conversion, so a disallowed field never reaches the
                // rendered filter string.
                validateCompositeId(promotionFilters);
                toRet = EcomPredicatesBuilder.ecomFiltersToString(promotionFilters);
            }
        } catch (IOException ioException) {
            LOGGER.error("IOException", ioException);
            // The parse failure is reported with the same code as a forbidden field, so callers
            // see one error for both cases; the cause is kept only in the log.
            throw new ValidateException(LoyaltyResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
        }
        return toRet;
    }
    
    
    /**
     * Reads TransactionId's field names through LoyaltyUtilInternal and compares each filter's
     * field against them by exact name. Fields that TransactionId lacks pass untouched. Within
     * TransactionId, only "identifier" is allowed, and the first match on any other name stops the
     * loop with a ValidateException.
     */
    private static void validateCompositeId(EcomFilters filters) {
        List<String> fieldName = LoyaltyUtilInternal.getFieldsNameFromClass(TransactionId.class);
        for (EcomFilter f : filters.getFilters()) {
            if (fieldName.contains(f.getField()) && !"identifier".equals(f.getField())) {
                throw new ValidateException(LoyaltyResponseCode.ERROR_PARAM_NOT_ALLOWED_FILTER.getCode());
            }
        }
    }

    
    public String getAuthToken() {
        return authToken;
    }

    
    public long getCollectionId() {
        return collectionId;
    }

    
    public TransactionOperationMode getOperationMode() {
        return operationMode;
    }

    
    public String getUserId() {
        return userId;
    }

    
    public String getIdentifier() {
        return identifier;
    }

    
    public String getUserInfo() {
        return userInfo;
    }

    
    public int getPage() {
        return page;
    }

    
    public int getSize() {
        return size;
    }

    
    public TransactionRequest getTransactionRequest() {
        return transactionRequest;
    }

    
    public String getFilters() {
        return filters;
    }

    
    public EcomSorts getSort() {
        return sort;
    }

    
    public String getLocale() {
        return locale;
    }

    
    /**
     * Each setter stores the value and returns this, so for example new
     * TransactionRequestInternal().setCollectionId(5).setPage(1) leaves both values on the same
     * instance.
     */
    public TransactionRequestInternal setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    
    public TransactionRequestInternal setCollectionId(long collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    
    public TransactionRequestInternal setOperationMode(TransactionOperationMode operationMode) {
        this.operationMode = operationMode;
        return this;
    }

    
    public TransactionRequestInternal setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    
    public TransactionRequestInternal setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    
    public TransactionRequestInternal setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    
    public TransactionRequestInternal setPage(int page) {
        this.page = page;
        return this;
    }

    
    public TransactionRequestInternal setSize(int size) {
        this.size = size;
        return this;
    }

    
    public TransactionRequestInternal setTransactionRequest(TransactionRequest transactionRequest) {
        this.transactionRequest = transactionRequest;
        return this;
    }

    
    public TransactionRequestInternal setFilters(String filters) {
        this.filters = filters;
        return this;
    }

    
    public TransactionRequestInternal setSort(EcomSorts sort) {
        this.sort = sort;
        return this;
    }

    
    public TransactionRequestInternal setLocale(String locale) {
        this.locale = locale;
        return this;
    }
}
