/*
 * Computes the rewards for a request by running the collection's loyalty rules. The request is
 * logged, its locale checked and its collection loaded; it is then turned into a rewards domain
 * object carrying the collection and the rule engine. Next the loyalty record and the loyalty user
 * node are resolved and the pre hook runs. A rule executer then evaluates the rules, the post hook
 * runs, and the response held on the domain object is returned. The factories, repository, engine
 * and mapper come from the inherited helper fields.
 */
package com.renvazo.loyalty.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvazo.core.util.CastUtil;
import com.renvazo.loyalty.model.RewardsBank;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.entity.Collection;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequest;
import com.renvazo.loyalty.model.exchange.request.LoyaltyRewardsRequestInternal;
import com.renvazo.loyalty.model.exchange.response.LoyaltyRewardsResponse;
import com.renvazo.loyalty.rule.process.LoyaltyRuleExecuter;
import com.renvazo.loyalty.service.GetRewardsPrePostProcessService;
import com.renvazo.loyalty.service.GetRewardsService;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.LoyaltyUtilInternal;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GetRewardsServiceImpl extends GetRewardsServiceHelper implements GetRewardsService {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetRewardsServiceImpl.class);
    /**
     * Key in the request's custom items under which a caller may pass the loyalty user node
     * directly.
     */
    private static final String LOYALTY_USER = "loyaltyUser";

    @Autowired
    private GetRewardsPrePostProcessService getRewardsPreProcessService;

    @Override
    public LoyaltyRewardsResponse process(LoyaltyRewardsRequestInternal loyaltyRewardsRequestInternal) {
        LOGGER.debug("### {} {} ###", "process", "Entered");

        String requestLogMessage = CastUtil.toJSON(loyaltyRewardsRequestInternal);
        LOGGER.warn("### {} {} ###", "Loyalty Rewards Execution Started", requestLogMessage);

        // The locale is validated before the collection is loaded or any domain object is built.
        LoyaltyUtil.validateLocale(loyaltyRewardsRequestInternal.getLocale());
        Collection collection = commonProcess.getCollection(loyaltyRewardsRequestInternal.getCollectionId());

        LoyaltyRewardsDO loyaltyRewardsDO = loyaltyRewardFactory.toDomainObject(loyaltyRewardsRequestInternal);

        loyaltyRewardsDO.setCollection(collection);

        LoyaltyRewardsRequest rewardsRequest = loyaltyRewardsDO.getLoyaltyRewardsRequest();

        loyaltyRewardsDO.setRuleEngine(ruleEngine);

        // A loyalty record sent under the custom item "loyalty" is taken as given: it is written
        // to JSON and read back as a Loyalty entity. This record takes priority over the
        // repository lookup below.
        if (rewardsRequest != null && rewardsRequest.getCustomItems() != null
                && rewardsRequest.getCustomItems().get("loyalty") != null) {

            String loyaltyStr = LoyaltyUtilInternal
                    .writeValueAsString(rewardsRequest.getCustomItems().get("loyalty"));
            loyaltyRewardsDO
                    .setLoyalty(LoyaltyUtilInternal.readValue(loyaltyStr, Loyalty.class, null));
        }

        // The record is looked up by the resolved user id only when the request brought no loyalty
        // record.
        if (loyaltyRewardsDO.getLoyalty() == null) {
            this.setRewardsBankFromUserId(loyaltyRewardsDO);
        }

        getRewardsPreProcessService.preProcess(loyaltyRewardsDO);

        JsonNode loyaltyUser = null;
        if (loyaltyUserJsonNodeExist(rewardsRequest)) {
            loyaltyUser = (JsonNode) loyaltyRewardsDO.getLoyaltyRewardsRequest().getCustomItems().get(LOYALTY_USER);
        }

        // If the request has no loyaltyUser node, one is derived from the loyalty entity by
        // converting it to a rewards bank and reading that bank's JSON as a tree. If this fails,
        // the node stays null and the rules run without it.
        if (loyaltyUser == null && loyaltyRewardsDO.getLoyalty() != null) {
            RewardsBank rewardsBank = loyaltyFactoryImpl.toRewardsBankfromEntityObject(loyaltyRewardsDO.getLoyalty());
            try {
                loyaltyUser = objectMapper.readTree(objectMapper.writeValueAsString(rewardsBank));
            } catch (IOException ioException) {
                LOGGER.debug("process : {0}", ioException);
            }
        }

        // From here on the code uses the domain object the executer returns, so the post hook and
        // the returned response both see the executer's result.
        LoyaltyRuleExecuter loyaltyRuleExecuter = new LoyaltyRuleExecuter(loyaltyRewardsDO, ruleProcess);
        loyaltyRewardsDO = loyaltyRuleExecuter.executeRules(loyaltyRewardsRequestInternal.getCollectionId(),
                loyaltyRewardsDO.getPreviewTime(), loyaltyUser);

        getRewardsPreProcessService.postProcess(loyaltyRewardsDO);

        LOGGER.debug("### {} {} ###", "process", "Exit");
        String responseLogMessage = CastUtil.toJSON(loyaltyRewardsDO.getLoyaltyRewardsResponse());
        LOGGER.warn("### {} {} ###", "Loyalty Rewards Execution Finished", responseLogMessage);
        return loyaltyRewardsDO.getLoyaltyRewardsResponse();
    }

    /**
     * All four conditions must hold; a value under the key that is not a Jackson node is ignored.
     */
    private static boolean loyaltyUserJsonNodeExist(LoyaltyRewardsRequest rewardsRequest) {
        return rewardsRequest != null && rewardsRequest.getCustomItems() != null
                && rewardsRequest.getCustomItems().get(LOYALTY_USER) != null
                && rewardsRequest.getCustomItems().get(LOYALTY_USER) instanceof JsonNode;
    }
}
