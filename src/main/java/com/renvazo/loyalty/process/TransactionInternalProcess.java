package com.renvazo.loyalty.process;

import com.fasterxml.jackson.core.type.TypeReference;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.loyalty.constant.TransactionResponseCode;
import com.renvazo.loyalty.model.TransactionOperationMode;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.domain.TransactionDO;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.QTransaction;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.TransactionProperty;
import com.renvazo.loyalty.model.entity.TransactionTypeRule;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.model.field.LoyaltyStatus;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

/**
 * This class provides implementation for APIs to manage transaction module.
 *
 */
@Component
public class TransactionInternalProcess extends TransactionParentProcess {

    private static final Logger LOGGER          = LoggerFactory.getLogger(TransactionInternalProcess.class);
    private static final String LOG_EXIT        = "Exit";
    private static final String EXECUTE_RULES   = "executeRules";
    private static final String LOG_ENTERED     = "Entered";

    /**
     * This method returns valid logged in user id.
     * @param transactionDO
     *        an object of {@link TransactionDO}
     * @return user id
     */
    public static long getAuthUserId(TransactionDO transactionDO) {

        LOGGER.debug("### {} {} ###", "getAuthUserId", LOG_ENTERED);
        long userId;
        // An admin user id other than 0 wins, so actions taken by an admin are credited to the
        // admin. Otherwise the user id must be numeric, or parseLong throws NumberFormatException.
        if (transactionDO.getAdminUserId() != 0) {
            userId = transactionDO.getAdminUserId();
        } else {
            userId = Long.parseLong(transactionDO.getUserId());
        }
        LOGGER.debug("### {} {} ###", "getAuthUserId", LOG_EXIT);
        return userId;
    }

    /**
     * This method returns valid loyalty user object If not found, then it will
     * create new and returns.
     * @param transactionDO
     *        an object of {@link TransactionDO}
     * @return Loyalty
     */
    public Loyalty getLoyaltyUser(TransactionDO transactionDO) {

        LOGGER.debug("### {} {} ###", "getLoyaltyUser", LOG_ENTERED);
        // A loyalty record is keyed by collection id plus user id, so the same user has a separate
        // record in each collection.
        LoyaltyId loyaltyId = new LoyaltyId(transactionDO.getCollectionId(), transactionDO.getUserId());
        Optional<Loyalty> loyaltyOptional = loyaltyRepository.findByLoyaltyId(loyaltyId);
        Loyalty loyalty = null;
        if (loyaltyOptional.isPresent()) {
            loyalty = loyaltyOptional.get();
        } else {
            long userId;
            // Same precedence as getAuthUserId: the audit fields record the admin when one acted
            // on the user's behalf.
            if (transactionDO.getAdminUserId() != 0) {
                userId = transactionDO.getAdminUserId();
            } else {
                userId = Long.parseLong(transactionDO.getUserId());
            }
            // The cycleperiod property is a whole number of days. For example, an account created
            // on day D with cycleperiod 30 gets a cycle date of midnight on D+30. A non-numeric
            // value throws NumberFormatException.
            long cyclePeriod = Long.parseLong(
                    commonProcess.getPropertyValueByName(transactionDO.getCollection(), "cycleperiod"));
            // A new account starts in cycle 1, active, with redemption unblocked.
            loyalty = new Loyalty().setLoyaltyId(loyaltyId).setCycleId(1L).setBlockRedemption(false)
                    .setStatus(LoyaltyStatus.ACTIVE).setCycleDate(LocalDate.now().plusDays(cyclePeriod).atStartOfDay());
            loyalty.setCreatedBy(userId);
            loyalty.setCreatedOn(LocalDateTime.now());
            loyalty.setUpdatedBy(userId);
            loyalty.setUpdatedOn(LocalDateTime.now());
            // The instance returned by insert is kept and returned to the caller; a VALIDATE
            // stores nothing, so there the new account stays in memory.
            if (TransactionOperationMode.APPLY.equals(transactionDO.getOperationMode()))
                loyalty = loyaltyRepository.insert(loyalty);
        }
        LOGGER.debug("### {} {} ###", "getLoyaltyUser", LOG_EXIT);
        return loyalty;
    }

