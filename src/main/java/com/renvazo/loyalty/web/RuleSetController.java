/*
 * Exposes create, list, fetch, replace and delete operations for rule sets under the /rulesets
 * path as a Spring REST controller. Every handler follows the same path: Spring checks the
 * caller's privileges for the collection named in the x-collection-id header and binds headers,
 * query parameters and any body. The handler then copies those values into a new
 * RuleSetRequestInternal, logs entry, passes the object to the one service for that operation, and
 * wraps the result in a ResponseEntity. The logger, the name constants and the five injected
 * services are the only state shared between requests; nothing request-specific is stored on the
 * controller. The init binder registers editors that turn request strings into sort and filter
 * types before handlers receive them.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.qdsl.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;
import com.renvazo.loyalty.model.exchange.RuleSet;
import com.renvazo.loyalty.model.exchange.request.RuleSetRequestInternal;
import com.renvazo.loyalty.model.exchange.response.RuleSetsResponse;
import com.renvazo.loyalty.model.field.LoyaltyConstantsEnum;
import com.renvazo.loyalty.service.CreateRuleSetService;
import com.renvazo.loyalty.service.DeleteRuleSetService;
import com.renvazo.loyalty.service.FindAllRuleSetService;
import com.renvazo.loyalty.service.FindRuleSetService;
import com.renvazo.loyalty.service.UpdateRuleSetService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.DeleteMapping;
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

/**
 * Swagger metadata groups these endpoints under the RuleSets tag in the generated API
 * documentation. The ${...} values in the operation annotations below are placeholders looked up
 * from configured properties, so the documentation text lives outside this class.
 */
@SwaggerDefinition(info = @Info(title = "RuleSet Entity", version = "v8.5", description = "RuleSet Entity"))
@Api(value = "ruleset", tags = { "RuleSets" })
@RestController
@RequestMapping("/rulesets")
public class RuleSetController {

    // Shared by all handlers. Every log call in this class is at debug level, so entry and exit
    // traces appear only when this class's logger is set to debug or finer.
    private static final Logger LOGGER = LoggerFactory.getLogger(RuleSetController.class);
    // Operation names used only as labels in the debug logs. For example, the create handler logs
    // "### createRuleSet Entered ###" and "### createRuleSet Exit ###", and the other four follow
    // the same pattern.
    private static final String CREATE_RULE_SET = "createRuleSet";
    private static final String FIND_ALL_RULE_SET = "findAllRuleSet";
    private static final String FIND_RULE_SET_BY_ID = "findRuleSetById";
    private static final String UPDATE_RULE_SET = "updateRuleSet";
    private static final String DELETE_RULE_SET = "deleteRuleSet";

    // Field-injected services, one per operation. Each handler calls exactly one of them through
    // its process method and does no work of its own beyond assembling the request object.
    @Autowired
    private CreateRuleSetService createRuleSetService;

    // Used only by findRuleSetById, which passes the path id together with the collection and
    // locale.
    @Autowired
    private FindRuleSetService findRuleSetService;

    // Used only by findAllRuleSet, which passes the paging, sort and filter values.
    @Autowired
    private FindAllRuleSetService findAllRuleSetService;

    // Used only by updateRuleSet, which passes the body after forcing its id to the path id.
    @Autowired
    private UpdateRuleSetService updateRuleSetService;

    // Used only by deleteRuleSet; the handler does not use anything this service returns.
    @Autowired
    private DeleteRuleSetService deleteRuleSetService;

