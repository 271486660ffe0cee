/*
 * Exposes REST endpoints under /rulesets/{ruleSetId} to create, fetch one, list, replace and
 * delete the rules of a rule set. Each handler copies its headers, query parameters, path
 * variables and body into a fresh RuleRequest and passes it to the service bean dedicated to that
 * operation. It then unwraps the service's API response into a ResponseEntity carrying the status
 * declared for the endpoint. Before any handler body runs, a @PreAuthorize expression grants
 * access if the caller holds either an operation-specific privilege or the broader manage
 * privilege for the collection named in the x-collection-id header. The controller keeps no state
 * beyond its injected services and logger, so the handlers share nothing and can be called in any
 * order, while initBinder prepares the binder so the sort query text can become an EcomSorts.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.qdsl.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;
import com.renvazo.loyalty.model.exchange.Rule;
import com.renvazo.loyalty.model.exchange.request.RuleRequest;
import com.renvazo.loyalty.model.exchange.response.RuleAPIResponse;
import com.renvazo.loyalty.model.exchange.response.RuleResponse;
import com.renvazo.loyalty.model.exchange.response.RulesAPIResponse;
import com.renvazo.loyalty.model.exchange.response.RulesResponse;
import com.renvazo.loyalty.service.CreateRuleService;
import com.renvazo.loyalty.service.DeleteRuleService;
import com.renvazo.loyalty.service.FindAllRuleService;
import com.renvazo.loyalty.service.FindRuleService;
import com.renvazo.loyalty.service.UpdateRuleService;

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

@SwaggerDefinition(info = @Info(title = "Rule Entity", version = "v8.5", description = "Rule Entity"))
@Api(value = "rule", tags = "Rules")
@RestController
@RequestMapping("/rulesets/{ruleSetId}")
public class RuleController {

	/**
	 * One static logger serves every handler and request thread; it writes only debug-level entry
	 * and exit traces, so nothing appears unless debug logging is enabled for this class.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(RuleController.class);

	private static final String CREATE_RULE = "createRule";
	private static final String GET_RULE_BY_ID = "getRuleById";
	private static final String GET_ALL_RULE = "getAllRule";
	private static final String UPDATE_RULE = "updateRule";
	private static final String DELETE_RULE = "deleteRule";

	/**
	 * Spring field-injects one service per operation. Each service's process method takes the
	 * RuleRequest built by a handler. For every operation except delete, the handler casts the
	 * returned value to the API response type it expects.
	 */
	@Autowired
	private CreateRuleService createRuleService;

	@Autowired
	private FindRuleService findRuleService;

	@Autowired
	private FindAllRuleService findAllRuleService;

	@Autowired
	private UpdateRuleService updateRuleService;

	@Autowired
	private DeleteRuleService deleteRuleService;

	@ApiOperation(value = "${RuleController.createRule.ApiOperation.value}", notes = "${RuleController.createRule.ApiOperation.notes}", response = RuleResponse.class, nickname = "createRuleByRuleSetId")
	@ResponseStatus(HttpStatus.CREATED)
	@PostMapping(value = { "/rules" })
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/create/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
	@Audit
	public ResponseEntity<RuleResponse> createRule(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${Rule.ruleSetId.ApiParam.value}", required = true) @PathVariable(value = "ruleSetId", required = true) @AuditField(field = "Rule ruleSet Id") String ruleSetId,
			@ApiParam("${RuleController.createRule.request.ApiParam.value}") @RequestBody(required = true) @AuditField(field = "Rule request") @Valid Rule request) {
		LOGGER.debug("### {} {} ###", "createRule", "Entered");
		// A new RuleRequest is built on each call, so concurrent requests never share one. It
		// carries every input the service needs, including the raw auth token, because the service
		// receives nothing else from the HTTP request.
		RuleRequest ruleRequest = new RuleRequest();
		// No rule id is set here, unlike the handlers that address an existing rule; the new rule
		// is framed only by its rule set, locale, collection and token.
		ruleRequest.setRuleSetId(ruleSetId);
		ruleRequest.setLocale(locale);
		ruleRequest.setCollectionId(collectionId);
		ruleRequest.setAuthToken(authToken);
		// The body is attached last. @Valid has already run bean validation on Rule before this
		// method was entered, so a body that failed its constraints never reaches this line.
		ruleRequest.setRequest(request);
		LOGGER.debug("### {} {} ###", "createRule", "Entered", ruleRequest);
		// The value process returns is cast to RuleAPIResponse; if the service returned any other
		// type, a ClassCastException would be thrown here before a response is built.
		RuleAPIResponse response = (RuleAPIResponse) createRuleService.process(ruleRequest);
		LOGGER.debug("### {} {} ###", "createRule", "Exit");
		// Only the inner RuleResponse goes to the client, and the wrapper is dropped. The status
		// set on the ResponseEntity takes precedence over @ResponseStatus, so the two CREATED
		// values need to change together to stay in agreement.
		return new ResponseEntity<RuleResponse>(response.getResponse(), HttpStatus.CREATED);
	}

	@ApiOperation(value = "${RuleController.getRuleById.ApiOperation.value}", notes = "${RuleController.getRuleById.ApiOperation.notes}", response = RuleResponse.class, nickname = "getRuleByRuleId")
	@ResponseStatus(HttpStatus.OK)
	@GetMapping(value = { "/rules/{ruleId}" })
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
	@Audit
	public ResponseEntity<RuleResponse> getRuleById(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${RuleController.getRuleById.setIdentifier.ApiParam.value}", required = true) @PathVariable(value = "ruleSetId", required = true) String ruleSetId,
			@ApiParam(value = "${RuleController.getRuleById.identifier.ApiParam.value}", required = true) @PathVariable(value = "ruleId", required = true) @AuditField(field = "Rule Id") String ruleId) {
		LOGGER.debug("### {} {} ###", "getRuleById", "Entered");
		RuleRequest ruleRequest = new RuleRequest();
		ruleRequest.setRuleSetId(ruleSetId);
		ruleRequest.setLocale(locale);
		ruleRequest.setCollectionId(collectionId);
		// The rule id from the path is stored as the request's id next to ruleSetId, so the
		// service receives both levels of the path. For example, /rulesets/A/rules/B yields
		// ruleSetId A and id B.
		ruleRequest.setId(ruleId);
		ruleRequest.setAuthToken(authToken);
		LOGGER.debug("### {} {} ###", "getRuleById", "Entered", ruleRequest);
		// The same RuleRequest type serves create and lookup. Here it holds an id and no body, and
		// the result is cast to RuleAPIResponse exactly as in createRule.
		RuleAPIResponse response = (RuleAPIResponse) findRuleService.process(ruleRequest);
		LOGGER.debug("### {} {} ###", "getRuleById", "Exit");
		// A successful lookup answers 200 with the unwrapped RuleResponse.
		return new ResponseEntity<RuleResponse>(response.getResponse(), HttpStatus.OK);
	}

	@ApiOperation(value = "${RuleController.getAllRules.ApiOperation.value}", notes = "${RuleController.getAllRules.ApiOperation.notes}", response = RulesResponse.class, nickname = "getRulesByRuleSetId")
	@ResponseStatus(HttpStatus.OK)
	@GetMapping(value = { "/rules" })
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
	@Audit
	public ResponseEntity<RulesResponse> getAllRule(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", defaultValue = "en_US") @RequestParam(value = "locale", required = true, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${Rule.ruleSetId.ApiParam.value}", required = true) @PathVariable(value = "ruleSetId", required = true) @AuditField(field = "Rule ruleSet Id") String ruleSetId,
			@ApiParam(value = "${LoyaltySwagger.common.sortDesc.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "Sort") EcomSorts sort,
			@ApiParam(value = "${LoyaltySwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) @AuditField(field = "Filters") String filters,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".") @Min(value = 1) @RequestParam(value = "page", required = false, defaultValue ="1") @AuditField(field = "Page No.") int page,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10") @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "Size") int size) {
		LOGGER.debug("### {} {} ###", "getAllRule", "Entered");
		// The list request carries no rule id and no body; paging, filter and sort replace them as
		// the inputs that select which rules come back.
		RuleRequest ruleRequest = new RuleRequest();
		ruleRequest.setRuleSetId(ruleSetId);
		ruleRequest.setLocale(locale);
		ruleRequest.setCollectionId(collectionId);
		// page and size are forwarded unchanged. With no parameters given, page 1 and size 10 ask
		// for the first ten rules, and /rules?page=3&size=5 asks for the third group of five.
		ruleRequest.setPage(page);
		ruleRequest.setSize(size);
		// filters is declared as a String, so it is stored as the raw query text. The EcomFilters
		// editor registered in initBinder does not apply to this String parameter.
		ruleRequest.setEcomFilters(filters);
		// By this point sort is already an EcomSorts, converted from its query text through the
		// editor registered in initBinder. It is null when the request has no sort parameter.
		ruleRequest.setEcomSorts(sort);
		ruleRequest.setAuthToken(authToken);
		LOGGER.debug("### {} {} ###", "getAllRule", "Entered", ruleRequest);
		// The list service's result is cast to RulesAPIResponse, the plural wrapper, unlike the
		// single-rule handlers.
		RulesAPIResponse response = (RulesAPIResponse) findAllRuleService.process(ruleRequest);
		LOGGER.debug("### {} {} ###", "getAllRule", "Exit");
		// The inner RulesResponse is returned with 200, and the status agrees with
		// @ResponseStatus(OK) above.
		return new ResponseEntity<RulesResponse>(response.getResponse(), HttpStatus.OK);
	}

	/**
	 * PUT /rulesets/{ruleSetId}/rules/{ruleId} replaces a rule and needs the update or manage
	 * privilege. Unlike create and list, locale is read here from a request header named locale,
	 * not from a query parameter. A ?locale= value is therefore not bound, and en_US is used when
	 * the header is absent.
	 */
	@ApiOperation(value = "${RuleController.replaceRule.ApiOperation.value}", notes = "${RuleController.replaceRule.ApiOperation.notes}", response = RuleResponse.class, nickname = "replaceRuleByRuleSetId")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PutMapping(value = { "/rules/{ruleId}" })
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
	@Audit
	public ResponseEntity<RuleResponse> updateRule(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.") @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", defaultValue = "en_US") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${Rule.ruleSetId.ApiParam.value}", required = true) @PathVariable(value = "ruleSetId", required = true) @AuditField(field = "Rule ruleSet Id") String ruleSetId,
			@ApiParam(value = "${RuleController.getRuleById.setIdentifier.ApiParam.value}", required = true) @PathVariable(value = "ruleId", required = true) @AuditField(field = "Rule Id") String ruleId,
			@ApiParam("${RuleController.replaceRule.request.ApiParam.value}") @RequestBody(required = true) @Valid @AuditField(field = "Rule request") Rule request) {
		LOGGER.debug("### {} {} ###", "updateRule", "Entered");
		RuleRequest ruleRequest = new RuleRequest();
		// The collection is set first here, while create and lookup set it after the rule set. The
		// setters are independent, so this order has no effect on the request that results.
		ruleRequest.setCollectionId(collectionId);
		ruleRequest.setRuleSetId(ruleSetId);
		ruleRequest.setLocale(locale);
		// Both the path id and the full body are set, so the service learns which rule to replace
		// and what its new content is. The body already passed @Valid before this method was
		// entered.
		ruleRequest.setId(ruleId);
		ruleRequest.setAuthToken(authToken);
		ruleRequest.setRequest(request);
		LOGGER.debug("### {} {} ###", "updateRule", "Entered", ruleRequest);
		// The result is cast to RuleAPIResponse, as in createRule and getRuleById.
		RuleAPIResponse response = (RuleAPIResponse) updateRuleService.process(ruleRequest);
		LOGGER.debug("### {} {} ###", "updateRule", "Exit");
		// An update answers 202 Accepted rather than 200, which matches @ResponseStatus(ACCEPTED).
		// A client that checks for exactly 200 after a replace will not see it.
		return new ResponseEntity<RuleResponse>(response.getResponse(), HttpStatus.ACCEPTED);
	}

	/**
	 * DELETE /rulesets/{ruleSetId}/rules/{ruleId} needs the delete or manage privilege. Both
	 * locale and isHardDelete are read from headers, not query parameters. isHardDelete defaults
	 * to false when the header is missing, and Spring converts header text such as true or false
	 * into the boolean.
	 */
	@ApiOperation(value = "${RuleController.deleteRule.ApiOperation.value}", notes = "${RuleController.deleteRule.ApiOperation.notes}", nickname = "deleteRuleByRuleSetId")
	@DeleteMapping(value = { "/rules/{ruleId}" })
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/delete/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
	@ResponseStatus(HttpStatus.OK)
	@Audit
	public ResponseEntity<HttpStatus> deleteRule(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
			@ApiParam(value = "${Rule.ruleSetId.ApiParam.value}", required = true) @PathVariable(value = "ruleSetId", required = true) @AuditField(field = "${LoyaltyEventController.getRuleSetById.identifier.ApiParam.value}") String ruleSetId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", defaultValue = "en_US") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${Rule.ruleId.ApiParam.value}", required = true) @PathVariable(value = "ruleId", required = true) @AuditField(field = "Rule Id") String ruleId,
			@ApiParam(value = "${RuleController.deleteRule.isHardDelete.ApiParam.value}", defaultValue = "false") @RequestHeader(value = "isHardDelete", required = false, defaultValue = "false") @AuditField(field = "Hard Delete") boolean isHardDelete) {
		LOGGER.debug("### {} {} ###", "deleteRule", "Entered");
		// The delete request has an id but no body. Its one extra input, compared with the lookup,
		// is the hard-delete flag.
		RuleRequest ruleRequest = new RuleRequest();
		ruleRequest.setCollectionId(collectionId);
		ruleRequest.setRuleSetId(ruleSetId);
		ruleRequest.setId(ruleId);
		ruleRequest.setLocale(locale);
		// The flag is forwarded as received. What a soft delete does, compared with a hard one, is
		// decided by the service.
		ruleRequest.setHardDelete(isHardDelete);
		ruleRequest.setAuthToken(authToken);
		LOGGER.debug("### {} {} ###", "deleteRule", "Entered", ruleRequest);
		// The service's return value is not used. Success is signalled only by the call returning
		// normally, and any exception thrown here leaves the method before the 200 below is built.
		deleteRuleService.process(ruleRequest);
		LOGGER.debug("### {} {} ###", "deleteRule", "Exit");
		// The reply is 200 with no body. The HttpStatus type argument describes only that absent
		// body and carries no data.
		return new ResponseEntity<>(HttpStatus.OK);
	}

	/**
	 * Spring calls this method for this controller before binding request parameters, so the
	 * editors it registers are in place when a handler's arguments are converted. getAllRule's
	 * sort parameter is declared as EcomSorts, so its query text becomes an object through the
	 * editor registered here. The EcomFilters editor takes effect only for parameters declared
	 * with that type.
	 */
	@InitBinder
	public void initBinder(final WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Each CustomWebEditor is given the target class it builds. One editor instance is created
		// per type on each binder initialisation, so no editor state is shared between requests.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
