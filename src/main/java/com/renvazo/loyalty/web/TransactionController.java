/*
 * Exposes a REST API for loyalty transactions with three endpoints: create a transaction, list
 * transactions page by page, and fetch one transaction by id. Each handler copies the auth token,
 * collection id, locale, user info and its own parameters into a new TransactionRequestInternal.
 * It passes that object to the matching service's process method and casts the result to the
 * response type. Spring Security checks the caller's privileges for the x-collection-id collection
 * before a handler body runs. The init binder registers the text converters that let filter and
 * sort request values bind to their query types.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.exchange.Transaction;
import com.renvazo.loyalty.model.exchange.request.TransactionRequest;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.TransactionsAPIResponse;
import com.renvazo.loyalty.service.CreateTransactionService;
import com.renvazo.loyalty.service.FindAllTransactionService;
import com.renvazo.loyalty.service.FindTransactionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * A Spring REST controller with Swagger metadata; it keeps no per-request state, since each
 * handler builds its own request object, so the single controller instance can serve concurrent
 * requests.
 */
@SwaggerDefinition(info = @Info(title = "Transaction Entity", version = "v8.5", description = "Transaction Entity"))
@Api(value = "Transaction", tags = {"Transaction"})
@RestController
public class TransactionController {

    // Used only for debug-level "Entered" and "Exit" markers around each handler, so these lines
    // appear only when debug logging is enabled for this class.
    private static final Logger LOGGER = LoggerFactory.getLogger(TransactionController.class);

    // Service instance(s) used by this controller
    @Autowired
    private CreateTransactionService createTransactionService;

    // Serves the paged listing endpoint; Spring injects it by field, so it is null if the
    // controller is built by hand outside the container.
    @Autowired
    private FindAllTransactionService findAllTransactionService;

    // Serves the lookup-by-id endpoint; like the other services it is reached only through its
    // process method.
    @Autowired
    private FindTransactionService findTransactionService;

    // Creates a transaction and answers 201. The PreAuthorize rule accepts any one of the create,
    // manage or manageacrossusers privileges, evaluated against the collectionId header value. The
    // mode defaults to APPLY and the locale to en_US when omitted. A mode string that does not
    // match a TransactionOperationMode constant fails binding, so the handler body does not run.
    @ApiOperation(value = "${TransactionController.createTransaction.ApiOperation.value}", notes = "${TransactionController.createTransaction.ApiOperation.notes}", nickname = "createTransaction")
    @ResponseStatus(HttpStatus.CREATED)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/create/loyalty','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/loyalty','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manageacrossusers/loyalty','loyalty', #collectionId)")
    @PostMapping("/transactions")
    @Audit
    public ResponseEntity<Transaction> createTransaction(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
                                                         @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
                                                         @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
                                                         @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
                                                         @ApiParam(value = "${TransactionController.createTransaction.mode.ApiParam.value}", required = false) @RequestParam(value = "mode", required = false, defaultValue = "APPLY") @IgnoreAudit TransactionOperationMode mode,
                                                         @ApiParam(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false) @RequestHeader(value = "x-user-info", required = false) String userInfo,
                                                         @ApiParam(value = "${TransactionController.createTransaction.request.ApiParam.value}", required = true) @RequestBody(required = true) TransactionRequest request) {
        // Entry marker, logged before any request data is touched.
        LOGGER.debug("### {} {} ###", "createTransaction", "Entered");
        // Sets the header user info and collection id on the body itself before it is wrapped, so
        // the service sees them both in the body and in the wrapper.
        request.setUserInfo(userInfo);
        request.setCollectionId(collectionId);

        // The wrapper carries header and query values alongside the body, because each service
        // takes a single argument to process.
        TransactionRequestInternal transactionRequestInternal = new TransactionRequestInternal();
        // Only this handler sets an operation mode; the list and lookup requests leave it unset.
        transactionRequestInternal.setOperationMode(mode);
        transactionRequestInternal.setAuthToken(authToken);
        transactionRequestInternal.setCollectionId(collectionId);
        transactionRequestInternal.setLocale(locale);
        transactionRequestInternal.setUserInfo(userInfo);
        transactionRequestInternal.setTransactionRequest(request);

        // The cast assumes the create service returns a Transaction; any other result type would
        // throw ClassCastException here, and a null result would be returned as an empty 201 body.
        Transaction transaction = (Transaction) this.createTransactionService.process(transactionRequestInternal);

        LOGGER.debug("### {} {} ###", "createTransaction", "Exit");
        // The status passed here matches the @ResponseStatus above; the raw ResponseEntity
        // constructor is used, so the generic type is not checked at compile time.
        return new ResponseEntity(transaction, HttpStatus.CREATED);
    }