    /**
     * This method executes rules by calling the rewards service and returns its response.
     * @param transactionDO
     *        an object of {@link TransactionDO}
     * @param transaction
     *        an object of {@link Transaction}
     * @return {@link LoyaltyRewardsResponse}
     */
    protected LoyaltyRewardsResponse executeRules(TransactionDO transactionDO, Transaction transaction) {

        LOGGER.debug("### {} {} ###", EXECUTE_RULES, LOG_ENTERED);
        // The rules see the loyalty and the transaction under these keys. updateModel reads
        // results back under "rewardsBank" (where the actions put the bank) and
        // "transactionProperty".
        Map<String, Object> customItems = new HashMap<>();
        customItems.put(CONST_LOYALTY, transactionDO.getLoyalty());
        customItems.put("transaction", transaction);
        // The request runs with preview time 0, in apply mode for an applied transaction and as a
        // preview for a validated one, whose rule actions must store nothing either.
        LoyaltyRewardsRequestInternal loyaltyRewardsRequestInternal = new LoyaltyRewardsRequestInternal()
                .setCollectionId(transactionDO.getCollectionId()).setLocale(transactionDO.getLocale())
                .setLoyaltyRewardsRequest(new LoyaltyRewardsRequest(transactionDO.getItems(), customItems))
                .setPreviewTime(0L).setProcessMode(TransactionOperationMode.APPLY.equals(transactionDO.getOperationMode())
                        ? ProcessMode.PROCESS_MODE_APPLY : ProcessMode.PROCESS_MODE_DISPLAY)
                .setUserId(transactionDO.getUserId());
        LoyaltyRewardsResponse loyaltyRewardsResponse = getRewardsService.process(loyaltyRewardsRequestInternal);
        // A null response, or one without items, leaves both models unchanged. The caller decides
        // what a null response means.
        if (loyaltyRewardsResponse != null && loyaltyRewardsResponse.getItems() != null) {
            updateModel(transactionDO, transaction, loyaltyRewardsResponse);
        }
        LOGGER.debug("### {} {} ###", EXECUTE_RULES, LOG_EXIT);
        return loyaltyRewardsResponse;

    }

    /**
     * This method updates the model.
     * @param transactionDO
     *        an object of {@link TransactionDO}
     * @param transaction
     *        an object of {@link Transaction}
     * @param loyaltyRewardsResponse
     *        an object of {@link LoyaltyRewardsResponse}
     *
     */
    @SuppressWarnings("unchecked")
    private void updateModel(TransactionDO transactionDO, Transaction transaction,
            LoyaltyRewardsResponse loyaltyRewardsResponse) {
        LOGGER.debug("### {} {} ###", "updateModel", LOG_ENTERED);

        // Items come back as generic objects. A round trip through JSON converts them into the
        // entity types.
        Object loyaltyObj = loyaltyRewardsResponse.getItems().getOrDefault("rewardsBank", null);
        Object transactionPropertyObj = loyaltyRewardsResponse.getItems().getOrDefault("transactionProperty", null);
        try {
            if (loyaltyObj != null) {
                // This replaces the loyalty held by transactionDO with the one the rules returned.
                transactionDO.setLoyalty(objectMapper.readValue(objectMapper.writeValueAsString(loyaltyObj),
                        Loyalty.class));
            }
            if (transactionPropertyObj != null) {
                // Properties from the rules are appended to any existing ones. The list is created
                // first if it is absent.
                if (transaction.getProperties() == null) {
                    transaction.setProperties(new ArrayList<>());
                }
                transaction.getProperties()
                        .addAll(objectMapper.readValue(objectMapper.writeValueAsString(transactionPropertyObj),
                                new TypeReference<List<TransactionProperty>>() {

                                }));
            }
        } catch (IOException e) {
            // Conversion errors are only logged, and processing continues. A failure while
            // converting the loyalty also skips the property merge, because both share this try
            // block.
            LOGGER.debug(EXECUTE_RULES, e);
        }
        LOGGER.debug("### {} {} ###", "updateModel", LOG_EXIT);
    }

