/*
 * Serves the /rewardsbank REST resource. POST and GET on the base path create a record and list
 * records, and GET, PUT and PATCH on /{userId} read, replace or patch one record. Each handler
 * first passes a @PreAuthorize privilege check scoped to the x-collection-id collection. It then
 * copies header, query and path values into a new LoyaltyRequestInternal, passes that to one
 * injected service, and wraps the returned Loyalty or LoyaltyAPIResponse in a ResponseEntity. The
 * controller keeps no per-request state in fields. initBinder lets Spring turn the sort query
 * string into an EcomSorts value for findAllLoyalty.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;
import com.renvazo.loyalty.model.exchange.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyAPIResponse;
import com.renvazo.loyalty.service.CreateLoyaltyService;
import com.renvazo.loyalty.service.FindAllLoyaltyService;
import com.renvazo.loyalty.service.FindLoyaltyService;
import com.renvazo.loyalty.service.PatchUpdateLoyaltyService;
import com.renvazo.loyalty.service.UpdateLoyaltyService;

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
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info = @Info(title = "Rewards Bank Entity", version = "v8.5", description = "Rewards Bank Entity"))
@Api(value = "Rewards Bank", tags = {"RewardsBank"})
@RestController
@RequestMapping(value = "/rewardsbank")
public class RewardsBankController {
	
	// Each handler writes an Entered and an Exit debug line with this logger. If a service throws,
	// only Entered appears, which shows where a failing request stopped.
	private static final Logger LOGGER = LoggerFactory.getLogger(RewardsBankController.class);
	
	// Field injection gives each HTTP operation its own service. The controller never calls more
	// than one service per request.
	@Autowired
	private CreateLoyaltyService createLoyaltyService;
	// Used only by findAllLoyalty. It returns a LoyaltyAPIResponse rather than a single Loyalty,
	// presumably so it can carry a page of results.
	@Autowired
	private FindAllLoyaltyService findAllLoyaltyService;
	// Used only by getLoyaltyById, which supplies the userId path value.
	@Autowired
	private FindLoyaltyService findLoyaltyService;
	// Used by updateLoyalty for PUT requests on /{userId}.
	@Autowired
	private UpdateLoyaltyService updateLoyaltyService;
	// Used by patchUpdateLoyalty for PATCH requests on /{userId}. It receives a wrapper built the
	// same way as the one sent to the PUT service.
	@Autowired
	private PatchUpdateLoyaltyService patchUpdateLoyaltyService;

	// Creates a record from the JSON body. The caller needs one of the create, manage or
	// manageacrossusers privileges, and #collectionId binds the check to the collectionId header
	// parameter before the method body runs. A missing x-auth-token, x-collection-id or body, or a
	// non-numeric collection id, makes Spring reject the request before this method is entered.
	// locale defaults to en_US when the query parameter is absent.
	@ApiOperation(
			value = "${LoyaltyController.createLoyalty.ApiOperation.value}", 
			notes = "${LoyaltyController.createLoyalty.ApiOperation.notes}", 
			nickname = "createRewardBank")
	@ResponseStatus(value = HttpStatus.CREATED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/create/loyalty','loyalty', #collectionId) "
			+ "or hasPrivilegeForServiceAndCollection('loyalty/manage/loyalty','loyalty', #collectionId) "
			+ "or hasPrivilegeForServiceAndCollection('loyalty/manageacrossusers/loyalty','loyalty', #collectionId)")
	@PostMapping
	@Audit
	public ResponseEntity<Loyalty> createLoyalty(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) String authToken, 
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false)
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) long collectionId, 
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false,defaultValue="en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false)
			@RequestHeader(value = "x-user-info", required = false) String userInfo,
			@ApiParam(value = "${LoyaltyController.createLoyalty.request.ApiParam.value}", required = true) 
			@RequestBody(required = true) LoyaltyRequest request) {

		LOGGER.debug("### {} {} ###","createLoyalty","Entered");
		
		// The caller identity and collection travel inside the body object itself, overwriting
		// whatever the client sent in those fields. As a result, the service sees the header
		// values and not values from the JSON payload.
		request.setUserInfo(userInfo);
		request.setCollectionId(collectionId);

		// A fresh wrapper is built for every call, so nothing carries over between requests. It
		// bundles the token, collection, locale and the body for the service.
		LoyaltyRequestInternal loyaltyRequestInternal = new LoyaltyRequestInternal();

		loyaltyRequestInternal.setAuthToken(authToken);
		loyaltyRequestInternal.setCollectionId(collectionId);
		loyaltyRequestInternal.setLocale(locale);
		// The wrapper holds the same LoyaltyRequest instance that was just modified, so the
		// userInfo and collectionId set above reach the service through it.
		loyaltyRequestInternal.setLoyaltyRequest(request);

		// The service does the actual work. Any exception it throws skips the Exit log and the
		// return below, and is left to Spring's exception handling.
		Loyalty loyalty = createLoyaltyService.process(loyaltyRequestInternal);
		
		LOGGER.debug("### {} {} ###","createLoyalty","Exit");

		// The status given here, 201, matches the @ResponseStatus declared on the method.
		return new ResponseEntity<>(loyalty, HttpStatus.CREATED);

	}
	
	// Lists records for a collection with paging, an optional sort and an optional filter string.
	// Read access is granted by any of the view, manage, viewacrossusers or manageacrossusers
	// privileges for the given collection. Unlike create, locale has no default here, so it
	// reaches the service as null when omitted.
	@ApiOperation(
			value = "${LoyaltyController.findAllLoyalty.ApiOperation.value}",
			notes = "${LoyaltyController.findAllLoyalty.ApiOperation.notes}", 
			nickname = "getRewardsBanks")
	@ResponseStatus(value = HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/loyalty','loyalty', #collectionId) "
			+ "or hasPrivilegeForServiceAndCollection('loyalty/manage/loyalty','loyalty', #collectionId) "
			+ "or hasPrivilegeForServiceAndCollection('loyalty/viewacrossusers/loyalty','loyalty', #collectionId) "
			+ "or hasPrivilegeForServiceAndCollection('loyalty/manageacrossusers/loyalty','loyalty', #collectionId)")
	@GetMapping
	@Audit
	public ResponseEntity<LoyaltyAPIResponse> findAllLoyalty(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) String authToken, 
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false)
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false) @IgnoreAudit String locale,
			@ApiParam(value = "${LoyaltySwagger.common.sort.ApiParam.value}", required = false)
			@RequestParam(value = "sort", required = false) EcomSorts sort,
			@ApiParam(value = "${LoyaltySwagger.common.filter.ApiParam.value}", required = false)
			@RequestParam(value = "filters", required = false) String filters,
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize."
					+ " The first page starts with the value \"1\".", required = false)
			@RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", 
			defaultValue = "10", required = false)
			@RequestParam(value = "size", required = false, defaultValue = "10") int size) {

		LOGGER.debug("### {} {} ###","findAllLoyalty","Entered");

		// No body exists for a GET, so the wrapper carries every input itself, including the
		// paging and query values, without a nested LoyaltyRequest.
		LoyaltyRequestInternal loyaltyRequestInternal = new LoyaltyRequestInternal();

		loyaltyRequestInternal.setAuthToken(authToken);
		loyaltyRequestInternal.setCollectionId(collectionId);
		loyaltyRequestInternal.setLocale(locale);
		// page and size are passed through exactly as received, with no range check in this
		// method. For example, a request with no paging parameters yields page 1 and size 10,
		// while ?page=3&size=25 yields 3 and 25. Per the API docs, numbering starts at 1.
		loyaltyRequestInternal.setPage(page);
		loyaltyRequestInternal.setSize(size);
		// filters stays the raw query string. Any parsing of it is left to the service, since this
		// parameter is declared as String rather than EcomFilters.
		loyaltyRequestInternal.setFilters(filters);
		// sort arrives already converted to EcomSorts by the CustomWebEditor that initBinder
		// registers. It is null when the parameter is omitted.
		loyaltyRequestInternal.setSort(sort);

		// The service returns the whole response envelope, and it is returned unchanged with
		// status 200.
		LoyaltyAPIResponse loyaltyAPIResponse = findAllLoyaltyService.process(loyaltyRequestInternal);
		
		LOGGER.debug("### {} {} ###","findAllLoyalty","Exit");

		return new ResponseEntity<>(loyaltyAPIResponse, HttpStatus.OK);

	}
	
	// Fetches one record by the userId path segment. It requires the same four read-or-manage
	// privileges as the list endpoint, and the declared response type Loyalty documents the body
	// shape.
	@ApiOperation(
			value = "${LoyaltyController.getLoyaltyById.ApiOperation.value}", 
			notes = "${LoyaltyController.getLoyaltyById.ApiOperation.notes}", 
			response = Loyalty.class,
			nickname = "getRewardBank")
	@ResponseStatus(value = HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/loyalty','loyalty', #collectionId) "
			+ "or hasPrivilegeForServiceAndCollection('loyalty/manage/loyalty','loyalty', #collectionId)"
			+ " or hasPrivilegeForServiceAndCollection('loyalty/viewacrossusers/loyalty','loyalty', #collectionId)"
			+ " or hasPrivilegeForServiceAndCollection('loyalty/manageacrossusers/loyalty','loyalty', #collectionId)")
	@GetMapping(value = "/{userId}")
	@Audit
	public ResponseEntity<Loyalty> getLoyaltyById(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) String authToken, 
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false)
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) long collectionId, 
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false) @IgnoreAudit String locale,
			@ApiParam(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false)
			@RequestHeader(value = "x-user-info", required = false) String userInfo,
			@ApiParam(value = "${LoyaltySwagger.common.userId.ApiParam.value}", required = true) 
			@PathVariable(required = true) String userId) {

		LOGGER.debug("### {} {} ###","getLoyaltyById","Entered");

		// Because a GET has no body to hold userInfo, it is set directly on the wrapper here
		// instead of on a LoyaltyRequest as the write handlers do.
		LoyaltyRequestInternal userRequestInternal = new LoyaltyRequestInternal();

		userRequestInternal.setCollectionId(collectionId);
		userRequestInternal.setUserInfo(userInfo);
		userRequestInternal.setLocale(locale);
		userRequestInternal.setAuthToken(authToken);
		// userId comes from the /{userId} path segment and is the only key handed to the service
		// for choosing the record.
		userRequestInternal.setUserId(userId);

		// Whatever the service returns, including null, is placed in the response body as is.
		Loyalty userAPIResponse = findLoyaltyService.process(userRequestInternal);
		
		LOGGER.debug("### {} {} ###","getLoyaltyById","Exit");

		return new ResponseEntity<>(userAPIResponse, HttpStatus.OK);

	}

	// Replaces the record for userId using the body. It requires the update, manage or
	// manageacrossusers privilege for the collection. Both @ResponseStatus(ACCEPTED) and a
	// ResponseEntity built with OK appear. Because Spring writes the ResponseEntity's status last,
	// clients see 200, which matches the @ApiResponses entry.
	@ApiOperation(
			value = "${LoyaltyController.updateLoyalty.ApiOperation.value}",
			notes = "${LoyaltyController.updateLoyalty.ApiOperation.notes}", 
			nickname = "replaceRewardBank")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = Loyalty.class) })
	@ResponseStatus(value = HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/loyalty','loyalty', #collectionId) "
			+ "or hasPrivilegeForServiceAndCollection('loyalty/manage/loyalty','loyalty', #collectionId)"
			+ " or hasPrivilegeForServiceAndCollection('loyalty/manageacrossusers/loyalty','loyalty', #collectionId)")
	@PutMapping("/{userId}")
	@Audit
	public ResponseEntity<Loyalty> updateLoyalty(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false)
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId, 
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) long collectionId, 
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false,defaultValue="en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false)
			@RequestHeader(value = "x-user-info", required = false) String userInfo,
			@ApiParam(value = "${LoyaltySwagger.common.userId.ApiParam.value}", required = true) 
			@PathVariable(required = true) String userId, 
			@ApiParam(value = "${LoyaltyController.updateLoyalty.request.ApiParam.value}", 
			required = true) 
			@RequestBody(required = true) LoyaltyRequest request) {

		LOGGER.debug("### {} {} ###","updateLoyalty","Entered");

		// As in create, the header values overwrite the body's userInfo and collectionId so the
		// service works on the caller's actual collection.
		request.setUserInfo(userInfo);
		request.setCollectionId(collectionId);

		// The wrapper adds userId from the path next to the body, which tells the service which
		// record to replace.
		LoyaltyRequestInternal loyaltyRequestInternal = new LoyaltyRequestInternal();

		loyaltyRequestInternal.setCollectionId(collectionId);
		loyaltyRequestInternal.setLocale(locale);
		loyaltyRequestInternal.setAuthToken(authToken);
		loyaltyRequestInternal.setUserId(userId);
		loyaltyRequestInternal.setLoyaltyRequest(request);

		// PUT goes to updateLoyaltyService. Any difference from PATCH handling lies in the
		// service, because the wrapper built here is identical in shape to the PATCH one.
		Loyalty loyalty = updateLoyaltyService.process(loyaltyRequestInternal);
		
		LOGGER.debug("### {} {} ###","updateLoyalty","Exit");

		// Returns the Loyalty produced by the service with status 200, as built in this
		// ResponseEntity.
		return new ResponseEntity<>(loyalty, HttpStatus.OK);

	}

	// Applies a PATCH to the record for userId. Privileges and parameters mirror updateLoyalty,
	// and only the target service differs. The same ACCEPTED annotation and OK ResponseEntity
	// pairing applies, so the client receives 200.
	@ApiOperation(
			value = "${LoyaltyController.patchUpdateLoyalty.ApiOperation.value}",
			notes = "${LoyaltyController.patchUpdateLoyalty.ApiOperation.notes}", 
			nickname = "updateRewardBank")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = Loyalty.class) })
	@ResponseStatus(value = HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/loyalty','loyalty', #collectionId) "
			+ "or hasPrivilegeForServiceAndCollection('loyalty/manage/loyalty','loyalty', #collectionId)"
			+ " or hasPrivilegeForServiceAndCollection('loyalty/manageacrossusers/loyalty','loyalty', #collectionId)")
	@PatchMapping("/{userId}")
	@Audit
	public ResponseEntity<Loyalty> patchUpdateLoyalty(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.8.1", required = false)
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId, 
			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) long collectionId, 
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false,defaultValue="en_US") @IgnoreAudit String locale,
			@ApiParam(value = "${LoyaltySwagger.common.userInfo.ApiParam.value}", required = false)
			@RequestHeader(value = "x-user-info", required = false) String userInfo,
			@ApiParam(value = "${LoyaltySwagger.common.userId.ApiParam.value}", required = true) 
			@PathVariable(required = true) String userId, 
			@ApiParam(value = "${LoyaltyController.patchUpdateLoyalty.request.ApiParam.value}", required = true) 
			@RequestBody(required = true) LoyaltyRequest request) {

		LOGGER.debug("### {} {} ###","patchUpdateLoyalty","Entered");

		// Header values replace the body's userInfo and collectionId here too, before the body is
		// nested in the wrapper.
		request.setUserInfo(userInfo);
		request.setCollectionId(collectionId);

		// The fields set on this wrapper match those set for PUT, so a service change that expects
		// a new field must be mirrored in both handlers.
		LoyaltyRequestInternal loyaltyRequestInternal = new LoyaltyRequestInternal();
		loyaltyRequestInternal.setCollectionId(collectionId);
		loyaltyRequestInternal.setLocale(locale);
		loyaltyRequestInternal.setAuthToken(authToken);
		loyaltyRequestInternal.setUserId(userId);
		loyaltyRequestInternal.setLoyaltyRequest(request);

		// Whether only the supplied fields are applied is decided inside
		// patchUpdateLoyaltyService. The controller forwards the whole body regardless.
		Loyalty loyalty = patchUpdateLoyaltyService.process(loyaltyRequestInternal);
		
		LOGGER.debug("### {} {} ###","patchUpdateLoyalty","Exit");

		return new ResponseEntity<>(loyalty, HttpStatus.OK);

	}

	// Spring calls this on each data binder it creates for this controller, before arguments are
	// converted. Without these registrations, findAllLoyalty's sort string could not be turned
	// into an EcomSorts.
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###","initBinder","Entered");
		// Each CustomWebEditor receives the target class, so one editor type can convert text into
		// either EcomFilters or EcomSorts.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// This registration is the one the sort request parameter of findAllLoyalty depends on.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###","initBinder","Exit");
	}

}
