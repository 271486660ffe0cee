/*
 * Exposes three HTTP endpoints under /rulesettings for one collection's rule settings: a GET that
 * returns the rule-engine model config for an event and an optional reward type, a GET on
 * /validate that runs a rule validation, and a PUT that triggers a rule update. Each handler
 * copies its header and query values into a new RuleSettingRequestInternal, passes it to one
 * injected service, and wraps the nested body of the service's result in a 200 ResponseEntity.
 * Spring Security checks access before any handler runs, using the x-collection-id header value.
 * Each call is audited, with the token and locale kept out of the record. Only the config lookup
 * checks a response code, and it throws when that code is not the success constant.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.ECommerceException;
import com.renvazo.loyalty.constant.RuleSettingResponseCode;
import com.renvazo.loyalty.model.exchange.request.RuleSettingRequestInternal;
import com.renvazo.loyalty.model.exchange.response.DroolsResponse;
import com.renvazo.loyalty.model.exchange.response.RuleConfigModelResponse;
import com.renvazo.loyalty.model.exchange.response.RuleResponse;
import com.renvazo.loyalty.model.exchange.response.RuleSettingsResponse;
import com.renvazo.loyalty.model.exchange.response.UpdateDroolsRuleResponse;
import com.renvazo.loyalty.model.exchange.response.ValidateDroolsAPIResponse;
import com.renvazo.loyalty.model.exchange.response.ValidateDroolsResponse;
import com.renvazo.loyalty.service.GetRuleModelConfigService;
import com.renvazo.loyalty.service.UpdateDroolsService;
import com.renvazo.loyalty.service.ValidateDroolsService;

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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * This Controller provides method for Rule Settings.
 *
 */
@SwaggerDefinition(info = @Info(title = "Rule Settings Entity", version = "v8.5", description = "Rule Settings Entity"))
@Api(value = "Rule Settings", tags = "RuleSettings")
@RestController
@RequestMapping("/rulesettings")
public class RuleSettingController {

    /**
     * All three handlers share this logger. It writes entry and exit lines at debug level, so they
     * appear only when debug logging is enabled for this class.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RuleSettingController.class);

    /**
     * Spring injects these fields after the constructor has run, so the constructor cannot use any
     * of the three services. Each handler relies on exactly one of them.
     */
    @Autowired
    private GetRuleModelConfigService getRuleModelConfigService;

    /**
     * Used only by validateDrools, which passes it a request that holds just the collection id and
     * the locale.
     */
    @Autowired
    private ValidateDroolsService validateDroolsService;

    /**
     * Used only by updateDrools, which passes it the same two-field request shape as validation.
     */
    @Autowired
    private UpdateDroolsService updateDroolsService;

    /**
     * <p>
     * Instantiates a new Rule setting controller.
     * </p>
     */
    public RuleSettingController() {
        // Under Spring's default singleton scope this runs once, when the application context
        // creates the controller, and not once per request.
        LOGGER.debug("### {} {} ###", "RuleSettingController", "Entered");
    }

    /**
     * This method provides the ruleEngine Model config for the given event and reward type.
     *
     * @param authToken
     *            This is a required parameter to validate session token of the
     *            user.
     * @param versionId
     *            the version id is optional and by default it assumes the minor
     *            version.
     * @param collectionId
     *            Collection Id should be a valid ID of the selected collection.
     * @return Return the rule settings found for the request.
     */
    @ApiOperation(value = "${RuleEngineController.getModelConfig.ApiOperation.value}", notes = "${RuleEngineController.getModelConfig.ApiOperation.notes}", response = RuleSettingsResponse.class, nickname = "getRuleEngineModel")
    @ResponseStatus(HttpStatus.OK)
    @GetMapping
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
    @Audit
    public ResponseEntity<RuleSettingsResponse> getModelConfig(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
            @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.5.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.5.1") @AuditField(field = "Version Id") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
            @ApiParam(value = "${LoyaltySwagger.common.userId.ApiParam.value}", required = true) @RequestParam(required = true) String eventId,
            @ApiParam(value = "${LoyaltySwagger.common.userId.ApiParam.value}", required = false) @RequestParam(required = false) String rewardType,
            @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", defaultValue = "en_US") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
        // Spring rejects the request before this line if x-auth-token, x-collection-id or eventId
        // is missing, or if x-collection-id is not a number that fits in a long. When the
        // x-version and locale headers are absent, they arrive here as 8.5.1 and en_US.
        LOGGER.debug("### {} {} ###", "getModelConfig", "Entered");

        // A new request object is built for each call, which keeps request state off the shared
        // controller instance while it serves concurrent requests.
        RuleSettingRequestInternal ruleSettingRequestInternal = new RuleSettingRequestInternal();
        ruleSettingRequestInternal.setCollectionId(collectionId);
        ruleSettingRequestInternal.setLocale(locale);
        ruleSettingRequestInternal.setEventId(eventId);
        // rewardType is optional and is passed on as null when the query parameter is omitted.
        // eventId has already passed Spring's required check.
        ruleSettingRequestInternal.setRewardType(rewardType);

        // The service reports its outcome as a response code inside the returned wrapper rather
        // than by throwing, so that code must be checked before the payload is used.
        RuleConfigModelResponse ruleResponse = getRuleModelConfigService.process(ruleSettingRequestInternal);
        // The check uses equals against the success constant's value. Any other code, whatever it
        // means, is treated as a failure and leads to the exception below instead of a normal
        // return.
        if (!ruleResponse.getResponseCode().equals(RuleSettingResponseCode.RULE_SETTINGS_FIND_SUCCESS.getConstantsValue())) {
            // The service's own code is forwarded as the exception's code, together with the
            // numeric value of UNPROCESSABLE_ENTITY (422) and an empty argument array. The status
            // the client finally sees depends on how ECommerceException is handled outside this
            // class.
            throw new ECommerceException(ruleResponse.getResponseCode(), null, null, HttpStatus.UNPROCESSABLE_ENTITY.value(), new Object[] {});
        }
        // This line is reached only on success, so the exit line is never logged for a lookup that
        // throws.
        LOGGER.debug("### {} {} ###", "getModelConfig", "Exit");
        // Only the nested settings payload is sent to the client. The wrapper's response code is
        // not part of the returned body.
        return new ResponseEntity<RuleSettingsResponse>(ruleResponse.getRuleSettingsResponse(), HttpStatus.OK);
    }

