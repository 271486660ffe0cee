/*
 * Exposes REST endpoints under /collections that create, list, read and replace collections, each
 * guarded by a privilege check on either the business id or the collection id. Every handler
 * copies the values it needs into a fresh CollectionRequestInternal, passes it to one of four
 * injected services, casts the process result to the expected response type and wraps it in a
 * ResponseEntity. All four handlers accept the x-version header and the locale parameter but copy
 * neither into the internal request. initBinder registers string converters for EcomSorts and
 * EcomFilters, which lets the sort parameter arrive as an object.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;
import com.renvazo.loyalty.model.exchange.Collection;
import com.renvazo.loyalty.model.exchange.request.CollectionRequest;
import com.renvazo.loyalty.model.exchange.request.CollectionRequestInternal;
import com.renvazo.loyalty.model.exchange.response.CollectionsAPIResponse;
import com.renvazo.loyalty.model.exchange.response.LoyaltyServiceResponse;
import com.renvazo.loyalty.service.CreateCollectionService;
import com.renvazo.loyalty.service.FindAllCollectionService;
import com.renvazo.loyalty.service.FindCollectionService;
import com.renvazo.loyalty.service.UpdateCollectionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info = @Info(title = "Collection Entity", version = "v8.5", description = "Collection Entity"))
@Api(value = "Collections", tags = "Collections")

@RestController
@RequestMapping("/collections")
public class CollectionController {

    /**
     * Builds a new Collection from the auth token, business id and client body; only
     * createCollection calls it.
     */
    @Autowired
    private CreateCollectionService             createCollectionService;
    /**
     * Receives the paging, sort and filter values along with the business id; only
     * findAllCollection calls it.
     */
    @Autowired
    private FindAllCollectionService    findAllCollectionService;
    /**
     * Receives only the token, collection id and business id, with no body; only getCollectionById
     * calls it.
     */
    @Autowired
    private FindCollectionService        findCollectionService;
    /**
     * Receives the collection id together with the client body; only updateCollection calls it.
     */
    @Autowired
    private UpdateCollectionService    updateCollectionService;

    
    /**
     * Shared by every handler to write debug Entered/Exit markers, so the log shows which endpoint
     * a request reached and whether it returned.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectionController.class);

 
    /** This is the API createCollection. */
    @ApiOperation(value = "${CollectionController.createCollection.ApiOperation.value}", notes = "${CollectionController.createCollection.ApiOperation.notes}", nickname = "createCollection")
    @ResponseStatus(HttpStatus.CREATED)
    @PreAuthorize("hasPrivilegeForBusinessById('loyalty/create/collection', #businessId) or hasPrivilegeForBusinessById('loyalty/manage/collection', #businessId)")
    @PostMapping
    @Audit
    public ResponseEntity<Collection> createCollection(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true)  String authToken,
                                                @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
                                                @ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Nimbus to launch a commerce store or a digital experience. A Nimbus Retail instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true)  long businessId,
                                                @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
                                                @ApiParam(value = "${CollectionController.createCollection.createCollecetionReq.ApiParam.value}", required = true) @RequestBody(required = true) CollectionRequest request) {
        // Before this body runs, the caller must hold either the create or the manage collection
        // privilege for the given businessId. businessId is required here, so the check always
        // gets a value the client supplied. If the service throws, the Exit line below is never
        // logged and the exception leaves the method unhandled. In that case no 201 response is
        // built.
        LOGGER.debug("### {} {} ###", "createCollection", "Entered");
        // A new internal request is built per call, so no state carries over between requests or
        // between handlers.
        CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal();
        collectionRequestInternal.setAuthToken(authToken);
        // The same businessId that the privilege check evaluated is forwarded, so the service
        // works on the business the caller was authorized for.
        collectionRequestInternal.setBusinessId(businessId);
        // The client body is passed through unchanged. Page, size, id, sort and filters are never
        // set on this path, so they keep whatever defaults CollectionRequestInternal has.
        collectionRequestInternal.setCollectionRequest(request);
        // The cast assumes the create service returns a Collection; any other result type would
        // raise a ClassCastException here rather than in the service.
        Collection collectionAPIResponse = (Collection) createCollectionService.process(collectionRequestInternal);
        LOGGER.debug("### {} {} ###", "createCollection", "Exit");
        // The status is 201 CREATED, matching the @ResponseStatus on the method.
        return new ResponseEntity<>(collectionAPIResponse, HttpStatus.CREATED);
    }

    

    /** This is the API findAllCollection. */
    @ApiOperation(value = "${CollectionController.findAllCollection.ApiOperation.value}", notes = "${CollectionController.findAllCollection.ApiOperation.notes}", nickname = "getCollections")
    @ResponseStatus(HttpStatus.OK)
    @ApiResponses(value = {
    			  @ApiResponse(code = 201, message = "success"),
    			  @ApiResponse(code = 401, message = "Unauthorized", response = LoyaltyServiceResponse.class),
    			  @ApiResponse(code = 403, message = "Forbidden", response = LoyaltyServiceResponse.class), 
    			  @ApiResponse(code = 404, message = "Not found", response = LoyaltyServiceResponse.class), 
    			  @ApiResponse(code = 500, message = "Internal Server error", response = LoyaltyServiceResponse.class) })
    @PreAuthorize("hasPrivilegeForBusinessById('loyalty/view/collection', #businessId) or hasPrivilegeForBusinessById('loyalty/manage/collection', #businessId)")
    @GetMapping
    @Audit
    
    public ResponseEntity<CollectionsAPIResponse> findAllCollection(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true)  String authToken,
                                                @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
                                                @ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Nimbus to launch a commerce store or a digital experience. A Nimbus Retail instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", defaultValue = "0", required = false) @RequestParam(value = "businessId", required = false, defaultValue = "0") long businessId,
                                                @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
                                                @ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") int page,
                                                @ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") int size,
                                                @ApiParam(value="${LoyaltySwagger.common.sortDesc.ApiParam.value}" ,required=false) 
                                                @RequestParam(value="sort",required=false) EcomSorts sort,
                                                @ApiParam(value = "${LoyaltySwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters) {
        // businessId is optional on this endpoint and defaults to 0, so when the client omits it
        // the privilege check and the service both see business 0. page defaults to 1 and size to
        // 10. No range check happens here, so a request such as ?page=0&size=-5 reaches the
        // service with exactly those numbers. A non-numeric page or size fails binding before this
        // body runs.
        LOGGER.debug("### {} {} ###", "findAllCollection", "Entered");
        // A fresh request object holds only this listing's inputs; id and collection body stay
        // unset.
        CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal();
        collectionRequestInternal.setAuthToken(authToken);
        // Page and size are forwarded as plain ints; interpreting them, including whether page 1
        // is the first page, is left to the service.
        collectionRequestInternal.setPage(page);
        collectionRequestInternal.setSize(size);
        // When the parameter was omitted, this forwards the default 0 rather than leaving the
        // field unset.
        collectionRequestInternal.setBusinessId(businessId);
        // filters stays a raw string and is null when absent. Only sort arrives already converted,
        // through the EcomSorts editor registered in initBinder, and it is null when no sort
        // parameter is sent.
        collectionRequestInternal.setFilters(filters);
        collectionRequestInternal.setSort(sort);
        // The cast expects the list service to return a CollectionsAPIResponse, which carries the
        // page of collections back to the client.
        CollectionsAPIResponse collectionsAPIResponse = (CollectionsAPIResponse) findAllCollectionService.process(collectionRequestInternal);
        LOGGER.debug("### {} {} ###", "findAllCollection", "Exit");
        // A successful listing is returned with 200 OK, even when the service finds no matching
        // collections.
        return new ResponseEntity<>(collectionsAPIResponse, HttpStatus.OK);
    }

   
    /** This is the API getCollectionById. */
    @ApiOperation(value = "${CollectionController.getCollectionById.ApiOperation.value}", notes = "${CollectionController.getCollectionById.ApiOperation.notes}", nickname = "getCollection")
    @ResponseStatus(HttpStatus.OK)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/collection','loyalty', #id) or hasPrivilegeForServiceAndCollection('loyalty/manage/collection','loyalty', #id)")
    @GetMapping("/{id}")
    @Audit
    public ResponseEntity<Collection> getCollectionById(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true)  String authToken,
                                                @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
                                                @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
                                                @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @PathVariable(required = true) long id,
                                                @ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Nimbus to launch a commerce store or a digital experience. A Nimbus Retail instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true) long businessId) {
        // Authorization here is evaluated against the collection id path variable with the service
        // name 'loyalty', not against businessId, so the view or manage privilege is matched per
        // collection. Both id and businessId are required longs. A missing or non-numeric value
        // fails binding before the privilege check and this body run.
        LOGGER.debug("### {} {} ###", "getCollectionById", "Entered");
        CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal();
        collectionRequestInternal.setAuthToken(authToken);
        // The id comes from the path, so GET /collections/42?businessId=7 looks up collection 42
        // within business 7.
        collectionRequestInternal.setId(id);
        // businessId is forwarded alongside the id, even though the privilege check used only the
        // id.
        collectionRequestInternal.setBusinessId(businessId);
        // The cast assumes the lookup service returns a single Collection for this request.
        Collection collectionAPIResponse = (Collection) findCollectionService.process(collectionRequestInternal);
        LOGGER.debug("### {} {} ###", "getCollectionById", "Exit");
        // The found collection is returned with 200 OK.
        return new ResponseEntity<>(collectionAPIResponse, HttpStatus.OK);
    }

   
    /** This is the API updateCollection. */
    @ApiOperation(value = "${CollectionController.updateCollection.ApiOperation.value}", notes = "${CollectionController.updateCollection.ApiOperation.notes}", nickname = "replaceCollection")
    @ApiResponses({@ApiResponse(code = 200, message = "Success", response = Collection.class)})
    @ResponseStatus(HttpStatus.ACCEPTED)
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/collection','loyalty', #id) or hasPrivilegeForServiceAndCollection('loyalty/manage/collection','loyalty', #id)")
    @PutMapping("/{id}")
    @Audit
    public ResponseEntity<Collection> updateCollection(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
                                                @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
                                                @ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Nimbus to launch a commerce store or a digital experience. A Nimbus Retail instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true) long businessId,
                                                @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
                                                @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @PathVariable(required = true) long id,
                                                @ApiParam(value = "${CollectionController.updateCollection.request.ApiParam.value}", required = true) @RequestBody(required = true) CollectionRequest request) {
        // The caller needs the update or manage privilege on the collection named by the path id,
        // checked the same way as in getCollectionById. The path id selects the collection and the
        // required body carries its new values. businessId is also mandatory here. The updated
        // collection, not the request, is what the client gets back.
        LOGGER.debug("### {} {} ###", "updateCollection", "Entered");
        // A fresh internal request holds this update's inputs; paging, sort and filters stay
        // unset.
        CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal();
        collectionRequestInternal.setAuthToken(authToken);
        collectionRequestInternal.setBusinessId(businessId);
        // Unlike createCollection, the id is set, so the service knows which existing collection
        // the body applies to.
        collectionRequestInternal.setId(id);
        // The same CollectionRequest type used for creation carries the new content, so any field
        // it adds appears in both endpoints.
        collectionRequestInternal.setCollectionRequest(request);
        // The cast assumes the update service returns the resulting Collection.
        Collection collectionAPIResponse = (Collection) updateCollectionService.process(collectionRequestInternal);
        LOGGER.debug("### {} {} ###", "updateCollection", "Exit");
        // The response is built explicitly with 200 OK and the updated collection as its body.
        return new ResponseEntity<>(collectionAPIResponse, HttpStatus.OK);
    }

    
    /**
     * Spring calls this method when it creates a data binder for a request handled by this
     * controller, before it converts the handler arguments. Registering a CustomWebEditor for
     * EcomSorts is what turns the sort query string in findAllCollection into an EcomSorts object.
     * The EcomFilters editor applies to any argument of that type bound by this controller; the
     * filters parameter is declared as a String, so it is not converted.
     */
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        LOGGER.debug("### {} {} ###", "initBinder", "Entered");
    // Each editor is given the class it should produce, so one CustomWebEditor type serves both
    // EcomFilters and EcomSorts.
    binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
    binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
        // Registration finishes here, before any argument is bound, so both editors are in place
        // for every binding that follows.
        LOGGER.debug("### {} {} ###", "initBinder", "Exit");
    }
}
