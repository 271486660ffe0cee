/*
 * Shared base component for transaction processing: it holds the injected repositories, services
 * and JSON mapper that extending processes such as TransactionInternalProcess use through
 * protected fields, plus a static check of whether a transaction is blocked for a loyalty account.
 * The check sorts the transaction type into earning or redemption and reads the matching block
 * flag, preferring the account's per-reward-type math over the reward definition.
 */
package com.renvazo.loyalty.process;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.loyalty.factory.TransactionFactory;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.repository.LoyaltyRepository;
import com.renvazo.loyalty.repository.TransactionRepository;
import com.renvazo.loyalty.service.GetRewardsService;

import java.util.Arrays;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class provides implementation for APIs to manage transaction module.
 *
 */
@Component
public class TransactionParentProcess {

    private static final Logger LOGGER                      = LoggerFactory.getLogger(TransactionParentProcess.class);
    private static final String LOG_EXIT                    = "Exit";
    private static final String IS_TRANSACTION_BLOCKED      = "isTransactionBlocked";
    public static final int     CONST_10                    = 10;
    /**
     * Key under which TransactionInternalProcess hands the loyalty account to the rules in its
     * custom items map.
     */
    public static final String  CONST_LOYALTY               = "loyalty";
    private static final String LOG_ENTERED                 = "Entered";

    @Autowired
    protected CommonProcess commonProcess;

    @Autowired
    protected LoyaltyRepository loyaltyRepository;

    @Autowired
    protected TransactionProcessInternal transactionProcessInternal;

    @Autowired
    protected UserMathCalculationProcess userMathCalculationProcess;

    @Autowired
    protected TransactionRepository transactionRepository;

    @Autowired
    protected TransactionFactory transactionFactory;

    @Autowired
    protected GetRewardsService getRewardsService;

    @Autowired
    protected ObjectMapper objectMapper;

    @Autowired
    protected LoyaltyRewardProcess loyaltyRewardProcess;

    /**
     * This method checks if the transaction is blocked.
     *
     * @param loyalty
     *        an object of {@link Loyalty}
     * @param transaction
     *        an object of {@link Transaction}
     * @param rewardObj
     *        an object of {@link Reward}
     * @return true if the transaction is blocked else false
     */
    public static boolean isTransactionBlocked(Loyalty loyalty, Transaction transaction, Reward rewardObj) {
        LOGGER.debug("### {} {} ###", IS_TRANSACTION_BLOCKED, LOG_ENTERED);
        // EARNED and APPROVED count as earning.
        boolean isEarn = Arrays.asList(TransactionType.EARNED, TransactionType.APPROVED)
                .contains(transaction.getType());
        // BLOCK_REDEEMED and REDEEMED count as redemption.
        boolean isRedeem = Arrays.asList(TransactionType.BLOCK_REDEEMED, TransactionType.REDEEMED)
                .contains(transaction.getType());

        // Any other type, for example CYCLED, is never blocked, and neither loyalty nor rewardObj
        // is read.
        if (!(isEarn || isRedeem)) {
            LOGGER.debug("### {} {} ###", IS_TRANSACTION_BLOCKED, LOG_EXIT);
            return false;
        }
        Map<String, SpecificMath> specificMath = loyalty.getUserMath();
        // A per-account entry for the transaction's reward type overrides the reward's flags, and
        // only the flag for the transaction's direction counts; for example, an EARNED transaction
        // whose entry blocks redemption but not earning is not blocked.
        if (specificMath != null && specificMath.getOrDefault(transaction.getRewardType(), null) != null) {
                SpecificMath specMath = specificMath.get(transaction.getRewardType());
                LOGGER.debug("### {} {} ###", IS_TRANSACTION_BLOCKED, LOG_EXIT);
                return (isEarn && specMath.isBlockEarning()) || (isRedeem && specMath.isBlockRedemption());
        } else  {
                LOGGER.debug("### {} {} ###", IS_TRANSACTION_BLOCKED, LOG_EXIT);
                // Fallback when the account has no math map or no entry for this reward type, so
                // rewardObj must be non-null here.
                return (isEarn && rewardObj.isBlockEarning()) || (isRedeem && rewardObj.isBlockRedemption());
        }
    }
}