    // Creation endpoint: POST /rulesets. The PreAuthorize expression is evaluated before the
    // method body, with #collectionId bound to the header argument of that name. The caller passes
    // if it holds either the create privilege or the broader manage privilege for the loyalty
    // service in that collection. @Audit records the call through audit4j: parameters marked
    // IgnoreAudit (the token and the locale) are left out, and AuditField supplies the labels for
    // the rest. A missing or non-numeric x-collection-id header is rejected by Spring before the
    // method runs, because the parameter is a required long.
    @ApiOperation(value = "${RuleSetController.createRuleSet.ApiOperation.value}", notes = "${RuleSetController.createRuleSet.ApiOperation.notes}", response = RuleSet.class, nickname = "createRuleSet")
    @ResponseStatus(HttpStatus.CREATED)
    @PostMapping
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/create/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
    @Audit
    public ResponseEntity<RuleSet> createRuleSet(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. " +
                    "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. " +
                    "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. " +
                    "Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. " +
                    "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. " +
                    "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:" +
                    "<ul>" +
                    "<li>Token validation against the secret key</li>" +
                    "<li>Expiry time should be in the future</li>" +
                    "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>" +
                    "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
            @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. " +
                    "The requested operation will be performed on this collection identifier. " +
                    "A collection is the topmost entity of a microservice under which all the other entities/resources reside. " +
                    "Each collection represents an instance of the microservice with the configured properties. " +
                    "These properties can be modified to bring in a different behavior per collection of the same microservice. " +
                    "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. " +
                    "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
            @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
            @ApiParam(value = "${RuleSetController.createRuleSet.request.ApiParam.value}") @Valid @RequestBody(required = true) @AuditField(field = "Rule set request") RuleSet request) {

        // When this trace prints, the privilege check has already passed and @Valid has already
        // checked the body. A body that fails validation stops the request before the method is
        // entered.
        LOGGER.debug("### {} {} ###", CREATE_RULE_SET, "Entered");
        // A fresh carrier object per request holds everything the service needs, so the service
        // never reads HTTP headers itself. Paging, sort, filter and id are left unset for create.
        RuleSetRequestInternal ruleSetRequestInternal = new RuleSetRequestInternal();
        ruleSetRequestInternal.setCollectionId(collectionId);
        ruleSetRequestInternal.setLocale(locale);
        ruleSetRequestInternal.setAuthToken(authToken);
        ruleSetRequestInternal.setRuleSetRequest(request);
        // Logged after all setters have run, so the trace shows the complete object, through its
        // string form, that the service is about to receive.
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), CREATE_RULE_SET, LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetRequestInternal);
        // The service performs the creation. Any exception it throws propagates out of the
        // handler, so in that case both the exit trace and the 201 response are skipped.
        RuleSet ruleSet = createRuleSetService.process(ruleSetRequestInternal);
        LOGGER.debug("### {} {} ###", CREATE_RULE_SET, "Exit");
        // Returns 201 Created with the service's RuleSet as the body. This status matches the
        // @ResponseStatus annotation, so the two never disagree.
        return new ResponseEntity<>(ruleSet, HttpStatus.CREATED);

    }

    // List endpoint: GET /rulesets, allowed with the view or manage privilege for the collection.
    // Locale defaults to en_US, page defaults to 1 and counts from 1, and size defaults to 10.
    // Sort is converted to EcomSorts by the editor registered in initBinder, while filters is
    // declared as a plain String.
    @ApiOperation(value = "${RuleSetController.getAllRuleSets.ApiOperation.value}", notes = "${RuleSetController.getAllRuleSets.ApiOperation.notes}", response = RuleSetsResponse.class, nickname = "getAllRuleSets")
    @ResponseStatus(HttpStatus.OK)
    @GetMapping
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
    @Audit
    public ResponseEntity<RuleSetsResponse> findAllRuleSet(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. " +
                    "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. " +
                    "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. " +
                    "Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. " +
                    "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. " +
                    "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:" +
                    "<ul>" +
                    "<li>Token validation against the secret key</li>" +
                    "<li>Expiry time should be in the future</li>" +
                    "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>" +
                    "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
            @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. " +
                    "The requested operation will be performed on this collection identifier. " +
                    "A collection is the topmost entity of a microservice under which all the other entities/resources reside. " +
                    "Each collection represents an instance of the microservice with the configured properties. " +
                    "These properties can be modified to bring in a different behavior per collection of the same microservice. " +
                    "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. " +
                    "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
            @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
            @ApiParam(value = "${LoyaltySwagger.common.sortDesc.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "Sort") EcomSorts sort,
            @ApiParam(value = "${LoyaltySwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) @AuditField(field = "Filters") String filters,
            @ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be " +
                    "specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".") @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "Page No.") @Min(1) int page,
            @ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page " +
                    "specified by the page parameter.", defaultValue = "10") @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "Size") int size
    ) {
        // Entry trace for the list operation, printed as "### findAllRuleSet Entered ###".
        LOGGER.debug("### {} {} ###", FIND_ALL_RULE_SET, "Entered");
        // Unlike create and update, no RuleSet body is attached. The request carries only the
        // collection, locale, paging, filter and sort values and the token.
        RuleSetRequestInternal ruleSetRequestInternal = new RuleSetRequestInternal();
        ruleSetRequestInternal.setCollectionId(collectionId);
        ruleSetRequestInternal.setLocale(locale);
        // Page and size are passed through as given: page=3&size=20 arrives as 3 and 20, and a
        // request without them arrives as 1 and 10. Turning them into an offset is left to the
        // service.
        ruleSetRequestInternal.setPage(page);
        ruleSetRequestInternal.setSize(size);
        // Filters are handed over as the raw query string value. This is null when the parameter
        // is absent, because it is optional and has no default.
        ruleSetRequestInternal.setEcomFilters(filters);
        // Sort is already an EcomSorts object at this point, built by the custom editor. It is
        // null when the sort parameter is absent.
        ruleSetRequestInternal.setEcomSorts(sort);
        ruleSetRequestInternal.setAuthToken(authToken);
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), FIND_ALL_RULE_SET, LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetRequestInternal);
        // The service builds the complete RuleSetsResponse. The controller adds nothing to it and
        // returns it with 200 OK.
        RuleSetsResponse ruleSetsAPIResponse = findAllRuleSetService.process(ruleSetRequestInternal);
        LOGGER.debug("### {} {} ###", FIND_ALL_RULE_SET, "Exit");
        return new ResponseEntity<>(ruleSetsAPIResponse, HttpStatus.OK);
    }

    // Single-item endpoint: GET /rulesets/{ruleSetId}, guarded by the same view-or-manage rule as
    // the list. The id is taken from the path as a string, and no body is read.
    @ApiOperation(value = "${RuleSetController.getRuleSetById.ApiOperation.value}", notes = "${RuleSetController.getRuleSetById.ApiOperation.notes}", response = RuleSet.class, nickname = "getRuleSetById")
    @ResponseStatus(HttpStatus.OK)
    @GetMapping(value = "/{ruleSetId}")
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
    @Audit
    public ResponseEntity<RuleSet> findRuleSetById(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. " +
                    "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. " +
                    "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. " +
                    "Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. " +
                    "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. " +
                    "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:" +
                    "<ul>" +
                    "<li>Token validation against the secret key</li>" +
                    "<li>Expiry time should be in the future</li>" +
                    "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>" +
                    "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
            @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. " +
                    "The requested operation will be performed on this collection identifier. " +
                    "A collection is the topmost entity of a microservice under which all the other entities/resources reside. " +
                    "Each collection represents an instance of the microservice with the configured properties. " +
                    "These properties can be modified to bring in a different behavior per collection of the same microservice. " +
                    "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. " +
                    "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
            @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
            @ApiParam(value = "${Rule.ruleSetId.ApiParam.value}", required = true) @PathVariable(value = "ruleSetId", required = true) @AuditField(field = "rule set Id") String ruleSetId) {
        // Entry trace for the lookup, printed as "### findRuleSetById Entered ###".
        LOGGER.debug("### {} {} ###", FIND_RULE_SET_BY_ID, "Entered");
        RuleSetRequestInternal ruleSetRequestInternal = new RuleSetRequestInternal();
        ruleSetRequestInternal.setCollectionId(collectionId);
        ruleSetRequestInternal.setLocale(locale);
        // The path segment is the lookup key. For GET /rulesets/abc, the service receives id "abc"
        // together with the collection id from the header.
        ruleSetRequestInternal.setId(ruleSetId);
        ruleSetRequestInternal.setAuthToken(authToken);
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), FIND_RULE_SET_BY_ID, LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetRequestInternal);
        // This handler returns 200 with whatever the service returns; it has no branch of its own
        // for a rule set that is not found.
        RuleSet ruleSet = findRuleSetService.process(ruleSetRequestInternal);
        LOGGER.debug("### {} {} ###", FIND_RULE_SET_BY_ID, "Exit");
        return new ResponseEntity<>(ruleSet, HttpStatus.OK);
    }

    // Replace endpoint: PUT /rulesets/{ruleSetId}, allowed with the update or manage privilege.
    // The whole RuleSet body is validated with @Valid before the method runs, and the path id
    // decides which rule set is replaced.
    @ApiOperation(value = "${RuleSetController.replaceRuleSet.ApiOperation.value}", notes = "${RuleSetController.replaceRuleSet.ApiOperation.notes}", response = RuleSet.class, nickname = "replaceRuleSet")
    @ResponseStatus(HttpStatus.OK)
    @PutMapping(value = "/{ruleSetId}")
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
    @Audit
    public ResponseEntity<RuleSet> updateRuleSet(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. " +
                    "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. " +
                    "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. " +
                    "Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. " +
                    "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. " +
                    "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:" +
                    "<ul>" +
                    "<li>Token validation against the secret key</li>" +
                    "<li>Expiry time should be in the future</li>" +
                    "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>" +
                    "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
            @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. " +
                    "The requested operation will be performed on this collection identifier. " +
                    "A collection is the topmost entity of a microservice under which all the other entities/resources reside. " +
                    "Each collection represents an instance of the microservice with the configured properties. " +
                    "These properties can be modified to bring in a different behavior per collection of the same microservice. " +
                    "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. " +
                    "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
            @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
            @ApiParam(value = "Holds the unique identifier of the rule set.", required = true) @PathVariable(value = "ruleSetId", required = true) @AuditField(field = "rule set Id") String ruleSetId,
            @ApiParam(value = "${RuleSetController.replaceRuleSet.request.ApiParam.value}") @Valid @RequestBody(required = true) @AuditField(field = "rule set request") RuleSet request
    ) {
        // Entry trace for the update operation, printed as "### updateRuleSet Entered ###".
        LOGGER.debug("### {} {} ###", UPDATE_RULE_SET, "Entered");
        // Overwrites any id the body carried with the path id, so the two cannot disagree. For
        // example, PUT /rulesets/abc with a body id of "xyz" is processed as "abc". This is done
        // before the body is attached below, so the attached body already carries the path id.
        request.setId(ruleSetId);
        RuleSetRequestInternal ruleSetRequestInternal = new RuleSetRequestInternal();
        ruleSetRequestInternal.setCollectionId(collectionId);
        // The id is stored both on the carrier and inside the body, so the service sees the same
        // value in either place.
        ruleSetRequestInternal.setId(ruleSetId);
        ruleSetRequestInternal.setLocale(locale);
        ruleSetRequestInternal.setAuthToken(authToken);
        ruleSetRequestInternal.setRuleSetRequest(request);
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), UPDATE_RULE_SET, LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetRequestInternal);
        // The service returns the replaced RuleSet, which is sent back with 200 OK. An exception
        // from the service skips the exit trace and the response.
        RuleSet ruleSet = updateRuleSetService.process(ruleSetRequestInternal);
        LOGGER.debug("### {} {} ###", UPDATE_RULE_SET, "Exit");
        return new ResponseEntity<>(ruleSet, HttpStatus.OK);
    }

    // Delete endpoint: DELETE /rulesets/{ruleSetId}, allowed with the delete or manage privilege.
    // Whether the delete is hard is read from the isHardDelete request header, not from a query
    // parameter. Spring converts the header text to the boolean and uses false when the header is
    // absent.
    @ApiOperation(value = "${RuleSetController.deleteRuleSet.ApiOperation.value}", notes = "${RuleSetController.deleteRuleSet.ApiOperation.notes}", nickname = "deleteRuleSet")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    @DeleteMapping(value = "/{ruleSetId}")
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/delete/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
    @Audit
    public ResponseEntity<HttpStatus> deleteRuleSet(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. " +
                    "The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. " +
                    "The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. " +
                    "Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. " +
                    "The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. " +
                    "Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:" +
                    "<ul>" +
                    "<li>Token validation against the secret key</li>" +
                    "<li>Expiry time should be in the future</li>" +
                    "<li>Necessary privileges are available for the user to perform the action on the subjected resource</li>" +
                    "</ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
            @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. " +
                    "The requested operation will be performed on this collection identifier. " +
                    "A collection is the topmost entity of a microservice under which all the other entities/resources reside. " +
                    "Each collection represents an instance of the microservice with the configured properties. " +
                    "These properties can be modified to bring in a different behavior per collection of the same microservice. " +
                    "The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. " +
                    "This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
            @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
            @ApiParam(value = "${RuleSetController.deleteRuleSet.identifier.ApiParam.value}", required = true) @PathVariable(value = "ruleSetId", required = true) @AuditField(field = "rule set Id") String ruleSetId,
            @ApiParam(value = "${RuleSetController.deleteRuleSet.isHardDelete.ApiParam.value}", defaultValue = "false") @RequestHeader(value = "isHardDelete", required = false, defaultValue = "false") @AuditField(field = "Hard Delete") boolean isHardDelete) {
        // Entry trace for the delete operation, printed as "### deleteRuleSet Entered ###".
        LOGGER.debug("### {} {} ###", DELETE_RULE_SET, "Entered");
        RuleSetRequestInternal ruleSetRequestInternal = new RuleSetRequestInternal();
        ruleSetRequestInternal.setCollectionId(collectionId);
        ruleSetRequestInternal.setId(ruleSetId);
        ruleSetRequestInternal.setLocale(locale);
        // Carries the hard-delete choice to the service. A plain DELETE /rulesets/abc with no
        // header sends id "abc" with hard delete set to false.
        ruleSetRequestInternal.setHardDelete(isHardDelete);
        ruleSetRequestInternal.setAuthToken(authToken);
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), DELETE_RULE_SET, LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetRequestInternal);
        // Called for its effect only; nothing is read back from the service before the response is
        // built.
        deleteRuleSetService.process(ruleSetRequestInternal);
        LOGGER.debug("### {} {} ###", DELETE_RULE_SET, "Exit");
        // Replies 204 No Content with no body, matching the @ResponseStatus annotation. HttpStatus
        // here is only the declared body type; no body is set.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    // Spring calls this whenever it creates a data binder for a request handled by this
    // controller, before the arguments are converted. That ordering is what puts the editors below
    // in place when the sort parameter is bound.
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Because this runs each time a binder is created, these traces can appear more than once
        // for a single request.
        LOGGER.debug("### {} {} ###", "initBinder", "Entered");
        // Each editor instance is built for one target class. Registering it by type makes it
        // apply to every bound value of that type in this controller.
        binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
        // The EcomSorts editor turns the sort query parameter into the EcomSorts object that
        // findAllRuleSet receives. Without this registration, binding that parameter would depend
        // on whatever other conversion Spring finds for the type.
        binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
        LOGGER.debug("### {} {} ###", "initBinder", "Exit");
    }
}
