/*
 * Creates, reads, updates and deletes loyalty rules, keeping the MongoDB rule collection and the
 * external rule engine reached through RuleAdmin in step. Single-rule methods build the composite
 * RuleId from collection id, rule-set id and identifier. Update and both deletes first require a
 * stored unarchived rule. Every writing method calls the engine before touching the repository,
 * and an engine failure is rethrown by getErrorCodeForRuleEngine, so nothing is saved when the
 * engine rejects a rule. Bulk soft deletion of a rule set loads it through getAllRulesByRuleSetId
 * and writes per-rule query/update pairs built by getUpdatePairsForUpsert.
 */
package com.renvazo.loyalty.process;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.loyalty.exception.RuleNotFoundException;
import com.renvazo.loyalty.message.AsynControllerMessage;
import com.renvazo.loyalty.model.RuleAction;
import com.renvazo.loyalty.model.RuleId;
import com.renvazo.loyalty.model.domain.RuleDomain;
import com.renvazo.loyalty.model.entity.Rule;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.model.field.LoyaltyConstantsEnum;
import com.renvazo.loyalty.util.LoyaltyUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Component;

@Component
public class RuleProcess extends RuleProcessHelper{

	/**
	 * loggers for debugging and error detection
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(RuleProcess.class);
	
	/**
	 * Gives the rule a fresh identifier from LoyaltyUtil.getIdentifier() within the caller's
	 * collection and rule set, and stamps the requesting user as both creator and updater.
	 */
	public RuleDomain create(RuleDomain ruleDO, RuleAdmin ruleAdmin) {

		LOGGER.debug("### {} {} ###", "create", "Entered", ruleDO);

		long collectionId = ruleDO.getCollectionId();
		String ruleSetId = ruleDO.getRuleSetId();

		Rule rule = ruleFactory.domainObjToRuleEntity(ruleDO);
		rule.setId(new RuleId(LoyaltyUtil.getIdentifier(), collectionId, ruleSetId));
		rule.setCreatedBy(ruleDO.getUserId());
		rule.setUpdatedBy(ruleDO.getUserId());
		rule.setCreatedOn(LocalDateTime.now());
		rule.setUpdatedOn(LocalDateTime.now());
		try {
			// Registers the rule with the engine before saving. A rejection throws out of this
			// method through getErrorCodeForRuleEngine, so no document is stored for a rule the
			// engine refused.
			ruleAdmin.createSubRule(ruleFactory.ruleEntityToSubRule(rule));
		} catch (ECommerceException e) {
			getErrorCodeForRuleEngine(e);
		}
		
		//removing params from data
		if (rule.getActions() != null) {
			for (RuleAction ruleAction : rule.getActions()) {
				ruleAction.setParams(null);
			}
		}
		rule = ruleRepo.save(rule);

		LOGGER.debug("### {} {} ###", "create", "Exit", rule);
		return ruleFactory.ruleEntityTodomainObj(rule);
	}

	/**
	 * Looks up only unarchived rules. A soft-deleted rule therefore raises RuleNotFoundException
	 * just like a missing one.
	 */
	public RuleDomain find(RuleDomain ruleDO) {

		LOGGER.debug("### {} {} ###", "findById", "Entered", ruleDO);
		Optional<Rule> ruleEntity = null;
		RuleId id = new RuleId();
		id.setCollectionId(ruleDO.getCollectionId());
		id.setRuleSetId(ruleDO.getRuleSetId());
		id.setIdentifier(ruleDO.getId());
		ruleEntity = ruleRepo.findByIdAndArchive(id, Archive.UNARCHIVED);

		if (!ruleEntity.isPresent()) {
			throw new RuleNotFoundException(ruleDO.getId());
		}
		Rule response = ruleEntity.get();
		LOGGER.debug("### {} {} ###", "findById", "Exit", response);
		return ruleFactory.ruleEntityTodomainObj(response);
	}