    /**
     * This method executes rules.
     * @param transactionDO
     *        an object of {@link TransactionDO}
     * @param transactionTypeRule
     *        an object of {@link TransactionTypeRule}
     * @param transaction
     *        an object of {@link Transaction}
     */
    protected void executeRules(TransactionDO transactionDO, TransactionTypeRule transactionTypeRule,
            Transaction transaction) {
        LOGGER.debug("### {} {} ###", EXECUTE_RULES, LOG_ENTERED);
        // When rules are off, the caller must already have set the reward value, because the
        // positivity check below still applies.
        if (transactionTypeRule.getIsExecuteRule()) {
            if (null == transactionDO.getEventId()) {
                throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_EVENT_ID_EMTPY.getCode());
            }
            LoyaltyRewardsResponse loyaltyRewardsResponse = executeRules(transactionDO, transaction);
            if (loyaltyRewardsResponse == null) {
                throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_RULE_FAILED.getCode());
            }
            // Non-EARNED types return here, right after the rules run, and never reach the
            // positivity check.
            if (!TransactionType.EARNED.equals(transaction.getType())) {
                return;
            }
            if (loyaltyRewardsResponse.getRewards() == null) {
                throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_REWARD_NOT_ELIGIBLE.getCode());
            }
            // A reward type missing from the rewards map yields zero, which the check below then
            // rejects.
            BigDecimal value = (BigDecimal) loyaltyRewardsResponse.getRewards().getOrDefault(
                    transaction.getRewardType(), BigDecimal.ZERO);
            transaction.setRewardValue(value);
        }
        // Rejects missing, zero and negative values. For example, a value of 0 or -5 is rejected,
        // while 10 passes.
        if (transaction.getRewardValue() == null || 0 <= BigDecimal.ZERO.compareTo(transaction.getRewardValue())) {
            throw new ValidateException(TransactionResponseCode.ERROR_TRANSACTION_POINTS_VALUE_INVALID.getCode());
        }
        LOGGER.debug("### {} {} ###", EXECUTE_RULES, LOG_EXIT);
    }

    /**
     * This method sets the expiry time.
     * @param collection
     *        an object of {@link com.renvazo.loyalty.model.entity.Collection}
     * @param transaction
     *        an object of {@link Transaction}
     * @param expirationPeriod
     *        days to expire
     */
    public void validateAndSetExpiryTime(com.renvazo.loyalty.model.entity.Collection collection, Transaction transaction,
            long expirationPeriod) {
        LOGGER.debug("### {} {} ###", "validateAndSetExpiryTime", LOG_ENTERED);
        // Only EARNED and APPROVED transactions get an expiry time.
        boolean validateExpiryTime = Arrays.asList(TransactionType.EARNED, TransactionType.APPROVED)
                .contains(transaction.getType());
        // An expiry still in the future is kept. A missing or past expiry is recomputed from now.
        if (validateExpiryTime
                && (transaction.getExpiryTime() == null || transaction.getExpiryTime().isBefore(LocalDateTime.now()))) {

            // An expirationPeriod of 0 means "use the collection's expirationPeriod property". For
            // example, a property value of 90 gives an expiry 90 days from now.
            if (expirationPeriod == 0) {
                expirationPeriod = Long.parseLong(
                        commonProcess.getPropertyValueByName(collection, "expirationPeriod"));
            }
            transaction.setExpiryTime(LocalDateTime.now().plusDays(expirationPeriod));
        }
        LOGGER.debug("### {} {} ###", "validateAndSetExpiryTime", LOG_EXIT);
    }

    /**
     * This method validates the minimum reward redeemed.
     * @param collection
     *        an object of {@link com.renvazo.loyalty.model.entity.Collection}
     * @param transaction
     *        an object of {@link Transaction}
     */
    public void validateMinimumRedemptionValue(com.renvazo.loyalty.model.entity.Collection collection,
            Transaction transaction) {
        LOGGER.debug("### {} {} ###", "validateMinimumRedemptionValue", LOG_ENTERED);
        // Only redemption types are checked against the minimum.
        if (Arrays.asList(TransactionType.BLOCK_REDEEMED, TransactionType.REDEEMED).contains(transaction.getType())) {
            BigDecimal minRewardsValue = new BigDecimal(
                    commonProcess.getPropertyValueByName(collection, "minimumRewardsValueForRedemption"));
            // Rejects values strictly below the minimum. For example, with a minimum of 100, a
            // value of 99 is rejected and 100 passes.
            if (0 < minRewardsValue.compareTo(transaction.getRewardValue())) {
                throw new ValidateException(
                        TransactionResponseCode.ERROR_TRANSACTION_REDEEM_TRANSACTION_BLOCKED.getCode());
            }
        }
        LOGGER.debug("### {} {} ###", "validateMinimumRedemptionValue", LOG_EXIT);
    }

    /**
     * This method loads the start date for the user.
     * @param transactionDO
     *        an object of {@link TransactionDO}
     * @param transaction
     *        an object of {@link Transaction}
     */
    protected void loadAndSetLastCycleTransactionDate(TransactionDO transactionDO, Transaction transaction) {
        QTransaction root = QTransaction.transaction;
        // Matches CYCLED transactions of this user within this collection.
        BooleanExpression predicate = root.transactionId.collectionId.eq(transactionDO.getCollectionId())
                .and(root.transactionId.userId.eq(transactionDO.getUserId())).and(root.type.eq(TransactionType.CYCLED));
        // A single-row page sorted by createdOn descending yields the most recent cycle.
        Pageable pageable = PageRequest.of(0, 1, Sort.by(Sort.Order.desc("createdOn")));
        Page<Transaction> cycleTransactionable = transactionRepository.findAll(predicate, pageable);
        // If the user has never cycled, the period starts at loyalty creation, so transactionDO
        // must already hold its loyalty.
        LocalDateTime startTime = transactionDO.getLoyalty().getCreatedOn();
        if (cycleTransactionable.hasContent()) {
            startTime = cycleTransactionable.getContent().get(0).getCreatedOn();
        }
        transaction.setStartDate(startTime);
    }
}
