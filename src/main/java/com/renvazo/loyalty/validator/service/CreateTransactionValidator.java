/*
 * Checks a create-transaction request and normalizes fields by type. preProcess requires a
 * collection id and a type, then validateTransactionFields picks rules: APPROVED, CANCELED,
 * EXPIRED, REVERSE_REDEEMED, and FORFEITED without a reward type, need a parent id; EARNED,
 * BLOCK_REDEEMED and REDEEMED go to the two-argument overload; CYCLED has its parent, value and
 * reward type reset. Property names and the locale are checked last.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.TransactionResponseCode;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.exchange.request.TransactionRequest;
import com.renvazo.loyalty.model.exchange.request.TransactionRequestInternal;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * This class is used to validate request parameters for create transaction API
 *
 */
@Component
public class CreateTransactionValidator implements ValidatorComponent {

	/**
	 * This method is used to validate request parameters
	 * @param model - input model
	 */
	public void preProcess(InputModel model) {

		TransactionRequestInternal request = ((TransactionRequestInternal) model);
		TransactionRequest transactionRequest = request.getTransactionRequest();

		LoyaltyUtil.validateCollectionId(request.getCollectionId());

		if (transactionRequest.getType() == null) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_TYPE_REQUIRED.getCode());
		}
		validateTransactionFields(transactionRequest);

		// Null or empty properties skip the loop; otherwise the first bad key throws.
		if (!(transactionRequest.getProperties() == null || transactionRequest.getProperties().isEmpty())) {
			for (Map.Entry<String, String> entry : transactionRequest.getProperties().entrySet()) {
				validatePropertyName(entry.getKey());
			}
		}
		LoyaltyUtil.validateLocale(request.getLocale());
	}

	private static void validateTransactionFields(TransactionRequest transactionRequest) {

		TransactionType type = transactionRequest.getType().getType();
		List<TransactionType> types = Arrays.asList(TransactionType.APPROVED, TransactionType.CANCELED,
				TransactionType.EXPIRED, TransactionType.REVERSE_REDEEMED);
		// Example: CANCELED with parent "" throws here; FORFEITED with a reward type, or APPROVED
		// with a parent, matches no branch and passes unchanged.
		if ((types.contains(type)
				|| (TransactionType.FORFEITED.equals(type) && LoyaltyUtil.isEmpty(transactionRequest.getRewardType())))
				&& (transactionRequest.getParentTransactionId() == null
						|| transactionRequest.getParentTransactionId().isEmpty())) {

			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_PARENT_ID_REQUIRED.getCode());

		} else if (Arrays.asList(TransactionType.EARNED, TransactionType.BLOCK_REDEEMED, TransactionType.REDEEMED)
				.contains(type)) {
			validateTransactionFields(transactionRequest, type);

		} else if (TransactionType.CYCLED.equals(type)) {
			// These fields are overwritten whatever the client sent, with the value set to zero
			// rather than null.
			transactionRequest.setParentTransactionId(null);
			transactionRequest.setRewardValue(BigDecimal.ZERO);
			transactionRequest.setRewardType(null);
		}
	}

	/**
	 * Only REDEEMED keeps a parent id. A blank reward type is always rejected, and an event id,
	 * when sent, must not be blank.
	 */
	private static void validateTransactionFields(TransactionRequest transactionRequest, TransactionType type) {

		if (!(TransactionType.REDEEMED.equals(type))) {
			transactionRequest.setParentTransactionId(null);
		}
		boolean isParentExist = TransactionType.REDEEMED.equals(type)
				&& transactionRequest.getParentTransactionId() != null;
		// A missing or negative reward value is rejected unless the type is EARNED or REDEEMED
		// with a parent. compareTo gives 1 when zero is larger, for example against -5.
		if ((!isParentExist) && (!TransactionType.EARNED.equals(type)) && (transactionRequest.getRewardValue() == null
				|| 0 < BigDecimal.ZERO.compareTo(transactionRequest.getRewardValue()))) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_POINTS_VALUE_INVALID.getCode());
		}
		// Example: EARNED with a null value passes the check above but fails here if the reward
		// type is "  ".
		if ((transactionRequest.getRewardType() == null || transactionRequest.getRewardType().trim().isEmpty())) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_REWARD_TYPE_EMTPY.getCode());
		} else if (transactionRequest.getEventId()!=null && transactionRequest.getEventId().trim().isEmpty()) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_EVENT_ID_EMTPY.getCode());
		}
	}

	/**
	 * Null, blank and out-of-range lengths each get their own code; " a " trims to length 1 and
	 * fails, while 2 to 255 trimmed characters pass.
	 */
	private static void validatePropertyName(String propertyName) {
		if (propertyName == null) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_PROPERTY_NAME_REQUIRED.getCode());
		} else if (propertyName.trim().isEmpty()) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_PROPERTY_NAME_EMTPY.getCode());
		} else if (propertyName.trim().length() < 2 || propertyName.trim().length() > 255) {
			throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_PROPERTY_NAME_LENGTH.getCode());
		}
	}
}
