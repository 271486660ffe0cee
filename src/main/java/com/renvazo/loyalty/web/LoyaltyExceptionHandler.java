/*
 * Turns exceptions raised while handling controller requests into LoyaltyServiceResponse bodies
 * whose HTTP status matches the status field in the body. Service exceptions keep their own error
 * code and parameters. Unreadable bodies and failed @Valid checks share one composed validation
 * code and a 400. Every path localizes its message through the injected MessageSource using the
 * locale from LocaleContextHolder, then builds the reply with createResponse.
 */
package com.renvazo.loyalty.web;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.model.exchange.response.LoyaltyServiceResponse;
import com.renvazo.loyalty.model.exchange.response.Reason;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class LoyaltyExceptionHandler extends ResponseEntityExceptionHandler {

	/**
	 * Resolves error codes to text. getMessage is called without a default, so a code missing from
	 * the message bundles raises NoSuchMessageException from inside the handler.
	 */
	@Autowired
	private MessageSource messageSource;

	private static final Logger LOG = LoggerFactory.getLogger(LoyaltyExceptionHandler.class);

	/**
	 * Handles both listed exception types with one method. The parameter type is
	 * ECommerceException, so the ValidateException case is singled out with instanceof below.
	 */
	@ExceptionHandler({ ValidateException.class, ECommerceException.class })
	public ResponseEntity<Object> handleLoyaltyServiceException(ECommerceException exception, WebRequest request) {
		LOG.debug("### {} {} ###", "handleLoyaltyServiceException", "Entered");
		Object[] params = null;
		// Validation failures answer with 409; other exceptions carry their own status
		int status = HttpStatus.CONFLICT.value();
		if (!(exception instanceof ValidateException)) {
			status = exception.getHttpStatusCode();
		}
		// The exception's parameters fill the placeholders of the message found for its error
		// code, in the current request locale.
		params = exception.getParameters();
		Locale locale = LocaleContextHolder.getLocale();
		String message = messageSource.getMessage(exception.getErrorCode(), params, locale);
		LOG.debug("### {} {} ###", "handleLoyaltyServiceException", "Exit");
		// reasons is set to null here, unlike the validation handler, which always supplies a
		// list.
		return createResponse(
				(new LoyaltyServiceResponse(exception.getErrorCode(), message)).setStatus(status).setReasons(null));
	}

	@Override
	protected ResponseEntity<Object> handleMethodArgumentNotValid(MethodArgumentNotValidException exception,
			HttpHeaders headers, HttpStatus status, WebRequest request) {
		LOG.debug("### {} {} ###", "handleMethodArgumentNotValid", "Entered");
		Locale locale = LocaleContextHolder.getLocale();
		// The code concatenates four ResponseCode parts (service, entity, operation, error kind).
		// handleHttpMessageNotReadable builds the same code, so both binding failures share one
		// message key.
		String code = ResponseCode.SERVICE_LOYALTY.getCode() + ResponseCode.ENTITY_COMMON.getCode()
				+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode();
		List<Reason> reasons = new ArrayList<>();
		// getAllErrors includes both field errors and global object errors, which is why the loop
		// below falls back to the object name.
		List<ObjectError> errors = exception.getBindingResult().getAllErrors();
		if (!errors.isEmpty()) {
			// Adds one Reason per binding error, carrying the field name (the object name for a
			// global error), the validation code and the default message. With no errors, reasons
			// stays an empty list rather than null.
			for (ObjectError error : errors) {
				String field = (error instanceof FieldError) ? ((FieldError) error).getField() : error.getObjectName();
				reasons.add(new Reason(field, error.getCode(), error.getDefaultMessage()));
			}
		}
		LOG.debug("### {} {} ###", "handleMethodArgumentNotValid", "Exit");
		// The exception's own message is the single placeholder argument. The headers and status
		// Spring passes in are not used; the reply always carries 400.
		return createResponse((new LoyaltyServiceResponse(code,
				messageSource.getMessage(code, new String[] { exception.getMessage() }, locale)))
						.setStatus(HttpStatus.BAD_REQUEST.value()).setReasons(reasons));
	}

	@Override
	protected ResponseEntity<Object> handleHttpMessageNotReadable(HttpMessageNotReadableException exception,
			HttpHeaders headers, HttpStatus status, WebRequest request) {
		LOG.debug("### {} {} ###", "handleHttpMessageNotReadable", "Entered");
		Locale locale = LocaleContextHolder.getLocale();
		String code = ResponseCode.SERVICE_LOYALTY.getCode() + ResponseCode.ENTITY_COMMON.getCode()
				+ ResponseCode.OPERATION_COMMON.getCode() + ResponseCode.ERROR_VALIDATION.getCode();
		// The parser's exception message fills the placeholder, so the client sees the reason
		// reading the body failed, such as a missing body or malformed JSON.
		String message = messageSource.getMessage(code, new String[] { exception.getMessage() }, locale);
		LOG.debug("### {} {} ###", "handleHttpMessageNotReadable", "Exit");
		return createResponse(
				(new LoyaltyServiceResponse(code, message)).setStatus(HttpStatus.BAD_REQUEST.value()).setReasons(null));
	}

	/**
	 * Builds the entity with the status taken from the body, so the HTTP status line and the
	 * body's status field agree. HttpStatus.valueOf throws IllegalArgumentException for a number
	 * that is not a defined status, such as a service exception reporting 0.
	 */
	private static ResponseEntity<Object> createResponse(LoyaltyServiceResponse response) {
		LOG.debug("### {} {} ###", "createResponse", "Entered");
		LOG.debug("### {} {} ###", "createResponse", "Exit");
		return new ResponseEntity<>(response, HttpStatus.valueOf((response.getStatus())));
	}

}