    /**
     * This method is used to verify the drools.
     *
     * @param authToken
     *            This is a required parameter to validate session token of the
     *            user.
     * @param versionId
     *            the version id is optional and by default it assumes the minor
     *            version.
     * @param collectionId
     *            Collection Id should be a valid ID of the selected collection.
     * @return Return the result of the drools validation.
     */
    @ApiOperation(value = "${RuleEngineController.validateDrools.ApiOperation.value}", notes = "${RuleEngineController.validateDrools.ApiOperation.notes}", response = ValidateDroolsResponse.class, nickname = "validateDroolsRule")
    @ResponseStatus(HttpStatus.OK)
    @GetMapping(value = "/validate")
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/view/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
    @Audit
    public ResponseEntity<ValidateDroolsResponse> validateDrools(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
            @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.5.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.5.1") @AuditField(field = "Version Id") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
            @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", defaultValue = "en_US") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
        // This endpoint takes no event or reward parameters, so the validation is scoped by
        // collection and locale alone. As with the config lookup, view or manage privilege on the
        // collection is enough to call it.
        LOGGER.debug("### {} {} ###", "validateDrools", "Entered");

        // Only collectionId and locale are set here. The event and reward fields keep whatever
        // values RuleSettingRequestInternal gives them when it is constructed.
        RuleSettingRequestInternal ruleSettingRequestInternal = new RuleSettingRequestInternal();
        ruleSettingRequestInternal.setCollectionId(collectionId);
        ruleSettingRequestInternal.setLocale(locale);

        // Unlike getModelConfig, this handler checks no response code. Any failure reaches the
        // caller either inside the ValidateDroolsResponse body or as an exception thrown from the
        // service.
        ValidateDroolsAPIResponse validateDroolsResponse = validateDroolsService.process(ruleSettingRequestInternal);
        LOGGER.debug("### {} {} ###", "validateDrools", "Exit");
        // The status is 200 whatever the validation found, so clients must read the body to learn
        // the outcome.
        return new ResponseEntity<ValidateDroolsResponse>(validateDroolsResponse.getValidateDroolsResponse(), HttpStatus.OK);
    }

    /**
     * Updates the drools rules.
     *
     * @param authToken
     *            This is a required parameter to validate session token of the
     *            user.
     * @param versionId
     *            the version id is optional and by default it assumes the minor
     *            version.
     * @param collectionId
     *            Collection Id should be a valid ID of the selected collection.
     * @return the success or failure message of the process.
     */
    @ApiOperation(value = "${RuleEngineController.updateDrools.ApiOperation.value}", notes = "${RuleEngineController.updateDrools.ApiOperation.notes}", response = RuleResponse.class, nickname = "updateDroolsRule")
    @ResponseStatus(HttpStatus.OK)
    @PutMapping
    @PreAuthorize("hasPrivilegeForServiceAndCollection('loyalty/update/rule', 'loyalty', #collectionId) or hasPrivilegeForServiceAndCollection('loyalty/manage/rule', 'loyalty', #collectionId)")
    @Audit
    public ResponseEntity<DroolsResponse> updateDrools(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
            @ApiParam(value = "${LoyaltySwagger.common.versionId.ApiParam.value}", defaultValue = "8.5.1") @RequestHeader(value = "x-version", required = false, defaultValue = "8.5.1") @AuditField(field = "Version Id") String versionId,
            @ApiParam(value = "Holds a valid collection identifier of this microservice. The requested operation will be performed on this collection identifier. A collection is the topmost entity of a microservice under which all the other entities/resources reside. Each collection represents an instance of the microservice with the configured properties. These properties can be modified to bring in a different behavior per collection of the same microservice. The Store association is the process of associating a microservice collection to a store along with its respective sub-entity. This way, the storefront can fetch/store the required information from that respective association.", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "Collection Id") long collectionId,
            @ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}", defaultValue = "en_US") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @IgnoreAudit String locale) {
        // This PUT takes no request body; the update is driven entirely by the collection and
        // locale headers. It requires update or manage privilege, so a user who holds only view
        // privilege on the collection can validate rules but not update them.
        LOGGER.debug("### {} {} ###", "updateDrools", "Entered");

        // The request is built exactly as in validateDrools, so the validation and update services
        // receive requests with the same fields populated.
        RuleSettingRequestInternal ruleSettingRequestInternal = new RuleSettingRequestInternal();
        ruleSettingRequestInternal.setCollectionId(collectionId);
        ruleSettingRequestInternal.setLocale(locale);

        // The returned wrapper is unwrapped without checking a response code. The update's outcome
        // therefore reaches the client only through the DroolsResponse body or an exception thrown
        // by the service.
        UpdateDroolsRuleResponse ruleResponse = updateDroolsService.process(ruleSettingRequestInternal);

        LOGGER.debug("### {} {} ###", "updateDrools", "Exit");

        // Only the nested DroolsResponse is sent. The status is fixed at 200, the same as the
        // @ResponseStatus annotation on this method.
        return new ResponseEntity<DroolsResponse>(ruleResponse.getRuleResponse(), HttpStatus.OK);
    }

}