    // Lists transactions in a page. It accepts the view, manage, viewacrossusers or
    // manageacrossusers privilege for the collection. Unlike create, locale has no default and is
    // null when absent. The page defaults to 1, the first page, and the size to 10, so a bare GET
    // /transactions asks for page 1 with 10 entries. A non-numeric page or size fails binding
    // before the method runs.
    @ApiOperation(value = "${TransactionController.findAllTransaction.ApiOperation.value}", notes = "${TransactionController.findAllTransaction.ApiOperation.notes}", nickname = "getTransactions")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/loyalty','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/loyalty','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/viewacrossusers/loyalty','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manageacrossusers/loyalty','loyalty', #collectionId)")
    @GetMapping("/transactions")
    @Audit
    public ResponseEntity<TransactionsAPIResponse> findAllTransaction(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
                                                                      @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
                                                                      @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
                                                                      @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale,
                                                                      @ApiParam(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false) @RequestHeader(value = "x-user-info", required = false) String userInfo,
                                                                      @ApiParam(value = "${LoyaltySwagger.common.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) EcomSorts sort,
                                                                      @ApiParam(value = "${LoyaltySwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters,
                                                                      @ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") int page,
                                                                      @ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") int size) {
        // Entry marker for the listing request.
        LOGGER.debug("### {} {} ###", "findAllTransaction", "Entered");
        // A fresh wrapper per call, with no body request and no operation mode set.
        TransactionRequestInternal transactionRequestInternal = new TransactionRequestInternal();
        transactionRequestInternal.setAuthToken(authToken);
        transactionRequestInternal.setCollectionId(collectionId);
        transactionRequestInternal.setUserInfo(userInfo);
        transactionRequestInternal.setLocale(locale);
        // Page and size are passed on as received, with no range check here. For example,
        // ?page=3&size=25 reaches the service as page 3 and size 25.
        transactionRequestInternal.setPage(page);
        transactionRequestInternal.setSize(size);
        // The sort value is already an EcomSorts at this point, converted from text by the editor
        // registered in initBinder. It is null when the parameter is absent.
        transactionRequestInternal.setSort(sort);
        // Filters arrive as a plain string and are parsed by the wrapper's own getEcomFilters
        // rather than by the binder. This call also runs when the parameter is missing, in which
        // case it receives null.
        transactionRequestInternal.setFilters(transactionRequestInternal.getEcomFilters(filters));

        // The cast assumes the list service returns a TransactionsAPIResponse; paging details, if
        // any, travel inside that object, not in response headers.
        TransactionsAPIResponse transactionsAPIResponse = (TransactionsAPIResponse) findAllTransactionService.process(transactionRequestInternal);

        LOGGER.debug("### {} {} ###", "findAllTransaction", "Exit");

        // Always answers 200 when the service returns normally; errors raised inside process
        // propagate out of this method instead.
        return new ResponseEntity(transactionsAPIResponse, HttpStatus.OK);
    }

    // Fetches one transaction by the id path segment, under the same four privileges as the
    // listing. The id is kept as a String with no format check here, so any path segment under
    // /transactions/ reaches the service.
    @ApiOperation(value = "${TransactionController.getTransactionById.ApiOperation.value}", notes = "${TransactionController.getTransactionById.ApiOperation.notes}", response = Transaction.class, nickname = "getTransaction")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/loyalty','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/loyalty','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/viewacrossusers/loyalty','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manageacrossusers/loyalty','loyalty', #collectionId)")
    @GetMapping("/transactions/{id}")
    @Audit
    public ResponseEntity<Transaction> getTransactionById(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
                                                          @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
                                                          @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
                                                          @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false) @IgnoreAudit String locale,
                                                          @ApiParam(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false) @RequestHeader(value = "x-user-info", required = false) String userInfo,
                                                          @ApiParam(value = "${LoyaltySwagger.common.transactionId.ApiParam.value}", required = true) @PathVariable(required = true) String id) {
        // Entry marker for the single lookup.
        LOGGER.debug("### {} {} ###", "getTransactionById", "Entered");
        TransactionRequestInternal transactionRequestInternal = new TransactionRequestInternal();
        transactionRequestInternal.setCollectionId(collectionId);
        transactionRequestInternal.setUserInfo(userInfo);
        transactionRequestInternal.setLocale(locale);
        transactionRequestInternal.setAuthToken(authToken);
        // The path id travels as the wrapper's identifier; page, size, sort and filters stay unset
        // for this call.
        transactionRequestInternal.setIdentifier(id);

        // Cast as in the create handler; if the service returns null, the response is 200 with an
        // empty body.
        Transaction transaction = (Transaction) findTransactionService.process(transactionRequestInternal);

        LOGGER.debug("### {} {} ###", "getTransactionById", "Exit");

        // Returns the found transaction with 200.
        return new ResponseEntity(transaction, HttpStatus.OK);
    }

    // Runs for data binding on this controller's requests and registers converters for EcomFilters
    // and EcomSorts. Without the EcomSorts editor, the sort query string could not be bound to the
    // parameter type declared in findAllTransaction.
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        LOGGER.debug("### {} {} ###", "initBinder", "Entered");
        // The editor is built per target class, so filters and sorts each get their own
        // CustomWebEditor instance.
        binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
        binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
        LOGGER.debug("### {} {} ###", "initBinder", "Exit");
    }
}
