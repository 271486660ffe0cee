/*
 * Recomputes a user's reward figures from stored transactions and overwrites the stored figures on
 * the Loyalty when they differ. The entry point loads the user's two newest CYCLED transactions.
 * The older one's properties seed a SpecificMath per known reward type, and the newest one's start
 * and end dates bound the time window. Non-cycled transactions in that window are paged in
 * ascending creation order and folded into both the total and the cycle UserMath of their reward
 * type. The results are then compared field by field with the Loyalty's stored user math, and the
 * Loyalty is saved through updateLoyalty only when something differs.
 */
package com.renvazo.loyalty.process;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.loyalty.model.TransactionType;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.QTransaction;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.entity.SpecificMath;
import com.renvazo.loyalty.model.entity.Transaction;
import com.renvazo.loyalty.model.entity.UserMath;
import com.renvazo.loyalty.repository.LoyaltyRepository;
import com.renvazo.loyalty.repository.TransactionRepository;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class ValidateUserMathCycleProcess
{
    
    private static final Logger LOGGER=LoggerFactory.getLogger(ValidateUserMathCycleProcess.class);
    
    private static final String VALIDATE_USER_MATH="validateUserMath";
    
    @Autowired
    private LoyaltyRewardProcess loyaltyRewardProcess;
    
    @Autowired
    private LoyaltyRepository loyaltyRepository;
    
    @Autowired
    private TransactionRepository transactionRepository;
    /**
     * Page size used when scanning window transactions; CONST_2 below is the number of newest
     * cycle records fetched.
     */
    private static final int CONST_10=10;
    private static final int CONST_2=2;
    
    /**
     * The user must have at least one CYCLED transaction, because the newest one is read
     * unconditionally with get(0); with none, that call throws IndexOutOfBoundsException.
     */
    public void validateUserMath(Loyalty rewardsbank)
    {
        LOGGER.debug("### {} {} ###",VALIDATE_USER_MATH,"Entered");
        QTransaction root=QTransaction.transaction;
        LoyaltyId loyaltyId=rewardsbank.getLoyaltyId();
        BooleanExpression predicate=root.transactionId.collectionId.eq(loyaltyId.getCollectionId())
                .and(root.transactionId.userId.eq(loyaltyId.getUserId())).and(root.type.eq(TransactionType.CYCLED));
        // Descending createdOn on page 0 with size 2 puts the newest cycle at index 0 and the one
        // before it at index 1.
        Pageable pageable=PageRequest.of(0,CONST_2,Sort.by(Sort.Order.desc("createdOn")));
        Page<Transaction> cycleTransactionable=transactionRepository.findAll(predicate,pageable);
        List<Transaction> cycleTransactions=cycleTransactionable.getContent();
        // Only properties whose name matches a reward type configured for this collection are used
        // as seeds; any other property on the cycle record is ignored.
        List<String> rewardTypes=loyaltyRewardProcess.getRewards(loyaltyId.getCollectionId()).stream().map(Reward::getType)
                .collect(Collectors.toList());
        Map<String,SpecificMath> properties=new HashMap<>();
        // With a single cycle record there is no previous cycle, so properties starts empty and
        // every figure is rebuilt only from transactions inside the window.
        if(cycleTransactionable.getNumberOfElements()>1)
        {
            cycleTransactions.get(1).getProperties().forEach(property->
            {
                if(rewardTypes.contains(property.getName()))
                {
                    LoyaltyUtilInternal.readValue(property.getValue(),SpecificMath.class,new SpecificMath());
                    // The property value is deserialized into a SpecificMath keyed by reward type.
                    // It becomes the starting point that the window's transactions are added onto.
                    properties.put(property.getName(),
                            LoyaltyUtilInternal.readValue(property.getValue(),SpecificMath.class,new SpecificMath()));
                }
            });
        }
        // The newest cycle supplies the window; the result is true only on a mismatch, so an
        // unchanged Loyalty is never written.
        if(validateUserMath(rewardsbank,cycleTransactions.get(0),properties))
        {
            loyaltyRepository.updateLoyalty(rewardsbank);
        }
        LOGGER.debug("### {} {} ###",VALIDATE_USER_MATH,"Exit");
    }
    
    /**
     * Convenience overload that takes the window bounds from the cycle transaction's start and end
     * dates.
     */
    public boolean validateUserMath(Loyalty rewardsbank,Transaction cycleTransaction,Map<String,SpecificMath> properties)
    {
        LOGGER.debug("### {} {} ###",VALIDATE_USER_MATH,"Entered");
        return validateUserMath(rewardsbank,properties,cycleTransaction.getStartDate(),cycleTransaction.getEndDate());
    }
    
    public boolean validateUserMath(Loyalty rewardsbank,Map<String,SpecificMath> properties,LocalDateTime startTime,LocalDateTime endTime)
    {
        QTransaction root=QTransaction.transaction;
        LoyaltyId loyaltyId=rewardsbank.getLoyaltyId();
        // Excludes CYCLED records and keeps only those created between startTime and endTime. The
        // caller's properties map is mutated in place before the comparison.
        BooleanExpression predicate=root.transactionId.collectionId.eq(loyaltyId.getCollectionId())
                .and(root.transactionId.userId.eq(loyaltyId.getUserId())).and(root.type.ne(TransactionType.CYCLED))
                .and(root.createdOn.between(startTime,endTime));
        getTransaction(rewardsbank,properties,predicate);
        return validateAndUpdateUserMath(rewardsbank,properties);
    }
    
    /**
     * Pages through matching transactions 10 at a time, oldest first, and accumulates each into
     * properties. The loop continues only while a page comes back full. For example, 25 matches
     * give pages of 10, 10 and 5, and the loop stops after the third. Exactly 20 matches give 10,
     * 10 and then an extra empty page.
     */
    private void getTransaction(Loyalty rewardsbank,Map<String,SpecificMath> properties,BooleanExpression predicate)
    {
        boolean transactionCont=true;
        int transactionSize=CONST_10;
        int page=0;
        do
        {
            transactionCont=false;
            Pageable pageable=PageRequest.of(page,transactionSize,Sort.by(Sort.Order.asc("createdOn")));
            Page<Transaction> transactions=transactionRepository.findAll(predicate,pageable);
            for(Transaction transaction:transactions.getContent())
            {
                SpecificMath specificMath=properties.get(transaction.getRewardType());
                // First transaction of a type with no seed: fresh accumulators are built, copying
                // the block flags from the stored user math. The stored map must contain this
                // reward type, otherwise get returns null and the call fails with
                // NullPointerException.
                if(specificMath==null)
                {
                    boolean isBlockEarning=rewardsbank.getUserMath().get(transaction.getRewardType()).isBlockEarning();
                    boolean isBlockRedemption=rewardsbank.getUserMath().get(transaction.getRewardType()).isBlockRedemption();
                    specificMath=new SpecificMath(new UserMath(),new UserMath(),isBlockEarning,isBlockRedemption);
                }
                // Both accumulators receive the same transaction, so total and cycle differ only
                // by the seeded values they started from.
                calculateUserMath(specificMath.getTotal(),transaction);
                calculateUserMath(specificMath.getCycle(),transaction);
                // Needed for newly built entries; for an existing entry this re-puts the same
                // object.
                properties.put(transaction.getRewardType(),specificMath);
            }
            if(transactions.getNumberOfElements()==transactionSize)
            {
                transactionCont=true;
            }
            page++;
        }
        while(transactionCont);
        LOGGER.debug("### {} {} ###",VALIDATE_USER_MATH,"Exit");
    }
    
    /**
     * Moves a transaction's value between buckets according to its type. Example: EARNED 100 gives
     * earned 100; APPROVED 100 then gives earned 0 and approved 100; REDEEMED 30 gives redeemed
     * 30. Types with no case, such as CYCLED, change no bucket.
     */
    private void calculateUserMath(UserMath userMath,Transaction transaction)
    {
        LOGGER.debug("### {} {} ###","calculateUserMath","Entered");
        switch(transaction.getType())
        {
            case EARNED:
                userMath.setEarned(userMath.getEarned().add(transaction.getRewardValue()));
                break;
            case CANCELED:
                userMath.setEarned(userMath.getEarned().subtract(transaction.getRewardValue()));
                userMath.setCanceled(userMath.getCanceled().add(transaction.getRewardValue()));
                break;
            case APPROVED:
                userMath.setEarned(userMath.getEarned().subtract(transaction.getRewardValue()));
                userMath.setApproved(userMath.getApproved().add(transaction.getRewardValue()));
                break;
            case FORFEITED:
                userMath.setApproved(userMath.getApproved().subtract(transaction.getRewardValue()));
                userMath.setForfeited(userMath.getForfeited().add(transaction.getRewardValue()));
                break;
            case EXPIRED:
                expiredMathCalculation(transaction,userMath);
                break;
            case REDEEMED:
                userMath.setRedeemed(userMath.getRedeemed().add(transaction.getRewardValue()));
                userMath.setOpenToRedeem(userMath.getOpenToRedeem().subtract(transaction.getRewardValue()));
                break;
            case REVERSE_REDEEMED:
                userMath.setApproved(userMath.getApproved().subtract(transaction.getRewardValue()));
                userMath.setRedeemed(userMath.getRedeemed().subtract(transaction.getRewardValue()));
                userMath.setReverseRedeemed(userMath.getReverseRedeemed().add(transaction.getRewardValue()));
                break;
            default:
                break;
        }
        // Runs after every type and overrides any openToRedeem set in the switch. In the example
        // above it ends at 100 - 30 = 70.
        userMath.setOpenToRedeem(userMath.getApproved().subtract(userMath.getRedeemed()));
        LOGGER.debug("### {} {} ###","calculateUserMath","Exit");
    }
    
    /**
     * Does nothing when the transaction has no child transactions. Otherwise the type of the first
     * child decides whether the value comes off earned or approved, and expired grows by the value
     * even if that child is neither type.
     */
    private static void expiredMathCalculation(Transaction transaction,UserMath userMath)
    {
        LOGGER.debug("### {} {} ###","expiredMathCalculation","Entered");
        if(transaction.getChildTransactions()!=null&&!transaction.getChildTransactions().isEmpty())
        {
            if(TransactionType.EARNED.equals(transaction.getChildTransactions().get(0).getType()))
            {
                userMath.setEarned(userMath.getEarned().subtract(transaction.getRewardValue()));
            }
            else if(TransactionType.APPROVED.equals(transaction.getChildTransactions().get(0).getType()))
            {
                userMath.setApproved(userMath.getApproved().subtract(transaction.getRewardValue()));
            }
            userMath.setExpired(userMath.getExpired().add(transaction.getRewardValue()));
        }
        LOGGER.debug("### {} {} ###","expiredMathCalculation","Exit");
    }
    
    /**
     * @param rewardsbank the loyalty wallet details
     * @param properties the transaction details
     * @return true if the user math did not match and was updated, else false.
     */
    private static boolean validateAndUpdateUserMath(Loyalty rewardsbank,Map<String,SpecificMath> properties)
    {
        LOGGER.debug("### {} {} ###","validateAndUpdateUserMath","Entered");
        // Only reward types already present in the stored map are checked; calculated types
        // missing from it are never added.
        Map<String,SpecificMath> specificMaths=rewardsbank.getUserMath();
        boolean isMismatch=false;
        for(Map.Entry<String,SpecificMath> entry:specificMaths.entrySet())
        {
            String rewardType=entry.getKey();
            // A stored type with no seed and no transactions in the window is compared against a
            // freshly constructed SpecificMath.
            UserMath totalCalculatedMath=properties.getOrDefault(rewardType,new SpecificMath()).getTotal();
            UserMath totalUserMath=entry.getValue().getTotal();
            if(validateUserMath(totalCalculatedMath,totalUserMath))
            {
                // Replaces the stored figures with the recomputed ones rather than merging them.
                entry.getValue().setTotal(totalCalculatedMath);
                isMismatch=true;
            }
            UserMath calculatedMath=properties.getOrDefault(rewardType,new SpecificMath()).getCycle();
            UserMath userMath=entry.getValue().getCycle();
            if(validateUserMath(calculatedMath,userMath))
            {
                entry.getValue().setCycle(calculatedMath);
                isMismatch=true;
            }
        }
        if(isMismatch)
        {
            // Writes the corrected map back onto the Loyalty before the caller persists it.
            rewardsbank.setUserMath(specificMaths);
        }
        LOGGER.debug("### {} {} ###","validateAndUpdateUserMath","Exit");
        return isMismatch;
    }
    
    /**
     * Compares the calculated math with the stored one.
     * @return true if any figure differs
     */
    private static boolean validateUserMath(UserMath calculatedMath,UserMath userMath)
    {
        // A missing stored UserMath is compared against a freshly constructed one instead of
        // failing on null.
        if(userMath==null)
        {
            userMath=new UserMath();
        }
        // Each figure is checked with compareTo; any single difference among the eight makes the
        // result true.
        boolean isEarnedChanged=0!=calculatedMath.getEarned().compareTo(userMath.getEarned());
        boolean isApprovedChanged=0!=calculatedMath.getApproved().compareTo(userMath.getApproved());
        boolean isCanceledChanged=0!=calculatedMath.getCanceled().compareTo(userMath.getCanceled());
        boolean isForfeitedChanged=0!=calculatedMath.getForfeited().compareTo(userMath.getForfeited());
        boolean isExpiredChanged=0!=calculatedMath.getExpired().compareTo(userMath.getExpired());
        boolean isRedeemedChanged=0!=calculatedMath.getRedeemed().compareTo(userMath.getRedeemed());
        boolean isReverseRedeemedChanged=0!=calculatedMath.getReverseRedeemed().compareTo(userMath.getReverseRedeemed());
        boolean isOpenToRedeemChanged=0!=calculatedMath.getOpenToRedeem().compareTo(userMath.getOpenToRedeem());
        boolean isEarnedApprovedCanceledForfeitedChanged=isEarnedChanged||isApprovedChanged||isCanceledChanged||isForfeitedChanged;
        boolean isExpiredRedeemedReverseReedeemedOpenToRedeemChanged=isExpiredChanged||isRedeemedChanged||isReverseRedeemedChanged
                ||isOpenToRedeemChanged;
        return isEarnedApprovedCanceledForfeitedChanged||isExpiredRedeemedReverseReedeemedOpenToRedeemChanged;
    }
}
