/*
 * Exposes three HTTP endpoints under /collections/{id}/properties: one reads a single named
 * property of a loyalty collection, and two write a list of properties. Each handler copies the
 * path id, businessId and locale, plus either the property name or the request body list, into a
 * fresh CollectionPropertyRequestInternal. It hands that request to one injected service and wraps
 * the service's result in a 200 ResponseEntity. The @PreAuthorize expression decides access before
 * any handler body runs. The audit annotations label the collection id, the property name and the
 * body for audit logging, while locale is excluded with @IgnoreAudit. Exceptions from binding,
 * validation or the services are left to LoyaltyExceptionHandler.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.qdsl.filter.EcomFilters;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.util.CustomWebEditor;
import com.renvazo.loyalty.model.exchange.CollectionProperty;
import com.renvazo.loyalty.model.exchange.request.CollectionPropertyRequestInternal;
import com.renvazo.loyalty.model.exchange.response.CollectionPropertiesAPIResponse;
import com.renvazo.loyalty.service.FindCollectionAttributeService;
import com.renvazo.loyalty.service.PatchUpdateCollectionPropertyService;
import com.renvazo.loyalty.service.UpdateCollectionPropertyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import java.util.List;

import javax.validation.Valid;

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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info = @Info(title = "CollectionProperties Entity", version = "v8.5", description = "CollectionProperties Entity"))
@Api(value = "CollectionProperties", tags = "Collection Properties")
@RestController
@RequestMapping(value = "/collections")
public class CollectionPropertyController {

    /**
     * Used by every handler only for debug entry and exit tracing with constant text; no request
     * values are written to the log.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectionPropertyController.class);

	public CollectionPropertyController() {
		LOGGER.debug("### {} {} ###", "CollectionPropertyController", "Entered");
	}

	/**
	 * Backs the GET by name and receives a request whose single-property slot holds a name-only
	 * probe.
	 */
	@Autowired
	private FindCollectionAttributeService findCollectionAttributeService;
	/**
	 * Backs the PUT endpoint and receives the whole body list as the collection properties.
	 */
	@Autowired
	private UpdateCollectionPropertyService updateCollectionPropertiesService;
	/**
	 * Backs the PATCH endpoint and receives the body list exactly as the PUT handler does, so any
	 * difference between the two operations lies in this service.
	 */
	@Autowired
	private PatchUpdateCollectionPropertyService patchUpdateCollectionPropertiesService;

	@ApiOperation(
		value = "${CollectionPropertyController.getCollectionPropertiesByName.ApiOperation.value}",
		notes = "${CollectionPropertyController.getCollectionPropertiesByName.ApiOperation.notes}",
		nickname = "getCollectionPropertiesByName"
	)
	@ResponseStatus(value = HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/collection','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/collection','loyalty', #collectionId)")
	@GetMapping(value = "/{id}/properties/{name}")
	@Audit
	public ResponseEntity<CollectionProperty> getCollectionPropertiesByName(
		@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,
		@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,
		@ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Veltrix to launch a commerce store or a digital experience. A Veltrix Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true) final long businessId,
		@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit final String locale,
		@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @PathVariable(value = "id", required = true) @AuditField(field = "Collection Id") final long collectionId,
		@ApiParam(value = "${CollectionPropertyController.getCollectionPropertiesByName.name.ApiParam.value}", required = true) @PathVariable(value = "name", required = true) @AuditField(field = "Collection property name") final String name)
		{
			LOGGER.debug("### {} {} ###", "getCollectionPropertiesByName", "Entered");
			// Two objects are built. The internal request carries the scope (collection, business,
			// locale), and a bare CollectionProperty serves only as a lookup key holding the name;
			// its other fields stay at their defaults.
			CollectionPropertyRequestInternal collectionAttributeRequestInternal = new CollectionPropertyRequestInternal();
			CollectionProperty collectionAttributeRequest = new CollectionProperty();
			
			// collectionId comes from the {id} path segment already converted to long, so a path
			// such as /collections/42/properties/tier yields 42 here and tier as the name.
			collectionAttributeRequestInternal.setCollectionId(collectionId);
			collectionAttributeRequestInternal.setLocale(locale);
			
			// Only the name is set, so the lookup key is the {name} path text as received, with no
			// trimming or case change applied in this method.
			collectionAttributeRequest.setName(name);
			
			collectionAttributeRequestInternal.setBusinessId(businessId);
			// The probe is attached through setCollectionAttributeRequest, not
			// setCollectionProperties, so the list slot filled by the write endpoints stays unset
			// for this lookup.
			collectionAttributeRequestInternal.setCollectionAttributeRequest(collectionAttributeRequest);

			// The service's return value becomes the response body unchanged; a null result would
			// yield a 200 with an empty body. An exception thrown here skips the rest of the
			// method and goes to the exception handler.
			CollectionProperty collectionPropertiesAPIResponse = findCollectionAttributeService.process(collectionAttributeRequestInternal);

			LOGGER.debug("### {} {} ###", "getCollectionPropertiesByName", "Exit");
			// The status is fixed at 200 here rather than derived from the service result.
			return new ResponseEntity<>(collectionPropertiesAPIResponse, HttpStatus.OK);
	}

	/**
	 * Replaces the properties of a collection with the list in the body, guarded by the update or
	 * manage privilege for the {id} collection. The body is required, so an absent or malformed
	 * body raises HttpMessageNotReadableException before this method runs, and
	 * LoyaltyExceptionHandler answers it with 400. Validation failures raised as
	 * MethodArgumentNotValidException get a 400 with one reason per error. An empty JSON array
	 * binds successfully and is passed on as an empty list.
	 */
	@ApiOperation(
		value = "${CollectionPropertyController.updateCollectionProperties.ApiOperation.value}",
		notes = "${CollectionPropertyController.updateCollectionProperties.ApiOperation.notes}",
		nickname = "replaceCollectionProperties"
	)
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Success", response = CollectionPropertiesAPIResponse.class) })
	@ResponseStatus(value = HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/collection','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/collection','loyalty', #collectionId)")
	@PutMapping(value = "/{id}/properties")
	@Audit
	public ResponseEntity<CollectionPropertiesAPIResponse> updateCollectionProperties(
		@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,
		@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,
		@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @PathVariable(value = "id", required = true) @AuditField(field = "Collection Id") final long collectionId,
		@ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Veltrix to launch a commerce store or a digital experience. A Veltrix Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true) final long businessId,
		@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit final String locale,
		@ApiParam(value = "${CollectionPropertyController.updateCollectionProperties.request.ApiParam.value}") @RequestBody(required = true) @AuditField(field = "Collection property list request") @Valid final List<CollectionProperty> request)
		{
			LOGGER.debug("### {} {} ###", "updateCollectionProperties", "Entered");
			// A new internal request is built per call and the handler keeps no state between
			// calls, so concurrent requests share nothing here.
			CollectionPropertyRequestInternal collectionPropertiesRequestInternal = new CollectionPropertyRequestInternal();
			
			collectionPropertiesRequestInternal.setCollectionId(collectionId);
			collectionPropertiesRequestInternal.setLocale(locale);
			
			collectionPropertiesRequestInternal.setBusinessId(businessId);
			// The body list goes into the collectionProperties slot, the same one the PATCH
			// handler fills; the GET handler uses the separate single-property slot instead.
			collectionPropertiesRequestInternal.setCollectionProperties(request);
			// The service response is returned as the body as built by the service, and any
			// exception it throws propagates to the exception handler.
			CollectionPropertiesAPIResponse collectionPropertiesAPIResponse = updateCollectionPropertiesService.process(collectionPropertiesRequestInternal);

			LOGGER.debug("### {} {} ###", "updateCollectionProperties", "Exit");
			return new ResponseEntity<>(collectionPropertiesAPIResponse, HttpStatus.OK);
	}
	
	/**
	 * Applies the body list to the collection through the patch service, under the same privilege
	 * expression, path and parameter rules as the PUT handler. Only the HTTP method and the
	 * service called differ, so clients choose between the two services by verb alone.
	 */
	@ApiOperation(
		value = "${CollectionPropertyController.patchUpdateCollectionProperties.ApiOperation.value}",
		notes = "${CollectionPropertyController.patchUpdateCollectionProperties.ApiOperation.notes}",
		nickname = "updateCollectionProperties"
	)
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Success", response = CollectionPropertiesAPIResponse.class) })

	@ResponseStatus(value = HttpStatus.ACCEPTED)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/collection','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/collection','loyalty', #collectionId)")
	@PatchMapping(value = "/{id}/properties")
	@Audit
	public ResponseEntity<CollectionPropertiesAPIResponse> patchUpdateCollectionProperties(
		@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) final String authToken,
		@ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", required = false, defaultValue = "8.8.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.1") final String versionId,
		@ApiParam(value = "Holds a valid business identifier. A business is typically a customer who has signed up with Veltrix to launch a commerce store or a digital experience. A Veltrix Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.", required = true) @RequestParam(value = "businessId", required = true) final long businessId,
		@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", required = false) @RequestParam(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit final String locale,
		@ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @PathVariable(value = "id", required = true) @AuditField(field = "Collection Id") final long collectionId,
		@ApiParam(value = "${CollectionPropertyController.patchUpdateCollectionProperties.request.ApiParam.value}") @RequestBody(required = true) @AuditField(field = "Collection property list request") @Valid final List<CollectionProperty> request)
		{
			LOGGER.debug("### {} {} ###", "patchUpdateCollectionProperties", "Entered");
			CollectionPropertyRequestInternal collectionPropertiesRequestInternal = new CollectionPropertyRequestInternal();
			
			collectionPropertiesRequestInternal.setCollectionId(collectionId);
			collectionPropertiesRequestInternal.setLocale(locale);
			
			// Fills the same fields as the PUT handler, setting the property list before
			// businessId; the request ends up carrying the same values either way.
			collectionPropertiesRequestInternal.setCollectionProperties(request);
			collectionPropertiesRequestInternal.setBusinessId(businessId);
			// Same flow as the PUT handler: the service result becomes the body of a 200 response,
			// and any exception goes to the exception handler.
			CollectionPropertiesAPIResponse collectionPropertiesAPIResponse = patchUpdateCollectionPropertiesService.process(collectionPropertiesRequestInternal);

			LOGGER.debug("### {} {} ###", "patchUpdateCollectionProperties", "Exit");
			return new ResponseEntity<>(collectionPropertiesAPIResponse, HttpStatus.OK);
	}

	/**
	 * Runs for each request handled by this controller before its arguments are bound. It
	 * registers CustomWebEditor for the filter and sort types so that a handler parameter of
	 * either type can be built from request text.
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder)
	{
		LOGGER.debug("### {} {} ###", "initBinder", "Entered");
		// Each editor is constructed with the class it converts to. New editor instances are
		// created for each binder, so no converter state is shared between requests.
		binder.registerCustomEditor(EcomFilters.class, new CustomWebEditor(EcomFilters.class));
		binder.registerCustomEditor(EcomSorts.class, new CustomWebEditor(EcomSorts.class));
		LOGGER.debug("### {} {} ###", "initBinder", "Exit");
	}

}
