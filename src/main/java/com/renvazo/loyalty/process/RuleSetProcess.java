/*
 * Manages the lifecycle of rule sets, keeping a rule set entity in the repository in step with a
 * group rule in the rule engine reached through the caller's RuleAdmin. Each write first sends the
 * change to the rule engine and only then touches the repository; any rule engine failure goes
 * through getRuleEngineErrorCode, which always throws, so the repository write is skipped. Lookups
 * and mapping come from the repository, factory and publisher fields inherited from
 * RuleSetProcessHelper. Soft delete marks the entity ARCHIVED, which hides it from findById, while
 * hard delete removes the row.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.loyalty.constant.ResponseCode;
import com.renvazo.loyalty.exception.RuleSetNotFoundException;
import com.renvazo.loyalty.message.AsynControllerMessage;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.entity.RuleSet;
import com.renvazo.loyalty.model.entity.RuleSetId;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.model.field.LoyaltyConstantsEnum;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.time.LocalDateTime;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class RuleSetProcess extends RuleSetProcessHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(RuleSetProcess.class);
    /**
     * Method name for the hardDelete log lines, which use it several times.
     */
    private static final  String HARD_DELETE = "hardDelete";

    public RuleSetDomain create(RuleSetDomain ruleSetDO , RuleAdmin ruleAdmin){
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), "create", LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetDO);
        // The new identifier is set on the domain object before mapping, so the entity, the group
        // rule sent to the rule engine and the returned domain object all carry the same id.
        ruleSetDO.setId(LoyaltyUtil.getIdentifier());
        RuleSet ruleSet = ruleSetFactory.domainObjToRuleSetEntity(ruleSetDO);
        
        ruleSet.setCreatedOn(LocalDateTime.now());
        ruleSet.setUpdatedOn(LocalDateTime.now());
        // Creator and last updater are both the requesting user at creation.
        ruleSet.setCreatedBy(ruleSetDO.getUserId());
        ruleSet.setUpdatedBy(ruleSetDO.getUserId());
        try{
        	// The group rule is built from the fully populated entity, so the rule engine sees the
        	// same id and audit fields that are about to be inserted.
        	ruleAdmin.createGroup(ruleSetFactory.ruleSetEntityToGroupRule(ruleSet));
        }catch(ECommerceException e){
        	getRuleEngineErrorCode(e);
        }
        // Reached only when the rule engine accepted the group; the value returned by insert is
        // what gets mapped back to the caller.
        ruleSet = ruleSetRepository.insert(ruleSet);
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), "create", LoyaltyConstantsEnum.METHOD_EXITED.getStringConstantsValue(), ruleSet);
        return ruleSetFactory.ruleSetEntityTodomainObj(ruleSet);
    }

    public RuleSetDomain findById(RuleSetDomain ruleSetDO){
        LOGGER.debug("### {} {} ###", "findById", "Entered");
        String identifier = ruleSetDO.getId();
        // Only UNARCHIVED rule sets are found, so a soft-deleted rule set raises
        // RuleSetNotFoundException here. A null identifier gives the message "null".
        Optional<RuleSet> ruleSet = ruleSetRepository.findByIdAndArchive(new RuleSetId(ruleSetDO.getCollectionId(), identifier), Archive.UNARCHIVED);

        if (!ruleSet.isPresent())
            throw new RuleSetNotFoundException(String.valueOf(identifier));

        LOGGER.debug("### {} {} ###", "findById", "Exit");
        return ruleSetFactory.ruleSetEntityTodomainObj(ruleSet.get());
    }

    public RuleSetDomain update(RuleSetDomain ruleSetDO , RuleAdmin ruleAdmin ) {
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), "update", LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetDO);
        // This lookup has no archive condition, so an archived rule set is found and can be
        // updated here.
        Optional<RuleSet> ruleSetOptional = ruleSetRepository.findById(new RuleSetId(ruleSetDO.getCollectionId(), ruleSetDO.getId()));
        if (!ruleSetOptional.isPresent()) throw new RuleSetNotFoundException(ruleSetDO.getId());
        // The stored entity is replaced by one mapped from the request; only the creation audit
        // fields are carried over from the stored row.
        RuleSet updateRuleSetEntity = ruleSetFactory.domainObjToRuleSetEntity(ruleSetDO);
        updateRuleSetEntity.setCreatedBy(ruleSetOptional.get().getCreatedBy());
        updateRuleSetEntity.setCreatedOn(ruleSetOptional.get().getCreatedOn());
        updateRuleSetEntity.setUpdatedOn(LocalDateTime.now());
        updateRuleSetEntity.setUpdatedBy(ruleSetDO.getUserId());
        try{
        	ruleAdmin.updateGroup(ruleSetFactory.ruleSetEntityToGroupRule(updateRuleSetEntity));
        }catch(ECommerceException e){
        	getRuleEngineErrorCode(e);
        }
        updateRuleSetEntity = ruleSetRepository.save(updateRuleSetEntity);
        // Runs only after a successful save, so no cache clear is published when the rule engine
        // or the repository fails.
        ruleProcessInternal.publishMessage(ruleSetDO.getCollectionId(), ruleSetDO.getAuthToken(), "cacheClear", new AsynControllerMessage());
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), "update", LoyaltyConstantsEnum.METHOD_EXITED.getStringConstantsValue(), updateRuleSetEntity);
        return ruleSetFactory.ruleSetEntityTodomainObj(updateRuleSetEntity);
    }

    public void softDelete(RuleSetDomain ruleSetDO , RuleAdmin ruleAdmin) {
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), "softDelete", LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetDO);
        Optional<RuleSet> ruleSetOptional = ruleSetRepository.findById(new RuleSetId(ruleSetDO.getCollectionId(), ruleSetDO.getId()));
        if(!ruleSetOptional.isPresent()) throw new RuleSetNotFoundException(ruleSetDO.getId());
        // Unlike update, this changes the loaded entity in place, so every stored field other than
        // the audit fields and archive flag is kept.
        RuleSet updateRuleSetEntity = ruleSetOptional.get();
        updateRuleSetEntity.setCreatedBy(ruleSetOptional.get().getCreatedBy());
        updateRuleSetEntity.setCreatedOn(ruleSetOptional.get().getCreatedOn());
        updateRuleSetEntity.setUpdatedOn(LocalDateTime.now());
        updateRuleSetEntity.setUpdatedBy(ruleSetDO.getUserId());
        updateRuleSetEntity.setArchive(Archive.ARCHIVED);
        try{
        	// The group is removed from the rule engine while the row stays, now marked ARCHIVED.
        	ruleAdmin.deleteGroup(ruleSetDO.getCollectionId(),ruleSetDO.getId());
        }catch(ECommerceException e){
        	getRuleEngineErrorCode(e);
        }
        updateRuleSetEntity = ruleSetRepository.save(updateRuleSetEntity);
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), "softDelete", LoyaltyConstantsEnum.METHOD_EXITED.getStringConstantsValue(), updateRuleSetEntity);
    }

    public RuleSetDomain hardDelete(RuleSetDomain ruleSetDO , RuleAdmin ruleAdmin)  {
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), HARD_DELETE, LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), ruleSetDO);
        Optional<RuleSet> ruleSetOptional = ruleSetRepository.findById(new RuleSetId(ruleSetDO.getCollectionId(), ruleSetDO.getId()));
        if(!ruleSetOptional.isPresent()) throw new RuleSetNotFoundException(ruleSetDO.getId());
        LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), HARD_DELETE, LoyaltyConstantsEnum.METHOD_EXITED.getStringConstantsValue(), ruleSetOptional);
        try{
        	// The identifier is taken from the stored entity's composite id rather than from the
        	// request.
        	ruleAdmin.deleteGroup(ruleSetDO.getCollectionId(),ruleSetOptional.get().getId().getIdentifier());
        }catch(ECommerceException e){
        	getRuleEngineErrorCode(e);
        }
        // Deletes by the stored composite id, so only the row in this collection is removed.
        ruleSetRepository.deleteById(ruleSetOptional.get().getId());
        LOGGER.debug("### {} {} ###", HARD_DELETE, "Exit");
        // An empty domain object is returned, as the rule set no longer exists.
        return new RuleSetDomain();
    }
    /**
     * parses error message from ECommerce exception to String.
     * 
     * @param e
     *            ECommerce exception thrown from rule engine
     * @throws ECommerceException
     *             with rule engine error message.
     */
    public void getRuleEngineErrorCode(ECommerceException e) {
        // Despite its name, this never returns a value: it always ends by throwing, which is what
        // stops the callers before their repository writes.
        LOGGER.debug("### {} {} ###", "getRuleEngineErrorCode", "Entered");
        String message = null;
        if (e.getMessage()!= null) {
             message = e.getMessage();
        }
        LOGGER.error(e.getMessage(), e);
        // The rule engine's message is rethrown under the rule engine validation response code
        // with HTTP 422; a null message stays null.
        throw new ECommerceException(
                ResponseCode.ERROR_RULEENGINE_VALIDATION.getCode(), message, null,
                HttpStatus.UNPROCESSABLE_ENTITY.value());
    }

}
