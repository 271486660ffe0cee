/*
 * Exposes one authenticated POST endpoint that merges request headers, a query parameter and a
 * JSON body into a single internal request object, hands it to the rewards service, and returns
 * the service's result as the response body. Control runs from Spring's binding of the inputs,
 * through a privilege check on the collection header and the audit annotation, into
 * GetRewardsService.process, whose result is cast to LoyaltyRewardsResponse. A null result is
 * turned into an ECommerceException carrying status 422 instead of an empty success. The
 * controller keeps no per-request state; its only fields are the logger and the injected service.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.service.GetRewardsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 *  This controller holds the method to get the loyalty rewards for the loyalty microservice.
 */
@SwaggerDefinition(
		info = @Info(
				description = "Loyalty Rewards Entity", 
				version = "v8.5",
	            title = "Loyalty Rewards Entity"
            )			
   )
@Api(value = "Loyalty Rewards", tags = { "Loyalty Rewards" })
@RestController
@RequestMapping("/loyaltyrewards")
public class LoyaltyRewardsController {
	
	// Used only for the debug entry and exit markers of the endpoint.
	private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyRewardsController.class);
	
	// Filled in by Spring field injection; all reward logic sits behind this service's process
	// method, so the controller only assembles input and checks the result.
	@Autowired
	private GetRewardsService getRewardsService;
	
	// Access is granted if the caller holds either the view or the viewacrossusers reward
	// privilege for the loyalty service on the collection from the x-collection-id header; the
	// expression refers to the parameter by the name collectionId, so renaming that parameter
	// would change what the check sees. Omitted optional headers fall back to their defaults, so a
	// request without previewTime arrives with 0 and one without locale with en_US. processMode is
	// bound from a required query parameter into the ProcessMode enum, and a value that does not
	// convert fails binding before this method body runs.
	@ApiOperation(value="${LoyaltyRewardsController.getTransaction.ApiOperation.value}", notes="${LoyaltyRewardsController.getTransaction.ApiOperation.notes}", nickname="getLoyaltyRewards")
	@ResponseStatus(HttpStatus.OK)       
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/reward','loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/viewacrossusers/reward','loyalty', #collectionId)")
    @PostMapping(value = "/rewards")
    @Audit
    public ResponseEntity<LoyaltyRewardsResponse> getLoyaltyRewards(@ApiParam(value="Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required=true) @RequestHeader(value = "x-auth-token", required=true) String authToken , 
    																@ApiParam(value="${LoyaltySwagger.common.versionId.ApiParam.value}", required=false, defaultValue="8.8.1") 
    																@RequestHeader(value = "x-version", required=false, defaultValue = "8.8.1") String versionId, 
    																@ApiParam(value="Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required=true)
    																@RequestHeader(value = "x-collection-id", required=true) long collectionId, 
    																@ApiParam(value="${LoyaltySwagger.common.locale.ApiParam.value}", defaultValue = "en_US") 
    																@IgnoreAudit @RequestHeader(value = "locale", required=false, defaultValue = "en_US") String locale,
    																@ApiParam("${LoyaltyRewardsRequestInternal.previewTime.ApiModelProperty.value}") @RequestHeader(value = "previewTime", defaultValue="0", required=false) @AuditField(field = "Preview Time") long previewTime,
    																@ApiParam(value="${LoyaltyRewardsRequestInternal.processMode.ApiModelProperty.value}", required=true) @RequestParam(value = "processMode", required=true) @AuditField(field = "ProcessMode") ProcessMode processMode,
    																@ApiParam("${LoyaltyRewardsController.getTransaction.request.ApiParam.value}") 
    																@RequestBody(required = true) @AuditField(field = "Loyalty Rewards Request") LoyaltyRewardsRequest loyaltyRewardsRequest) {  
        // The exit marker is logged only on the success path, so an Entered line with no matching
        // Exit means the service threw or returned null.
        LOGGER.debug("### {} {} ###", "getLoyaltyRewards", "Entered");
       
        // The service takes a single argument, so the header-derived context has to travel
        // alongside the client's body in this one object.
        LoyaltyRewardsRequestInternal loyaltyRewardsRequestInternal = new LoyaltyRewardsRequestInternal();
        
        loyaltyRewardsRequestInternal.setCollectionId(collectionId);
        loyaltyRewardsRequestInternal.setLocale(locale);
        loyaltyRewardsRequestInternal.setLoyaltyRewardsRequest(loyaltyRewardsRequest);
        // Passed through unchanged, including the default 0 when the header is absent.
        loyaltyRewardsRequestInternal.setPreviewTime(previewTime);
        loyaltyRewardsRequestInternal.setProcessMode(processMode);
        
        // The cast narrows the service's general result type; this method expects either a
        // LoyaltyRewardsResponse or null back.
        LoyaltyRewardsResponse loyaltyRewardsResponse = (LoyaltyRewardsResponse) getRewardsService.process(loyaltyRewardsRequestInternal);
        if(loyaltyRewardsResponse == null)
        {
        	// Throwing here means a null result never reaches the client as a 200 with an empty
        	// body; the status 422 travels inside the exception together with the loyalty-specific
        	// error code.
        	throw new ECommerceException(LoyaltyResponseCode.ERROR_UNPROCESSABLE_ENTITY.getCode(), null, null, HttpStatus.UNPROCESSABLE_ENTITY.value());
        }
        // Reached only when the service produced a non-null response.
        LOGGER.debug("### {} {} ###", "getLoyaltyRewards", "Exit");
        // The client gets the status carried by this ResponseEntity, which here is 200. The
        // method-level @ResponseStatus does not take effect when a ResponseEntity sets its own
        // status.
        return new ResponseEntity<>(loyaltyRewardsResponse ,HttpStatus.OK);
    }

}
