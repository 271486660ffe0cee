/*
 * Serves a read-only GET endpoint under /collections that returns the collection attribute
 * definitions for a business. The handler puts the businessId query parameter and the locale
 * header into a CollectionAttributeRequestInternal. It passes that object to
 * FindAllCollectionAttributesService and returns the resulting list with status 200. The
 * PreAuthorize expression checks the caller's business privilege before the body runs.
 */
package com.renvazo.loyalty.web;

import com.renvazo.loyalty.model.exchange.CollectionAttribute;
import com.renvazo.loyalty.model.exchange.request.CollectionAttributeRequestInternal;
import com.renvazo.loyalty.service.FindAllCollectionAttributesService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import java.util.List;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.IgnoreAudit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level mapping adds the /collections prefix, so the handler below is reached at
 * /collections/properties.
 */
@SwaggerDefinition(
		info = @Info(
				title = "CollectionProperties Entity",
				version = "v8.5",
				description = "CollectionProperties Entity"
						)
				)
@Api(
		value = "CollectionAttributes",
		tags = "CollectionAttributes"
		)
@RestController
@RequestMapping(value = "/collections")
public class CollectionAttributeController {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionAttributeController.class);

	/**
	 * The service is field-injected, so it is still null while the constructor runs and is set
	 * only afterwards.
	 */
	@Autowired
	private FindAllCollectionAttributesService findAllCollectionAttributesService;

	/**
	 * Spring calls this once when it creates the controller bean, so the Entered line is logged at
	 * startup, not on each request.
	 */
	public CollectionAttributeController(){
		LOGGER.debug("### {} {} ###", "CollectionAttributeController","Entered");
	}

	/**
	 * When the businessId parameter is absent it binds as 0, and the privilege expression is then
	 * evaluated with 0 as the business id. Unlike the cache clear endpoint, locale arrives here as
	 * a header. Its defaultValue makes it effectively optional in Spring, so a missing header
	 * yields en_US. The locale header is left out of the audit record.
	 */
	@ApiOperation(
			value = "${CollectionAttributeController.findAllCollectionProperties.ApiOperation.value}",
			notes = "${CollectionAttributeController.findAllCollectionProperties.ApiOperation.notes}",
			nickname = "getCollectionAttributes"
			)
	@ResponseStatus(HttpStatus.OK)
	@PreAuthorize("hasPrivilegeForBusinessById('loyalty/view/collection', #businessId) or hasPrivilegeForBusinessById('loyalty/manage/collection', #businessId)")
	@GetMapping("/properties")
	@Audit
	public ResponseEntity<List<CollectionAttribute>> findAllCollectionProperties(
			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
					required = true
					) @RequestHeader(value = "x-auth-token", required = true) String authToken,
					@ApiParam(
							value = "${LoyaltySwagger.common.versionId.ApiParam.value}",
							required = false,
							defaultValue="8.8.1"
							) @RequestHeader(value = "x-version", required = false, defaultValue="8.8.1") String versionId,
							@ApiParam(
									value = "Holds a valid business identifier. A business is typically a customer who has signed up with Examplesoft to launch a commerce store or a digital experience. A Examplesoft Commerce instance can have multiple businesses under which there can be multiple stores. A store is a logical entity which binds all the services together to bring in a storefront experience.",
									required = false,
									defaultValue = "0"

									) @RequestParam(value = "businessId", required = false, defaultValue = "0") long businessId,
									@ApiParam(value = "${LoyaltySwagger.common.locale.ApiParam.value}") @RequestHeader(value = "locale", required = true, defaultValue="en_US")  @IgnoreAudit String locale) {
		LOGGER.debug("### {} {} ###", "findAllCollectionProperties","Entered");

		// Only business id and locale are copied; the auth token and version header are not placed
		// on the request object.
		CollectionAttributeRequestInternal collectionAttributeRequestInternal = new CollectionAttributeRequestInternal();
		// The null initial value is always replaced by the service result before it is used.
		List<CollectionAttribute> collectionAttributesAPIResponse = null;

		collectionAttributeRequestInternal.setBusinessId(businessId);
		collectionAttributeRequestInternal.setLocale(locale);

		// The service result is passed through unchanged, so an empty list gives an empty JSON
		// array and a null result gives an empty body.
		collectionAttributesAPIResponse = findAllCollectionAttributesService.process(collectionAttributeRequestInternal);

		LOGGER.debug("### {} {} ###", "findAllCollectionProperties","Exit");
		// The status is fixed at 200 whatever the list contains; failures can only surface as
		// exceptions from the service.
		return new ResponseEntity<>(collectionAttributesAPIResponse, HttpStatus.OK);
	}
}
