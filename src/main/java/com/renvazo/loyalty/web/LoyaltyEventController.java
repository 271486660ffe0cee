/*
 * Serves HTTP create, read, list, partial update, full replace and delete operations for loyalty
 * events under /events. Each handler takes the auth token, the x-collection-id header and the
 * locale, plus an id, body, paging or delete flag as the operation needs. It copies them into a
 * fresh LoyaltyEventRequestInternal and passes that object to a single-purpose service's process
 * method. The untyped result is cast to the expected response type and wrapped in a
 * ResponseEntity. The PreAuthorize check on each handler runs before the body, and initBinder
 * registers the editors that turn query strings into sort and filter objects.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;
import com.renvazo.loyalty.model.exchange.LoyaltyEvent;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyEventRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyEventsAPIResponse;
import com.renvazo.loyalty.service.CreateLoyaltyEventService;
import com.renvazo.loyalty.service.DeleteLoyaltyEventService;
import com.renvazo.loyalty.service.FindAllLoyaltyEventService;
import com.renvazo.loyalty.service.FindLoyaltyEventService;
import com.renvazo.loyalty.service.PutUpdateLoyaltyEventService;
import com.renvazo.loyalty.service.UpdateLoyaltyEventService;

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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST controller rooted at /events whose only state is the six injected services and a logger; no
 * request data is kept between calls, because each handler builds its own request object.
 */
@SwaggerDefinition(
		info = @Info(title = "Event Entity", version = "v8.5", description = "Event Entity"))