	public RuleDomain update(RuleDomain ruleDO, RuleAdmin ruleAdmin) {

		LOGGER.debug("### {} {} ###", "update", "Entered", ruleDO);

		RuleId id = new RuleId();
		id.setCollectionId(ruleDO.getCollectionId());
		id.setRuleSetId(ruleDO.getRuleSetId());
		id.setIdentifier(ruleDO.getId());
		// Called for its existence check and for the original audit fields. A missing or archived
		// rule throws here, before the engine or the repository is touched.
		RuleDomain ruleEntity = find(ruleDO);
		Rule rule = ruleFactory.domainObjToRuleEntity(ruleDO);
		rule.setId(id);
		// Creator and creation time come from the stored rule rather than the request, so an
		// update cannot rewrite them.
		rule.setCreatedBy(ruleEntity.getCreatedBy());
		rule.setCreatedOn(ruleEntity.getCreatedOn());
		rule.setUpdatedBy(ruleDO.getUserId());
		rule.setUpdatedOn(LocalDateTime.now());

		try {
			ruleAdmin.updateSubRule(ruleFactory.ruleEntityToSubRule(rule));
		} catch (ECommerceException e) {
			getErrorCodeForRuleEngine(e);
		}
		
		//removing params from data
		if (rule.getActions() != null) {
			for (RuleAction ruleAction : rule.getActions()) {
				ruleAction.setParams(null);
			}
		}		
		
		rule = ruleRepo.save(rule);
		
		// Sent only after the save succeeds, so a cache-clear message for the collection is never
		// sent for an update that failed in the engine or the repository.
		ruleProcessInternal.publishMessage(ruleDO.getCollectionId(), ruleDO.getAuthToken(),
				"cacheClear", new AsynControllerMessage());

		LOGGER.debug("### {} {} ###", "update", "Exit", rule);

		return ruleFactory.ruleEntityTodomainObj(rule);
	}

	/**
	 * Marks the rule archived instead of removing it. Later finds and deletes skip it because they
	 * filter on UNARCHIVED.
	 */
	public void softDelete(RuleDomain ruleDO, RuleAdmin ruleAdmin) {

		LOGGER.debug("### {} {} ###", "softDelete", "Entered", ruleDO);

		Rule rule = null;
		String identifier = ruleDO.getId();
		RuleId id = new RuleId();
		id.setCollectionId(ruleDO.getCollectionId());
		id.setRuleSetId(ruleDO.getRuleSetId());
		id.setIdentifier(identifier);
		Optional<Rule> ruleEntity = ruleRepo.findByIdAndArchive(id, Archive.UNARCHIVED);
		if (ruleEntity.isPresent()) {
			rule = ruleEntity.get();
		} else {
			throw new RuleNotFoundException(identifier);
		}

		rule.setArchive(Archive.ARCHIVED);
		// The updater is taken from the auth token handler, not from the request's user id as in
		// create and update.
		rule.setUpdatedBy(authTokenHandler.getUserId());
		rule.setUpdatedOn(LocalDateTime.now());

		try {
			// The rule is removed from the engine entirely even though the document is only
			// archived, so an archived rule no longer takes part in engine evaluation.
			ruleAdmin.deleteSubRule(ruleDO.getCollectionId(), identifier);
		} catch (ECommerceException e) {
			getErrorCodeForRuleEngine(e);
		}

		rule = ruleRepo.save(rule);
		
		LOGGER.debug("### {} {} ###", "softDelete", "Exit", rule);
	}

	/**
	 * Only an unarchived rule can be hard-deleted. An already archived one fails the lookup and
	 * stays in the collection.
	 */
	public void hardDelete(RuleDomain ruleDO, RuleAdmin ruleAdmin) {

		LOGGER.debug("### {} {} ###", "hardDelete", "Entered", ruleDO);

		RuleId id = new RuleId();
		id.setCollectionId(ruleDO.getCollectionId());
		id.setRuleSetId(ruleDO.getRuleSetId());
		id.setIdentifier(ruleDO.getId());
		Optional<Rule> ruleEntity = ruleRepo.findByIdAndArchive(id, Archive.UNARCHIVED);
		if (!ruleEntity.isPresent()) {
			throw new RuleNotFoundException(ruleDO.getId());
		}

		try {
			ruleAdmin.deleteSubRule(ruleDO.getCollectionId(), ruleDO.getId());
		} catch (ECommerceException e) {
			getErrorCodeForRuleEngine(e);
		}

		ruleRepo.deleteById(id);
		LOGGER.debug("### {} {} ###", "hardDelete", "Exit", ruleDO);
	}

	public Map<String, RuleDomain> findAllRulesByIds(long collectionId, Set<String> ruleIds) {
		LOGGER.debug("### {} {} ###", "findAllRulesByIds", "Entered");
		return ruleProcessInternal.findAllRulesByIds(collectionId, ruleIds);
	}

