/*
 * Validates a loyalty update and fills in defaults. After the collection id check, a null status
 * becomes ACTIVE and a null blockRedemption becomes false. Each property key goes to
 * LoyaltyUtil.validatePropertyName, notes are capped at 1000 untrimmed characters, and the locale
 * is checked last. Defaults are written before the later checks, so they are set even when the
 * request is then rejected.
 */
package com.renvazo.loyalty.validator.service;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.LoyaltyResponseCode;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRequestInternal;
import com.renvazo.loyalty.model.field.LoyaltyStatus;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class UpdateLoyaltyValidator implements ValidatorComponent {

    public void preProcess(InputModel model) {
        LoyaltyRequestInternal request = (LoyaltyRequestInternal) model;
        LoyaltyRequest updateLoyaltyRequest = request.getLoyaltyRequest();

        LoyaltyUtil.validateCollectionId(request.getCollectionId());

        if (updateLoyaltyRequest.getStatus() == null) {
            updateLoyaltyRequest.setStatus(LoyaltyStatus.ACTIVE);
        }

        if (updateLoyaltyRequest.getBlockRedemption() == null) {
            updateLoyaltyRequest.setBlockRedemption(false);
        }
        // Only the keys are validated; property values are not inspected here.
        if (updateLoyaltyRequest.getProperties() != null && !updateLoyaltyRequest.getProperties().isEmpty()) {
            for (Map.Entry<String, String> entry : updateLoyaltyRequest.getProperties().entrySet()) {
                LoyaltyUtil.validatePropertyName(entry.getKey());
            }
        }

        if (updateLoyaltyRequest.getNotes() != null) {
            if ((updateLoyaltyRequest.getNotes().length() > 1000)) {
                throw new ValidateException(LoyaltyResponseCode.ERROR_LOYALTY_NOTE_LENGTH.getCode());
            }
        }

        // Checked last, so any earlier failure is reported ahead of an invalid locale.
        LoyaltyUtil.validateLocale(request.getLocale());

    }

}
