/*
 * Exposes create, read, list, update and delete operations for loyalty reward types over HTTP
 * under /rewardtypes, translating each request's headers, query parameters, path segment and body
 * into one LoyaltyRewardRequestInternal object. Every handler follows the same path: Spring
 * Security checks a privilege for the collection named in the x-collection-id header, then the
 * handler copies the inputs onto a fresh internal request, hands it to the single service bean for
 * its operation, and wraps the cast result in a ResponseEntity. Handlers share no mutable state,
 * only the injected service beans, the static logger and the binder editors registered for sort
 * and filter types.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;
import com.renvazo.loyalty.model.exchange.Reward;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardRequestInternal;
import com.renvazo.loyalty.model.exchange.request.RewardRequest;
import com.renvazo.loyalty.model.exchange.response.RewardsAPIResponse;
import com.renvazo.loyalty.service.CreateLoyaltyRewardService;
import com.renvazo.loyalty.service.DeleteLoyaltyRewardService;
import com.renvazo.loyalty.service.FindAllLoyaltyRewardService;
import com.renvazo.loyalty.service.FindLoyaltyRewardService;
import com.renvazo.loyalty.service.UpdateLoyaltyRewardService;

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
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The Swagger annotations only describe the API for documentation; routing and security come from
 * the Spring annotations, and every handler path below is resolved relative to /rewardtypes.
 */
@SwaggerDefinition(
		info = @Info(title = "Reward Types Entity", version = "v8.5", description = "Reward Types Entity"))
@Api(value = "Reward Types", tags = { "Reward Types" })
@RestController
@RequestMapping("/rewardtypes")
public class LoyaltyRewardController {

	// Used only by createLoyaltyReward; its process result is cast to Reward, so any other return
	// type throws ClassCastException in the handler.
	@Autowired
	private CreateLoyaltyRewardService createLoyaltyRewardService;

	// Used only by findLoyaltyReward to look up one reward type by the identifier taken from the
	// path.
	@Autowired
	private FindLoyaltyRewardService findLoyaltyRewardService;

	// Used only by findAllLoyaltyRewards, whose result is cast to RewardsAPIResponse rather than
	// Reward because it carries a page of results.
	@Autowired
	private FindAllLoyaltyRewardService findAllLoyaltyRewardService;

	// Used only by updateLoyaltyReward, which passes it both the path identifier and a body that
	// already carries that identifier.
	@Autowired
	private UpdateLoyaltyRewardService updateLoyaltyRewardService;

	// Used only by deleteLoyaltyReward, which discards whatever process returns.
	@Autowired
	private DeleteLoyaltyRewardService deleteLoyaltyRewardService;