	/**
	 * Removes every rule of the set in the collection. The delete query runs only when the
	 * unarchived lookup finds at least one rule, and the engine is not called.
	 */
	public void hardDeleteAllRules(long collectionId, String ruleSetId) {
		LOGGER.debug("### {} {} ###", "hardDeleteAllRules", "Entered");
		List<Rule> rules = getAllRulesByRuleSetId(collectionId, ruleSetId);
		if (rules != null && !rules.isEmpty()) {
			ruleRepo.deleteByIdRuleSetIdAndIdCollectionId(ruleSetId, collectionId);
		}
	}

	public void softDeleteAllRules(long collectionId, String ruleSetId) {
		LOGGER.debug("### {} {} ###", "softDeleteAllRules", "Entered", ruleSetId);

		List<Rule> rules = getAllRulesByRuleSetId(collectionId, ruleSetId);

		// Builds one query/update pair per rule, each setting archive to ARCHIVED and refreshing
		// the update audit fields. The pairs are written through the repository with the shared
		// MongoTemplate.
		List<Pair<Query, Update>> updates = getUpdatePairsForUpsert(rules, Archive.ARCHIVED);
		if (rules != null && !rules.isEmpty()) {
			ruleRepo.save(updates, mongoTemplate);
		}
		LOGGER.debug("### {} {} ###", "softDeleteAllRules", "Exit", updates);
	}

	public List<Rule> getAllRulesByRuleSetId(long collectionId, String ruleSetId) {
		LOGGER.debug("### {} {} ###", "getAllRulesByRuleSetId", "Entered");
		return ruleRepo.findByIdRuleSetIdAndIdCollectionIdAndArchive(ruleSetId, collectionId, Archive.UNARCHIVED);
	}

	/**
	 * Turns each rule into a query on its id plus an update that rewrites its stored fields and
	 * sets archive to the given value. An empty list yields an empty result. The updater id is
	 * read once for the whole batch, while updatedOn is taken per rule.
	 */
	public List<Pair<Query, Update>> getUpdatePairsForUpsert(List<Rule> rules, Archive archive) {
		LOGGER.debug("### {} {} ###", "getUpdatePairsForUpsert", "Entered");

		List<Pair<Query, Update>> updates = new ArrayList<>();
		long updatedBy = authTokenHandler.getUserId();
		for (Rule rule : rules) {
			// A new RuleId with the same three parts is built, so the query matches the stored
			// composite id by value.
			RuleId id = new RuleId(rule.getId().getIdentifier(), rule.getId().getCollectionId(),
					rule.getId().getRuleSetId());
			Update update = new Update();
			Query query = new Query().addCriteria(Criteria.where(LoyaltyConstantsEnum.ENTITY_KEY_RULE_ID.getStringConstantsValue()).is(id));

			update.set(LoyaltyConstantsEnum.ENTITY_KEY_ARCHIVE.getStringConstantsValue(), archive);
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_CREATEDBY.getStringConstantsValue(), rule.getCreatedBy());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_CREATEDON.getStringConstantsValue(), rule.getCreatedOn());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_ENDDATE.getStringConstantsValue(), rule.getEndTime());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_NAME.getStringConstantsValue(), rule.getName());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_CONDITION.getStringConstantsValue(), rule.getCondition());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_ACTIONS.getStringConstantsValue(), rule.getActions());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_RULE_INFORMATION.getStringConstantsValue(), rule.getRuleInformation());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_PRIORITY.getStringConstantsValue(), rule.getPriority());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_STARTDATE.getStringConstantsValue(), rule.getStartTime());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_STATUS.getStringConstantsValue(), rule.getStatus());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_STOPCONDITION.getStringConstantsValue(), rule.getStopConditionData());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_STOPFURTHERPROCESSING.getStringConstantsValue(), rule.getStopFurtherProcessing());
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_UPDATEDBY.getStringConstantsValue(), updatedBy);
			update.set(LoyaltyConstantsEnum.ENTITY_KEY_UPDATEDON.getStringConstantsValue(), LocalDateTime.now());

			updates.add(Pair.of(query, update));
		}
		LOGGER.debug("### {} {} ###", "getUpdatePairsForUpsert", "Exit");
		return updates;
	}
}
