/*
 * Works out whose rewards a request concerns and loads that user's loyalty record.
 * getLoyaltyUserId chooses between an id named in the request's first custom event and the
 * caller's own id from the auth token. setRewardsBankFromUserId then looks up the loyalty entity
 * by collection id and that user id, and stores both on the domain object. The public injected
 * collaborators are shared with the rewards service that extends this class.
 */
package com.renvazo.loyalty.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.rules.engine.RuleEngine;
import com.renvazo.loyalty.factory.LoyaltyRewardFactory;
import com.renvazo.loyalty.factory.impl.LoyaltyFactoryImpl;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.process.CommonProcess;
import com.renvazo.loyalty.process.RuleProcess;
import com.renvazo.loyalty.repository.LoyaltyRepository;

import java.util.Optional;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GetRewardsServiceHelper {

    @Autowired
    public CommonProcess commonProcess;

    @Autowired
    public RuleProcess ruleProcess;

    @Autowired
    public RuleEngine ruleEngine;

    @Autowired
    public LoyaltyRewardFactory loyaltyRewardFactory;

    @Autowired
    public AuthTokenHandler authTokenHandler;

    @Autowired
    public LoyaltyRepository loyaltyRepository;

    @Autowired
    public LoyaltyFactoryImpl loyaltyFactoryImpl;

    @Autowired
    public ObjectMapper objectMapper;

    /**
     * If no user id is resolved, the domain object is left as it was. If the repository finds no
     * record, the user id is still set but the loyalty stays unset.
     */
    public void setRewardsBankFromUserId(LoyaltyRewardsDO loyaltyRewardsDO) {

        String userId = getLoyaltyUserId(loyaltyRewardsDO, authTokenHandler);
        if (userId != null) {
            Optional<Loyalty> loyalty = loyaltyRepository
                    .findByLoyaltyId(new LoyaltyId(loyaltyRewardsDO.getCollectionId(), userId));

            if (loyalty.isPresent())
                loyaltyRewardsDO.setLoyalty(loyalty.get());

            loyaltyRewardsDO.setUserId(userId);

        }
    }

    /**
     * An id named in the request is honoured only when a custom event exists and the caller holds
     * a cross-user privilege, is super admin, or is business admin for this collection. In every
     * other case, including a missing custom event, the token's own user id is used. For example,
     * a caller with none of these rights who names another user in userInfo still gets their own
     * id.
     */
    public static String getLoyaltyUserId(LoyaltyRewardsDO loyaltyRewardsDO,
            AuthTokenHandler authTokenHandler) {
        JSONObject customEvent = GetRewardsServiceHelperExtension.getCustomEventToJSONObject(loyaltyRewardsDO);
        Boolean hasPrivilege = authTokenHandler.hasPrivilege("loyalty/viewacrossusers/reward")
                || authTokenHandler.hasPrivilege("loyalty/manageacrossusers/loyalty");
        String userId = null;
        if (customEvent != null
                && (hasPrivilege || authTokenHandler.isSuperAdmin() || authTokenHandler
                        .hasRoleForBusinessByCollectionId("ROLE_BUSINESS_ADMIN", loyaltyRewardsDO.getCollectionId()))) {
            JSONObject userInfo = customEvent.optJSONObject("userInfo");
            if (userInfo != null && userInfo.optString("id") != null) {
                userId = userInfo.optString("id");
            }
        } else {
            userId = authTokenHandler
                    .getUserIdAsString();
        }
        return userId;
    }

}