@Api(value = "Events", tags = "Events")
@RestController
@RequestMapping("/events")
public class LoyaltyEventController {
	/**
	 * Spring field injection; the service receives a request carrying the caller's body, and the
	 * controller casts its result to LoyaltyEvent.
	 */
	@Autowired
	private CreateLoyaltyEventService createLoyaltyEventService;
	/**
	 * Looks up one event; it receives the path identifier on the internal request itself, not
	 * inside a LoyaltyEventRequest body.
	 */
	@Autowired
	private FindLoyaltyEventService findLoyaltyEventService;
	/**
	 * Lists events; it receives page, size, sort and raw filter text, and its result is cast to
	 * LoyaltyEventsAPIResponse rather than LoyaltyEvent.
	 */
	@Autowired
	private FindAllLoyaltyEventService findAllLoyaltyEventService;
	/**
	 * Backs the PATCH handler; it gets the body with the path id already written onto it.
	 */
	@Autowired
	private UpdateLoyaltyEventService updateLoyaltyEventService;
	/**
	 * Backs the PUT handler and receives a request built exactly like the PATCH one, so any
	 * difference between partial and full update lies in this service.
	 */
	@Autowired
	private PutUpdateLoyaltyEventService putUpdateLoyaltyEventService;
	/**
	 * Backs the DELETE handler; its return value is never read, so only exceptions it throws
	 * change what the client sees.
	 */
	@Autowired
	private DeleteLoyaltyEventService deleteLoyaltyEventService;
	/**
	 * Shared by all handlers to log "### <operation> Entered ###" and "### <operation> Exit ###"
	 * at debug level around each service call.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyEventController.class);
	
	/**
	 * Allowed when the caller holds either the create privilege or the broader manage privilege
	 * for the collection named in the x-collection-id header. #collectionId refers to the method
	 * parameter by name, so renaming that parameter would break the expression.
	 */
	@ApiOperation(value = "${LoyaltyEventController.createLoyaltyEvent.ApiOperation.value}", notes = "${LoyaltyEventController.createLoyaltyEvent.ApiOperation.notes}",
			nickname = "createLoyaltyEvent")
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/create/events', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/events', 'loyalty',  #collectionId)")
	@ResponseStatus(HttpStatus.CREATED)
	@PostMapping
	@Audit
	public ResponseEntity<LoyaltyEvent> createLoyaltyEvent(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) String authToken,
					
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1")
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") String versionId,

			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) long collectionId,
					
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") 
			@IgnoreAudit String locale,
			
			@ApiParam(value = "${LoyaltyEventController.createLoyaltyEvent.request.ApiParam.value}",required = true)
			@RequestBody(required = true) LoyaltyEventRequest request) {

		// With method "createLoyaltyEvent" and "Entered", the pattern prints "###
		// createLoyaltyEvent Entered ###".
		LOGGER.debug("### {} {} ###", "createLoyaltyEvent", "Entered");

		
		// A new instance per call means concurrent requests never share the carrier object. The
		// create path sets only token, collection, body and locale, leaving paging, identifier and
		// hard-delete at whatever defaults the class gives them.
		final LoyaltyEventRequestInternal loyaltyEventRequestInternal = new LoyaltyEventRequestInternal();
		loyaltyEventRequestInternal.setAuthToken(authToken);
		loyaltyEventRequestInternal.setCollectionId(collectionId);
		// The body is passed through as received; no identifier is set here, so any identifier in
		// the payload reaches the service unchanged.
		loyaltyEventRequestInternal.setLoyaltyEventRequest(request);
		// Locale is "en_US" when the query parameter is absent, so the service always sees a
		// non-null value unless the client sends an explicit empty value.
		loyaltyEventRequestInternal.setLocale(locale);

		// The cast assumes the create service returns a LoyaltyEvent; any other type would raise
		// ClassCastException here. If the service throws, the method exits before the Exit log and
		// the return.
		LoyaltyEvent loyaltyEventAPIResponse = (LoyaltyEvent) createLoyaltyEventService.process(loyaltyEventRequestInternal);

		// Reached only when process returned normally, so a missing Exit line in debug logs points
		// to an exception in the service.
		LOGGER.debug("### {} {} ###", "createLoyaltyEvent", "Exit");

		// Status 201 is set explicitly on the entity, and the created event returned by the
		// service becomes the response body.
		return new ResponseEntity<LoyaltyEvent>(loyaltyEventAPIResponse, HttpStatus.CREATED);
	}

	/**
	 * Reading needs the view privilege or the manage privilege on the same collection.
	 * collectionId is a primitive long, so a missing or non-numeric header fails binding before
	 * this check or the body runs.
	 */
	@ApiOperation(value = "${LoyaltyEventController.findLoyaltyEvent.ApiOperation.value}", notes = "${LoyaltyEventController.findLoyaltyEvent.ApiOperation.notes}",
			nickname = "getLoyaltyEvent")
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/events', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/events', 'loyalty',  #collectionId)")
	@ResponseStatus(HttpStatus.OK)
	@GetMapping(value = "/{id}")
	@Audit
	public ResponseEntity<LoyaltyEvent> findLoyaltyEvent(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) final String authToken,
					
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1")
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,

			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) long collectionId,
							
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") 
			@IgnoreAudit String locale,
			
			@ApiParam(value = "${LoyaltyEventRequest.identifier.ApiModelProperty.value}", required = true)
			@PathVariable(required = true) final String id) {
		
		// Logged before any work, so it shows the request passed authorization and parameter
		// binding.
		LOGGER.debug("### {} {} ###", "findLoyaltyEvent", "Entered");

		// For a single lookup the path id goes onto the internal request's own identifier field,
		// not into a LoyaltyEventRequest body.
		final LoyaltyEventRequestInternal loyaltyEventRequestInternal = new LoyaltyEventRequestInternal();
		loyaltyEventRequestInternal.setAuthToken(authToken);
		loyaltyEventRequestInternal.setCollectionId(collectionId);
		loyaltyEventRequestInternal.setIdentifier(id);
		loyaltyEventRequestInternal.setLocale(locale);

		// The id is passed on as a raw string with no format check here; whether an unknown id
		// yields null or an exception is decided by the service.
		final LoyaltyEvent loyaltyEventAPIResponse = (LoyaltyEvent) findLoyaltyEventService.process(loyaltyEventRequestInternal);

		LOGGER.debug("### {} {} ###", "findLoyaltyEvent", "Exit");

		// Whatever the service returned, including a null, becomes the body with status 200.
		return new ResponseEntity<LoyaltyEvent>(loyaltyEventAPIResponse, HttpStatus.OK);
	}

	/**
	 * Listing uses the same view-or-manage privilege pair as the single lookup.
	 */
	@ApiOperation(value = "${LoyaltyEventController.findAllLoyaltyEvent.ApiOperation.value}", notes = "${LoyaltyEventController.findAllLoyaltyEvent.ApiOperation.notes}",
			nickname = "getLoyaltyEvents")
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/events', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/events', 'loyalty',  #collectionId)")
	@ResponseStatus(HttpStatus.OK)
	@GetMapping
	@Audit
	public ResponseEntity<LoyaltyEventsAPIResponse> findAllLoyaltyEvents(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) String authToken,
					
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1")
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") 
			final String versionId,

			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) final long collectionId,
										
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") 
			@IgnoreAudit String locale,
			
			@ApiParam(value = "Specifies the page number to be retrieved where the size of the page must be specified by the parameter size, offset, or pageSize. The first page starts with the value \"1\".", required = false)
			@RequestParam(value = "page", required = false, defaultValue = "1") 
			final int page,
			
			@ApiParam(value = "Indicates the number of documents being retrieved on the corresponding page specified by the page parameter.", defaultValue = "10", required = false)
			@RequestParam(value = "size", required = false, defaultValue = "10")
			final int size,
			
			@ApiParam(value = "${LoyaltySwagger.common.sort.ApiParam.value}", required = false)
	        @RequestParam(value = "sort", required = false)
	        EcomSorts sort,
			
			@ApiParam(value = "${LoyaltySwagger.common.filter.ApiParam.value}", required = false)
	        @RequestParam(value = "filters", required = false)
	        String filters) {

		// The message says "findAllLoyaltyEvent", which is the text to search for in logs for this
		// handler.
		LOGGER.debug("### {} {} ###", "findAllLoyaltyEvent", "Entered");

		// Every paging and query input is forwarded without validation. For example,
		// ?page=3&size=10 reaches the service as page 3 and size 10, and a page of 0 or a negative
		// size also goes through untouched.
		final LoyaltyEventRequestInternal loyaltyEventRequestInternal = new LoyaltyEventRequestInternal();
		loyaltyEventRequestInternal.setAuthToken(authToken);
		// Defaults to 1 when the parameter is absent, matching the documented one-based first
		// page.
		loyaltyEventRequestInternal.setPage(page);
		loyaltyEventRequestInternal.setSize(size);
		loyaltyEventRequestInternal.setCollectionId(collectionId);
		// Filters arrive as the raw query string, so any parsing of the filter expression happens
		// in the service.
		loyaltyEventRequestInternal.setFilters(filters);
		// sort is null when the parameter is absent. When it is present, it has already been
		// converted by the EcomSorts editor registered in initBinder.
		loyaltyEventRequestInternal.setSort(sort);
		loyaltyEventRequestInternal.setLocale(locale);

		// The result is cast to LoyaltyEventsAPIResponse, the wrapper returned for the list, and
		// not to a single LoyaltyEvent.
		final LoyaltyEventsAPIResponse loyaltyEventsAPIResponse = (LoyaltyEventsAPIResponse) findAllLoyaltyEventService.process(loyaltyEventRequestInternal);

		LOGGER.debug("### {} {} ###", "findAllLoyaltyEvent", "Exit");

		// Sent with status 200 even when the list is empty, since the controller does not inspect
		// the result.
		return new ResponseEntity<LoyaltyEventsAPIResponse>(loyaltyEventsAPIResponse, HttpStatus.OK);
	}
	
	/**
	 * PATCH on /events/{id}; the ApiResponses entry documents a 200 response carrying a
	 * LoyaltyEvent.
	 */
	@ApiOperation(value = "${LoyaltyEventController.patchUpdateLoyaltyEvent.ApiOperation.value}", notes = "${LoyaltyEventController.patchUpdateLoyaltyEvent.ApiOperation.notes}",
			nickname = "updateLoyaltyEvent")
	@ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success", response = LoyaltyEvent.class)
    })
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/events', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/events', 'loyalty',  #collectionId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PatchMapping(value = "/{id}")
	@Audit
	public ResponseEntity<LoyaltyEvent> updateLoyaltyEvent(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) final String authToken,
					
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1")
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,

			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) final long collectionId,
					
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") 
			@IgnoreAudit final String locale,
					
			@ApiParam(value = "${LoyaltyEventRequest.identifier.ApiModelProperty.value}", required = true)
			@PathVariable(required = true) String id,
					
			@ApiParam(value = "${LoyaltyEventController.patchUpdateLoyaltyEvent.updateEventReq.ApiParam.value}",required = true)
			@RequestBody(required = true) final LoyaltyEventRequest request) {

		// Reached only after the update-or-manage privilege check and after the required body was
		// read; a missing body is rejected before this point.
		LOGGER.debug("### {} {} ###", "updateLoyaltyEvent", "Entered");

		
		// Unlike find and delete, the update paths do not set the internal identifier field. The
		// id travels inside the body instead.
		final LoyaltyEventRequestInternal loyaltyEventRequestInternal = new LoyaltyEventRequestInternal();
		loyaltyEventRequestInternal.setAuthToken(authToken);
		loyaltyEventRequestInternal.setCollectionId(collectionId);
		loyaltyEventRequestInternal.setLocale(locale);
		// The path id is written onto the body object, and whatever setIdentifier returns is
		// stored as the event request. The service therefore takes the identifier from the URL,
		// overriding any id sent in the payload.
		loyaltyEventRequestInternal.setLoyaltyEventRequest(request.setIdentifier(id));

		// The cast expects the update service to return the event as it stands after the change.
		final LoyaltyEvent loyaltyEventAPIResponse = (LoyaltyEvent) updateLoyaltyEventService.process(loyaltyEventRequestInternal);

		LOGGER.debug("### {} {} ###", "updateLoyaltyEvent", "Exit");

		// The returned entity carries 200 OK, the status listed in this method's ApiResponses.
		return new ResponseEntity<LoyaltyEvent>(loyaltyEventAPIResponse, HttpStatus.OK);
	}
	
	/**
	 * PUT on /events/{id}, guarded by the same update-or-manage privilege pair as PATCH.
	 */
	@ApiOperation(value = "${LoyaltyEventController.updateLoyaltyEvent.ApiOperation.value}", notes = "${LoyaltyEventController.updateLoyaltyEvent.ApiOperation.notes}",
			nickname = "putUpdateLoyaltyEvent")
	@ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success", response = LoyaltyEvent.class)
    })
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/events', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/events', 'loyalty',  #collectionId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@PutMapping(value = "/{id}")
	@Audit
	public ResponseEntity<LoyaltyEvent> putUpdateLoyaltyEvent(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) final String authToken,
					
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1")
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,

			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) final long collectionId,
					
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") 
			@IgnoreAudit final String locale,
					
			@ApiParam(value = "${LoyaltyEventRequest.identifier.ApiModelProperty.value}", required = true)
			@PathVariable(required = true) String id,
					
			@ApiParam(value = "${LoyaltyEventController.updateLoyaltyEvent.updateEventReq.ApiParam.value}",required = true)
			@RequestBody(required = true) final LoyaltyEventRequest request) {

		// The log tag here is "putUpdateLoyaltyEvent", which tells it apart from the PATCH
		// handler's "updateLoyaltyEvent".
		LOGGER.debug("### {} {} ###", "putUpdateLoyaltyEvent", "Entered");

		
		final LoyaltyEventRequestInternal loyaltyEventRequestInternal = new LoyaltyEventRequestInternal();
		loyaltyEventRequestInternal.setAuthToken(authToken);
		loyaltyEventRequestInternal.setCollectionId(collectionId);
		loyaltyEventRequestInternal.setLocale(locale);
		// As in PATCH, the URL id replaces the body's identifier before the service sees the
		// request.
		loyaltyEventRequestInternal.setLoyaltyEventRequest(request.setIdentifier(id));

		// Only the service differs from the PATCH path; the request object passed in is built
		// identically.
		final LoyaltyEvent loyaltyEventAPIResponse = (LoyaltyEvent) putUpdateLoyaltyEventService.process(loyaltyEventRequestInternal);

		LOGGER.debug("### {} {} ###", "putUpdateLoyaltyEvent", "Exit");

		// Returns 200 OK with the service's result as the body, the same as PATCH.
		return new ResponseEntity<LoyaltyEvent>(loyaltyEventAPIResponse, HttpStatus.OK);
	}

	/**
	 * Deleting needs the delete privilege or the manage privilege for the collection in the
	 * header.
	 */
	@ApiOperation(value = "${LoyaltyEventController.deleteLoyaltyEvent.ApiOperation.value}", notes = "${LoyaltyEventController.deleteLoyaltyEvent.ApiOperation.notes}", nickname = "deleteLoyaltyEvent")
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/delete/events', 'loyalty',  #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/events', 'loyalty',  #collectionId)")
	@ResponseStatus(HttpStatus.OK)
	@DeleteMapping(value = "/{id}")
	@Audit
	public ResponseEntity<HttpStatus> deleteLoyaltyEvent(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true)
			@RequestHeader(value = "x-auth-token", required = true) final String authToken,
					
			@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1")
			@RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,

			@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true)
			@RequestHeader(value = "x-collection-id", required = true) final long collectionId,
					
			@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false)
			@RequestParam(value = "locale", required = false, defaultValue = "en_US") 
			@IgnoreAudit final String locale,
					
			@ApiParam(value = "${LoyaltyEventRequest.identifier.ApiModelProperty.value}", required = true)
			@PathVariable(required = true) final String id,
					
			@ApiParam(value = "${LoyaltyEventController.deleteLoyaltyEvent.isHardDelete.ApiParam.value}", required = false)
			@RequestParam(value = "isHardDelete", required = false, defaultValue = "false")
			final boolean isHardDelete) {

		// Logged after authorization and binding, so an isHardDelete value that is not a boolean
		// never reaches this line.
		LOGGER.debug("### {} {} ###", "deleteLoyaltyEvent", "Entered");

		// Delete sets the identifier directly, as find does, and adds the hard-delete flag; no
		// body is involved.
		final LoyaltyEventRequestInternal loyaltyEventRequestInternal = new LoyaltyEventRequestInternal();
		loyaltyEventRequestInternal.setAuthToken(authToken);
		loyaltyEventRequestInternal.setCollectionId(collectionId);
		loyaltyEventRequestInternal.setIdentifier(id);
		// isHardDelete is false when the parameter is absent, so a hard delete happens only when
		// the client explicitly asks for it.
		loyaltyEventRequestInternal.setHardDelete(isHardDelete);
		loyaltyEventRequestInternal.setLocale(locale);

		// The return value is discarded; a failed delete reaches the client only through an
		// exception thrown by the service.
		deleteLoyaltyEventService.process(loyaltyEventRequestInternal);

		LOGGER.debug("### {} {} ###", "deleteLoyaltyEvent", "Exit");

		// Sends status 200 with an empty body once the service returns normally.
		return new ResponseEntity<>(HttpStatus.OK);
	}
	
	/**
	 * Spring calls this before binding request parameters for each handler in this controller.
	 * Editors registered here therefore apply to every parameter of the registered types in this
	 * class.
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Lets a request parameter of type EcomFilters be built from its string form by
		// CustomWebEditor.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		// Lets the "sort" query string bind directly to EcomSorts in the list handler. Without
		// this editor, Spring would have no conversion for that parameter type.
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}
}
