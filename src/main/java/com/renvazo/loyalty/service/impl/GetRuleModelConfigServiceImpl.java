/*
 * Returns the rule settings for a collection, enriched with event properties. After the collection
 * id and locale are validated, the rule admin is asked for settings for that collection. If
 * settings come back, the helper adds event properties to them and the response is marked as
 * found. ECommerceExceptions raised by the rule admin or the helper are logged and rethrown as a
 * validation error with HTTP status 422.
 */
package com.renvazo.loyalty.service.impl;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;
import com.renvazo.core.validation.ValidatorComponent;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.constant.RuleSettingResponseCode;
import com.renvazo.loyalty.model.exchange.request.RuleSettingRequestInternal;
import com.renvazo.loyalty.model.exchange.response.RuleConfigModelResponse;
import com.renvazo.loyalty.model.exchange.response.RuleSettingsResponse;
import com.renvazo.loyalty.service.GetRuleModelConfigService;
import com.renvazo.loyalty.util.GetRuleModelHelper;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class GetRuleModelConfigServiceImpl implements GetRuleModelConfigService {

    @Autowired
    public RuleAdmin ruleAdmin;

    @Autowired
    private GetRuleModelHelper getRuleModelHelper;

    private static final Logger LOGGER = LoggerFactory.getLogger(GetRuleModelConfigServiceImpl.class);

    /**
     * No validators apply to this operation, so each call returns an empty list.
     */
    public List<ValidatorComponent> getValidator() {
        LOGGER.debug("### {} {} ###", "getValidator", "Entered");
        return new ArrayList<>();
    }

    @Override
    public RuleConfigModelResponse process(RuleSettingRequestInternal request) {
        LOGGER.debug("### {} {} ###", "process", "Entered");
        RuleConfigModelResponse response = new RuleConfigModelResponse();
        RuleSettingsResponse ruleSettingsResponse = new RuleSettingsResponse();
        ruleSettingsResponse.setCollectionId(request.getCollectionId());
        // These checks sit outside the try block, so their exceptions reach the caller unchanged
        // rather than being converted to the 422 error.
        LoyaltyUtil.validateCollectionId(request.getCollectionId());
        LoyaltyUtil.validateLocale(request.getLocale());
        try {
            // The empty-data code is set first, so a null settings result still yields a response
            // carrying that code and no settings.
            response.setResponseCode(RuleSettingResponseCode.RULE_SETTINGS_EMPTY_DATA.getConstantsValue());
            RuleSettings ruleSettings = ruleAdmin.updateRuleSettings(request.getCollectionId());
            if (ruleSettings != null) {
                setEventProperties(request, ruleSettings);
                response.setResponseCode(RuleSettingResponseCode.RULE_SETTINGS_FIND_SUCCESS.getConstantsValue());
                ruleSettingsResponse.setRuleSettings(ruleSettings);
            }
        } catch (ECommerceException e) {
            String message = null;
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            LOGGER.error(e.getMessage(), e);
            throw new ECommerceException(ResponseCode.ERROR_RULEENGINE_VALIDATION.getCode(),
                    message, null, HttpStatus.UNPROCESSABLE_ENTITY.value(), new Object[] {});
        }
        response.setRuleSettingsResponse(ruleSettingsResponse);
        LOGGER.debug("### {} {} ###", "process", "Exit");
        return response;
    }

    public void setEventProperties(RuleSettingRequestInternal request, RuleSettings ruleSettings) {
        LOGGER.debug("### {} {} ###", "setEventProperties", "Entered");
        getRuleModelHelper.setEventProperties(request, ruleSettings);
        LOGGER.debug("### {} {} ###", "setEventProperties", "Exit");
    }
}
