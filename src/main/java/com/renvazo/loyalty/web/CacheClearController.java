/*
 * Exposes a POST endpoint that clears cached data for one loyalty collection. The method copies
 * the collection id, locale, auth token and optional cache key from headers and query parameters
 * into a CacheClearRequestInternal. It hands that object to CacheClearService and uses the
 * HttpStatus the service returns as the status of an empty response. Access is checked by the
 * PreAuthorize expression before the method body runs.
 */
package com.renvazo.loyalty.web;

import com.renvazo.loyalty.model.exchange.request.CacheClearRequestInternal;
import com.renvazo.loyalty.service.CacheClearService;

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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * There is no class-level request mapping, so the single handler is served at /cacheClear
 * directly, not under a shared prefix.
 */
@SwaggerDefinition(
		info = @Info(
				title = "Cache Clear",
				version = "v8.5",
				description = "Cache Clear"
						)
				)
@Api(value = "Cache Clear", tags = "Cache Clear")
@RestController
public class CacheClearController {
	
/**
 * Shared by all requests; it is used only for the debug lines that mark entry to and exit from the
 * handler.
 */
private static final Logger LOGGER = LoggerFactory.getLogger(CacheClearController.class);
	
	/**
	 * The service is field-injected, so it is set after construction and is available only once
	 * Spring has wired the bean.
	 */
	@Autowired
	private CacheClearService cacheClearService;
	
	
	/**
	 * Either the view or the manage privilege on the collection named by the x-collection-id
	 * header passes the check, so read-only users can also trigger a clear. Because collectionId
	 * is a required primitive long header, a missing or non-numeric value fails binding before
	 * this method or the privilege check sees it. The locale parameter is marked IgnoreAudit, so
	 * it is left out of the audit record. The versionId header defaults to 8.8.1 when absent.
	 */
	@ApiOperation(
			value = "${CacheClearController.cacheClear.ApiOperation.value}", 
			notes = "${CacheClearController.cacheClear.ApiOperation.notes}", 
			nickname = "cacheClear"
			)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/collection','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/collection','loyalty', #collectionId)")
	@PostMapping("/cacheClear")
	@Audit
	public ResponseEntity<HttpStatus> cacheClear(
			@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
            @ApiParam(
                    value = "${LoyaltySwagger.common.versionId.ApiParam.value}",
                    required = false,
                    defaultValue="8.8.1"
                    ) @RequestHeader(value = "x-version", required = false, defaultValue="8.8.1") String versionId,
            @ApiParam(
                    value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.",
                    required = true
                    ) @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(
	                    value = "${LoyaltySwagger.common.locale.ApiParam.value}",
	                    required = false
	                    ) @IgnoreAudit @RequestParam(value = "locale", required = false) String locale,
	                    @ApiParam(
	                            value = "${CacheClearController.cacheClear.cacheKey.ApiParam.value}",
	                            required = false
	                            ) @RequestParam(value = "cacheKey", required = false) String cacheKey){
        	// The Entered and Exit debug lines bracket only the request building; the service call
        	// on the return line runs after Exit is logged.
        	LOGGER.debug("### {} {} ###", "cacheClear", "Entered");
            // A new request object is built per call, so nothing is shared between concurrent
            // requests.
            CacheClearRequestInternal request = new CacheClearRequestInternal();
            request.setCollectionId(collectionId);
            request.setLocale(locale);
            // The raw token is forwarded so the service layer can use it for calls of its own; the
            // PreAuthorize check has already used it here.
            request.setAuthToken(authToken);
            // The cache key is optional and may be null; whether null means every key is decided
            // by the service, not here.
            request.setCacheKey(cacheKey);
            LOGGER.debug("### {} {} ###", "cacheClear", "Exit");
            // The one-argument ResponseEntity constructor takes only a status, so the reply has no
            // body and its code is whatever HttpStatus the service returns.
            return new ResponseEntity<HttpStatus>(cacheClearService.process(request));
	}
}