	// Shared by all handlers for paired Entered/Exit debug lines; a missing Exit line for an
	// Entered one means the service call threw, because a failed authorization or binding never
	// reaches Entered.
	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyRewardController.class);
	
	// Creation is allowed with either the create privilege or the broader manage privilege, both
	// checked for the collectionId argument; #collectionId in the expression refers to that method
	// parameter by name, so renaming the parameter detaches the check from the header value.
	// Because x-collection-id binds to a primitive long, a missing or non-numeric header fails
	// during argument binding, before the privilege expression is evaluated.
	@ApiOperation(value = "${LoyaltyRewardController.createLoyaltyReward.ApiOperation.value}", notes = "${LoyaltyRewardController.createLoyaltyReward.ApiOperation.notes}", nickname = "createLoyaltyReward")
	@ResponseStatus(HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/create/rewardtypes', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rewardtypes', 'loyalty',  #collectionId)")
	@PostMapping
	@Audit
	public ResponseEntity<Reward> createLoyaltyReward(
		@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
		@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
		@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
		@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
		@ApiParam(value = "${LoyaltyRewardController.createLoyaltyReward.request.ApiParam.value}", required = true) @RequestBody(required = true) RewardRequest request) {

		LOGGER.debug("### {} {} ###", "createLoyaltyReward", "Entered");

		// A new internal request is built on every call, so nothing carries over between requests;
		// create sets no identifier on it because the POST route has no path segment, unlike find,
		// update and delete.
		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = new LoyaltyRewardRequestInternal();
		loyaltyRewardRequestInternal.setAuthToken(authToken);
		loyaltyRewardRequestInternal.setCollectionId(collectionId);
		loyaltyRewardRequestInternal.setLoyaltyRewardRequest(request);
		// locale defaults to en_US when the query parameter is absent, and its @IgnoreAudit marker
		// keeps it out of the audit record that @Audit produces for this call; the same holds in
		// every handler.
		loyaltyRewardRequestInternal.setLocale(locale);
		// The cast runs only after the create service has finished, so a service returning a type
		// other than Reward makes the client see an error even though the service call already
		// completed.
		Reward loyaltyRewardAPIResponse = (Reward) createLoyaltyRewardService.process(loyaltyRewardRequestInternal);
		LOGGER.debug("### {} {} ###", "createLoyaltyReward", "Exit");
		// Returns 201 with the created Reward as the body, matching the @ResponseStatus above;
		// keep the two in step if either changes so the documented and actual codes agree.
		return new ResponseEntity<>(loyaltyRewardAPIResponse, HttpStatus.CREATED);
	}

	// Reading one reward type needs the view or the manage privilege for the collection; the
	// identifier is the last path segment, so GET /rewardtypes/abc produces identifier "abc".
	@ApiOperation(value = "${LoyaltyRewardController.findLoyaltyReward.ApiOperation.value}", notes = "${LoyaltyRewardController.findLoyaltyReward.ApiOperation.notes}", nickname = "findLoyaltyReward")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/rewardtypes', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rewardtypes', 'loyalty',  #collectionId)")
	@GetMapping(value = "/{identifier}")
	@Audit
	public ResponseEntity<Reward> findLoyaltyReward(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${LoyaltyReward.identifier.ApiModelProperty.value}", required = true) @PathVariable(required = true) String identifier) {

		LOGGER.debug("### {} {} ###", "findLoyaltyReward", "Entered");

		// Only the identifier distinguishes this from the list request; page, size, sort and
		// filters are left unset on the internal request.
		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = new LoyaltyRewardRequestInternal();
		loyaltyRewardRequestInternal.setAuthToken(authToken);
		loyaltyRewardRequestInternal.setCollectionId(collectionId);
		loyaltyRewardRequestInternal.setIdentifier(identifier);
		loyaltyRewardRequestInternal.setLocale(locale);
		// The cast to Reward ties this endpoint's response shape to whatever the find service
		// returns for the identifier.
		Reward loyaltyRewardAPIResponse = (Reward) findLoyaltyRewardService.process(loyaltyRewardRequestInternal);

		LOGGER.debug("### {} {} ###", "findLoyaltyReward", "Exit");
		return new ResponseEntity<>(loyaltyRewardAPIResponse, HttpStatus.OK);
	}

	// Lists reward types for one collection under the same view-or-manage rule as the single
	// lookup; the bare @GetMapping maps to GET /rewardtypes with no path segment, which keeps it
	// apart from GET /rewardtypes/{identifier}.
	@ApiOperation(value = "${LoyaltyRewardController.findAllLoyaltyReward.ApiOperation.value}", notes = "${LoyaltyRewardController.findAllLoyaltyReward.ApiOperation.notes}", nickname = "findAllRewards")
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/rewardtypes', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rewardtypes', 'loyalty',  #collectionId)")
	@GetMapping
	@Audit
	public ResponseEntity<RewardsAPIResponse> findAllLoyaltyRewards(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@ApiParam(value = "${LoyaltySwagger.common.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value = "${LoyaltySwagger.common.filter.ApiParam.value}", required = false) @RequestParam(value = "filters", required = false) String filters) {

		LOGGER.debug("### {} {} ###", "findAllLoyaltyReward", "Entered");

		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = new LoyaltyRewardRequestInternal();
		loyaltyRewardRequestInternal.setAuthToken(authToken);
		// page defaults to 1 and size to 10 when omitted, and both are copied unchanged, so
		// ?page=0&size=-5 reaches the service as 0 and -5; any range rule lives there. A
		// non-numeric value fails int binding before the method runs.
		loyaltyRewardRequestInternal.setPage(page);
		loyaltyRewardRequestInternal.setSize(size);
		loyaltyRewardRequestInternal.setCollectionId(collectionId);
		// filters stays the raw query string, so the EcomFilters editor from initBinder does not
		// act on it; sort, by contrast, arrives already converted to EcomSorts by its editor, or
		// null when the parameter is absent.
		loyaltyRewardRequestInternal.setFilters(filters);
		loyaltyRewardRequestInternal.setSort(sort);
		loyaltyRewardRequestInternal.setLocale(locale);
		// The list service's result is cast to RewardsAPIResponse; a Reward or any other type here
		// would throw ClassCastException.
		RewardsAPIResponse loyaltyRewardsAPIResponse = (RewardsAPIResponse) findAllLoyaltyRewardService.process(loyaltyRewardRequestInternal);
		LOGGER.debug("### {} {} ###", "findAllCollection", "Exit");
		return new ResponseEntity<>(loyaltyRewardsAPIResponse, HttpStatus.OK);
	}

	// Updating needs the update or the manage privilege for the collection; it is a PATCH on one
	// identifier and answers 202 Accepted, not 200.
	@ApiOperation(value = "${LoyaltyRewardController.updateLoyaltyReward.ApiOperation.value}", notes = "${LoyaltyRewardController.updateLoyaltyReward.ApiOperation.notes}", nickname = "updateLoyaltyReward")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/rewardtypes', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rewardtypes', 'loyalty',  #collectionId)")
	@PatchMapping("/{identifier}")
	@Audit
	public ResponseEntity<Reward> updateLoyaltyReward(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${LoyaltyReward.identifier.ApiModelProperty.value}", required = true) @PathVariable(required = true) String identifier,
			@ApiParam(value = "${LoyaltyRewardController.updateLoyaltyReward.request.ApiParam.value}", required = true) @RequestBody(required = true) RewardRequest request) {

		LOGGER.debug("### {} {} ###", "updateLoyaltyReward", "Entered");

		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = new LoyaltyRewardRequestInternal();
		loyaltyRewardRequestInternal.setAuthToken(authToken);
		// The identifier is stored on the internal request itself and, on the next line, also
		// stamped onto the body, so the service sees the path value in both places.
		loyaltyRewardRequestInternal.setCollectionId(collectionId);
		loyaltyRewardRequestInternal.setIdentifier(identifier);
		// setIdentifier applies the path identifier to the body before it is handed on, and the
		// value that call returns is what the service receives; this makes the path segment, not
		// anything in the JSON, the target of the update. The body is required, so Spring rejects
		// a request without one before this line can run.
		loyaltyRewardRequestInternal.setLoyaltyRewardRequest(request.setIdentifier(identifier));
		loyaltyRewardRequestInternal.setLocale(locale);
		// The updated reward returned by the service is cast to Reward, with the same
		// ClassCastException risk as create and find.
		Reward loyaltyRewardAPIResponse = (Reward) updateLoyaltyRewardService.process(loyaltyRewardRequestInternal);

		LOGGER.debug("### {} {} ###", "updateLoyaltyReward", "Exit");
		// Sends the updated Reward with 202, the same code as the @ResponseStatus above.
		return new ResponseEntity<>(loyaltyRewardAPIResponse, HttpStatus.ACCEPTED);
	}

	// Deletion needs the delete or the manage privilege for the collection; unlike the other
	// handlers it returns only a status and no body.
	@ApiOperation(value = "${LoyaltyRewardController.deleteLoyaltyReward.ApiOperation.value}", notes = "${LoyaltyRewardController.deleteLoyaltyReward.ApiOperation.notes}", nickname = "deleteLoyaltyReward")
	@ApiResponses(@ApiResponse(code = 200, message = "Success", response = Reward.class))
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/delete/rewardtypes', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rewardtypes', 'loyalty',  #collectionId)")
	@ResponseStatus(HttpStatus.OK)
	@DeleteMapping("/{identifier}")
	@Audit
	public ResponseEntity<HttpStatus> deleteLoyaltyReward(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${LoyaltyReward.identifier.ApiModelProperty.value}", required = true) @PathVariable(required = true) String identifier,
			@ApiParam(value = "${LoyaltyRewardController.deleteLoyaltyReward.isHardDelete.ApiParam.value}", required = false) @RequestParam(value = "isHardDelete", required = false, defaultValue = "false") boolean isHardDelete) {

		LOGGER.debug("### {} {} ###", "deleteLoyaltyReward", "Entered");
		LoyaltyRewardRequestInternal loyaltyRewardRequestInternal = new LoyaltyRewardRequestInternal();
		loyaltyRewardRequestInternal.setAuthToken(authToken);
		loyaltyRewardRequestInternal.setCollectionId(collectionId);
		loyaltyRewardRequestInternal.setIdentifier(identifier);
		loyaltyRewardRequestInternal.setLocale(locale);
		// isHardDelete defaults to false when the query parameter is absent, so a plain DELETE
		// /rewardtypes/abc sends false and only ?isHardDelete=true sends true; what each mode does
		// is decided by the delete service.
		loyaltyRewardRequestInternal.setHardDelete(isHardDelete);
		// The service result is ignored; success is signalled only by reaching the return, while
		// any exception from process propagates to Spring and skips the Exit log line.
		deleteLoyaltyRewardService.process(loyaltyRewardRequestInternal);
		LOGGER.debug("### {} {} ###", "deleteLoyaltyReward", "Exit");
		// A ResponseEntity built from a status alone has no body, so the client receives 200 with
		// nothing to parse.
		return new ResponseEntity<>(HttpStatus.OK);

	}

	// Spring calls this for each WebDataBinder it creates while binding this controller's request
	// data, registering CustomWebEditor instances keyed by target type; how each editor parses the
	// incoming text is decided by CustomWebEditor.
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Registration is per type, so this editor applies to every EcomFilters-typed value this
		// controller binds.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// Registered the same way for EcomSorts; this is the editor applied to the sort query
		// parameter of findAllLoyaltyRewards before the handler runs.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
