/*
 * Answers GET /ping with a plain-text liveness string and logs entry at debug level. It reads
 * nothing from the request or response and calls no service, so a reply shows only that the web
 * layer is serving requests.
 */
package com.renvazo.loyalty.web;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info = @Info(title = "Loyalty Microservice", version = "v8.5", description = "Using Loyalty"))
@Api(value = "Loyalty", tags = "Ping")
@RestController
public class LoyaltyApplicationController {

    private static final Logger LOGGER = LoggerFactory.getLogger(LoyaltyApplicationController.class);

	@ApiOperation(
		value = "${LoyaltyApplicationController.ping.ApiOperation.value}",
		notes = "${LoyaltyApplicationController.ping.ApiOperation.notes}",
		nickname = "getLoyalties"
	)
	@GetMapping(value = "/ping")
	public String ping(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
		LOGGER.debug("### {} {} ###", "ping", "Entered");
	    // The reply is the fixed text, a space-colon-space separator and the current epoch
	    // milliseconds, so successive calls return different strings.
	    return String.format("%s : %s", "Loyalty Service is up and running", System.currentTimeMillis());
	}

}
