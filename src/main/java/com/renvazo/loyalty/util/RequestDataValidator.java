/*
 * Static checks for loyalty rule request data: name length, start and end timestamps, a rule's
 * range within its rule set's range, localized description and message texts and their locales,
 * action names, and condition data required by a stop-further-processing mode. Most methods return
 * a boolean for the caller to act on; isValidDescriptionLocales throws ValidateException and
 * isEventAvailable throws EventNotFoundException instead. No state is shared, so calls need no
 * order.
 */
package com.renvazo.loyalty.util;

import com.renvazo.core.rules.admin.model.Condition;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.RuleResponseCode;
import com.renvazo.loyalty.exception.EventNotFoundException;
import com.renvazo.loyalty.model.LocaleText;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.RuleInformation;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.field.LoyaltyConstantsEnum;
import com.renvazo.loyalty.repository.LoyaltyEventRepository;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RequestDataValidator {

    private static final Logger LOGGER = LoggerFactory.getLogger(RequestDataValidator.class);
    
    private RequestDataValidator() {}

    public static boolean isValidName(final String name) {
        boolean toRet = true;

        // Length is measured after trimming, so surrounding spaces do not count; a null name
        // throws NullPointerException from trim().
        if (name.trim().length() < LoyaltyConstantsEnum.NAME_MIN_LENGTH.getIntConstantsValue()
                || name.trim().length() > LoyaltyConstantsEnum.NAME_MAX_LENGTH.getIntConstantsValue()) {
            toRet = false;
        }
        return toRet;
    }

    public static boolean isValidDate(final long startTime, final long endTime) {
        boolean toRet = false;
        // Zero or negative timestamps are rejected outright.
        if (startTime > 0 && endTime > 0) {
            Date date = new Date();
            long currentTime = date.getTime();
            // Start must be strictly before end and not earlier than the current clock, e.g. start
            // = now + 1000, end = now + 2000 passes, start = now - 1 fails.
            if (startTime < endTime && currentTime <= startTime) {
                toRet = true;
            }
        }
        return toRet;
    }

    public static boolean isValidDateRange(final long ruleSetStartTime, final long ruleSetendTime, final long ruleStartTime,
            final long ruleEndTime) {
        // The rule may start at the set's start but must start before the set's end, and must end
        // after the set's start and no later than the set's end, e.g. set [100, 200] accepts rule
        // [100, 200] but rejects [150, 250].
        return((ruleSetStartTime <= ruleStartTime) && (ruleStartTime < ruleSetendTime)
                && (ruleSetStartTime < ruleEndTime) && (ruleSetendTime >= ruleEndTime));
    }

    public static boolean isValidRuleDescription(final String description) {
        // A null description is optional and passes; only a maximum length is enforced.
        if (description != null) {
            return description.length() <= LoyaltyConstantsEnum.DESCRIPTION_MAX_LENGTH.getIntConstantsValue();
        }
        return true;
    }

    public static boolean isValidOptionalDescription(final RuleInformation ruleInformation) {
        boolean toRet = true;
        if (ruleInformation != null && ruleInformation.getDescription() != null) {
            List<LocaleText> description = ruleInformation.getDescription();
            // Stops at the first text that is too long; a null or empty list passes.
            for (int index = 0; index < description.size(); index++) {
                LocaleText temp = description.get(index);
                if (!isValidRuleDescription(temp.getText())) {
                    toRet = false;
                    break;
                }
            }
        }
        return toRet;
    }

    public static void isValidDescriptionLocales(final RuleInformation ruleInformation) {
        boolean toRet = true;
        if (ruleInformation != null) {
            List<LocaleText> description = null;
            if (ruleInformation.getDescription() != null) {
                description = ruleInformation.getDescription();
                toRet = checkLocales(description);
            }
            // Message locales are checked only if description locales passed, and a null
            // RuleInformation passes without throwing.
            if (toRet && ruleInformation.getMessage() != null) {
                description = ruleInformation.getMessage();
                toRet = checkLocales(description);
            }
        }
        if (!toRet) {
            throw new ValidateException(RuleResponseCode.RULE_INVALID_LOCALE_RULE_INFO.getCode());
        }
    }

    private static boolean checkLocales(final List<LocaleText> description) {
        for (int index = 0; index < description.size(); index++) {
            LocaleText temp = description.get(index);
            try {
                // The ValidateException is turned into false so the caller throws one
                // rule-specific code.
                LoyaltyUtil.validateLocale(temp.getLocale());
            } catch (ValidateException validateException) {
                LOGGER.error("validate exception", validateException);
                return false;
            }
        }
        return true;
    }

    public static boolean isValidRuleMessage(final RuleInformation ruleInformation) {
        boolean toRet = false;
        if (ruleInformation != null && ruleInformation.getMessage() != null) {
            int count = 0;
            List<LocaleText> message = ruleInformation.getMessage();
            for (int index = 0; index < message.size(); index++) {
                LocaleText temp = (message.get(index));
                if (isValidRuleMessage(temp.getText())) {
                    count++;
                }
            }
            // An empty message list passes, since count 0 equals size 0; a null list or
            // RuleInformation fails.
            if (count == message.size()) {
                toRet = true;
            }
        }
        return toRet;
    }

    public static boolean isValidRuleMessage(final String messageText) {
        if (messageText == null) {
            return false;
        }
        // Unlike descriptions, a message needs at least one character.
        return ( (0 < messageText.length())
                && (messageText.length() <= LoyaltyConstantsEnum.DESCRIPTION_MAX_LENGTH.getIntConstantsValue()));
    }

    public static boolean isValidActionName(final RuleAction[] ruleActions) {
        if (ruleActions != null) {
            for (RuleAction ruleAction : ruleActions) {
                // A null array passes; only a minimum trimmed name length is checked.
                if (ruleAction.getName() == null || ruleAction.getName().trim().length() < LoyaltyConstantsEnum.NAME_MIN_LENGTH.getIntConstantsValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isCondOrStopCond(final SubRuleStopFurtherProcess subRuleStopFurtherProcess) {
        return((subRuleStopFurtherProcess != null)
                && ((subRuleStopFurtherProcess == SubRuleStopFurtherProcess.IF_STOP_CONDITION_MATCHES)
                || (subRuleStopFurtherProcess == SubRuleStopFurtherProcess.IF_CONDITION_MATCHES)));
    }


    public static boolean isValidCondConfig(final SubRuleStopFurtherProcess subRuleStopFurtherProcess,
            final Condition conditionData, final Condition stopConditionData) {
        // Each mode demands only its own data: IF_CONDITION_MATCHES needs conditionData,
        // IF_STOP_CONDITION_MATCHES needs stopConditionData, and any other mode, null included,
        // passes.
        return(isValidConditionData(subRuleStopFurtherProcess, conditionData)
                && isValidStopConditionData(subRuleStopFurtherProcess, stopConditionData));
    }

    private static boolean isValidStopConditionData(final SubRuleStopFurtherProcess subRuleStopFurtherProcess,
            final Condition stopConditionData) {
        return !((subRuleStopFurtherProcess == SubRuleStopFurtherProcess.IF_STOP_CONDITION_MATCHES)
                && (stopConditionData == null));
    }

    private static boolean isValidConditionData(final SubRuleStopFurtherProcess subRuleStopFurtherProcess,
            final Condition conditionData) {
        return !((subRuleStopFurtherProcess == SubRuleStopFurtherProcess.IF_CONDITION_MATCHES)
                && (conditionData == null));
    }

    
    public static LoyaltyEvent isEventAvailable(final LoyaltyEventRepository eventRepo, final long collectionId, final String eventName) {
        Optional<LoyaltyEvent> loyaltyEvent =  eventRepo.findByEventIdCollectionIdAndName(collectionId, eventName);
        // A missing event becomes EventNotFoundException with the event name, so callers get the
        // entity directly.
        if (!loyaltyEvent.isPresent()) {
            throw new EventNotFoundException(eventName);
        }
        return loyaltyEvent.get();
    }

}
