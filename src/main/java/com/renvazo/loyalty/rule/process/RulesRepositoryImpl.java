/*
 * Serves the core RulesRepository contract for drools groups and sub-drools from Spring Data
 * repositories, scoped by collection id. Reads fetch entities and convert each one to the core
 * model through RuleRepositoryHelper. Saves convert the other way, persist, and convert the
 * repository's returned entity back. The "active unexpired" loaders keep rows with status ACTIVE
 * whose end date is later than the clock at call time. Rule settings are parsed from an embedded
 * JSON document on each call and then extended with the collection's custom actions. The
 * last-updated timestamp is read and written through the helper.
 */
package com.renvazo.loyalty.rule.process;

import com.renvazo.core.rules.RulesRepository;
import com.renvazo.core.rules.admin.model.GroupDrools;
import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.rules.admin.model.SubDrools;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.core.rules.admin.settings.model.CustomRuleSettings;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;
import com.renvazo.core.util.CastUtil;
import com.renvazo.loyalty.rules.repository.GroupDroolsRepository;
import com.renvazo.loyalty.rules.repository.SubDroolsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class RulesRepositoryImpl implements RulesRepository {

	@Autowired
	public GroupDroolsRepository groupDroolsRepository;

	@Autowired
	public SubDroolsRepository subDroolsRepository;

	/**
	 * Holds all entity/model conversion, the unexpired-rule loads and the last-updated-time
	 * storage that this class delegates to.
	 */
	@Autowired
	public RuleRepositoryHelper ruleRepositoryHelper;
	
	@Override
	public void deleteAllGroupDrools(long collectionId, List<String> ids) {
		
	}

	@Override
	public void deleteAllSubDrools(long collectionId, List<String> ids) {
		
	}
	
	@Override
	public void deleteAllSubDroolsForGroupId(long collectionId, List<String> groupId) {
		// Removes every sub-drools row of the collection whose group id appears in the list, in
		// one repository call.
		subDroolsRepository.deleteAllByIdCollectionIdAndIdGroupIdIn(collectionId, groupId);
		
	}
	
	@Override
	public void deleteAllGroupRules(long collectionId, List<String> ids) {
		
	}
	
	@Override
	public void deleteAllSubRules(long collectionId, List<String> ids) {
		
	}

	@Override
	public void deleteAllSubRulesForGroupIds(long collectionId, List<String> groupIds) {
		
	}

	@Override
	public void deleteGroupDrools(long collectionId, String id) {
		// The repository method takes the identifier first and the collection id second, the
		// reverse of this method's parameters.
		groupDroolsRepository.deleteByIdIdentifierAndIdCollectionId(id, collectionId);
	}

	@Override
	public void deleteGroupRule(long collectionId, String id) {
	}

	@Override
	public void deleteSubDrools(long collectionId, String id) {
		subDroolsRepository.deleteByIdIdentifierAndIdCollectionId(id, collectionId);
	}
	
	@Override
	public void deleteSubDroolsForGroupId(long collectionId, String groupId) {
		// Deletes all sub-drools of the collection that belong to one group.
		subDroolsRepository.deleteByIdCollectionIdAndIdGroupId(collectionId, groupId);
	}


	@Override
	public void deleteSubRule(long collectionId, String id) {
	}

	@Override
	public void deleteSubRulesForGroupId(long collectionId, String groupId) {
	}

	@Override
	public List<GroupDrools> findAllGroupDroolsByIdsAndCollectionId(long collectionId, List<String> ids) {
		List<GroupDrools> groupDrools = new ArrayList<GroupDrools>();
		// Ids with no matching row simply produce no entry, so the result can be shorter than ids.
		// Each entity found is converted one by one in the order the repository returns them.
		List<com.renvazo.loyalty.model.entity.GroupDrools> loyaltyGroupDrools=groupDroolsRepository.findAllByIdCollectionIdAndIdIdentifierIn(collectionId, ids);
		for(com.renvazo.loyalty.model.entity.GroupDrools loyaltyGroupDrool : loyaltyGroupDrools) {
			groupDrools.add(ruleRepositoryHelper.fromEntity(loyaltyGroupDrool));
		}
		return groupDrools;
	}

	@Override
	public List<SubDrools> findAllSubDroolsByGroupIdsAndCollectionId(long collectionId, List<String> groupIds) {
		//groupIds parameters is not used
		return Collections.emptyList();
	}

	@Override
	public List<SubDrools> findAllSubDroolsByIdsAndCollectionId(long collectionId, List<String> ids) {
		List<SubDrools> subDrools = new ArrayList<SubDrools>();
		List<com.renvazo.loyalty.model.entity.SubDrools> loyaltyGroupDrools=subDroolsRepository.findAllByIdCollectionIdAndIdIdentifierIn(collectionId, ids);
		for(com.renvazo.loyalty.model.entity.SubDrools loyaltySubDrool : loyaltyGroupDrools) {
			subDrools.add(ruleRepositoryHelper.subDroolsFromEntity(loyaltySubDrool));
		}
		return subDrools;
	}

	@SuppressWarnings("deprecation")
	@Override
	public GroupDrools findGroupDroolsByIdAndCollectionId(long collectionId, String id) {
		// Lookup by identifier within the collection. Whatever the repository returns, including
		// no row, goes straight to the helper's conversion.
		com.renvazo.loyalty.model.entity.GroupDrools loyaltyGroupDrools=groupDroolsRepository.findByIdIdentifierAndIdCollectionId(id, collectionId);
		return ruleRepositoryHelper.fromEntity(loyaltyGroupDrools);
	}

	@SuppressWarnings("deprecation")
	@Override
	public SubDrools findSubDroolsByIdAndCollectionId(long collectionId, String id) {
		com.renvazo.loyalty.model.entity.SubDrools loyaltySubDrools=subDroolsRepository.findByIdIdentifierAndIdCollectionId(id, collectionId);
		return ruleRepositoryHelper.subDroolsFromEntity(loyaltySubDrools);
	}

	@Override
	public long getLastUpdatedTimeOfRules(long collectionId) {
		// Pairs with setLastUpdatedTimeOfRules, which stores the value this returns.
		return ruleRepositoryHelper.getUpdatedTime(collectionId);
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<GroupDrools> loadAllActiveSortedUnExpiredGroupDrools(long collectionId, Sort sort) {
		// The cutoff is strictly greater than now. Example: with now = 1000, a row with endDate
		// 1000 is dropped and one with 1001 is kept. The caller's Sort decides the order.
		List<com.renvazo.loyalty.model.entity.GroupDrools> loyaltyGroupDrools=groupDroolsRepository.findAllByIdCollectionIdAndStatusAndEndDateGreaterThan(collectionId, Status.ACTIVE, System.currentTimeMillis(), sort);
		List<GroupDrools> groupDrools = new ArrayList<GroupDrools>();
		// A null or empty repository result yields an empty list, never null.
		if(loyaltyGroupDrools!=null && !loyaltyGroupDrools.isEmpty()){
			for(com.renvazo.loyalty.model.entity.GroupDrools loyaltyGroupDrool : loyaltyGroupDrools) {
				groupDrools.add(ruleRepositoryHelper.fromEntity(loyaltyGroupDrool));
			}
		}
		return groupDrools;
	}
	
	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	public Page<GroupDrools> loadAllActiveSortedUnExpiredGroupDrools(long collectionId, Sort sort, int pageNo, int size) {
		// PageRequest.of uses a zero-based page index. Example: pageNo 2 with size 10 asks for
		// matches 20 to 29. Spring rejects a negative page or a size below 1 with
		// IllegalArgumentException.
		Page<com.renvazo.loyalty.model.entity.GroupDrools> loyaltyGroupDrools = groupDroolsRepository.findAllByIdCollectionIdAndStatusAndEndDateGreaterThan(collectionId, Status.ACTIVE, System.currentTimeMillis(), PageRequest.of(pageNo, size, sort));
		List<GroupDrools> groupDrools = new ArrayList<GroupDrools>();
		if(loyaltyGroupDrools!=null && !loyaltyGroupDrools.isEmpty() && !loyaltyGroupDrools.getContent().isEmpty()){
			for(com.renvazo.loyalty.model.entity.GroupDrools loyaltyGroupDrool : loyaltyGroupDrools.getContent()) {
				groupDrools.add(ruleRepositoryHelper.fromEntity(loyaltyGroupDrool));
			}
		}
		// The converted content is wrapped in a new page that keeps the original Pageable and
		// total count, so page numbers and totals stay the same as the entity page. With no
		// repository page, an unpaged PageImpl over the (empty) list is returned.
		return loyaltyGroupDrools!=null ? new PageImpl<GroupDrools>(groupDrools, loyaltyGroupDrools.getPageable(), loyaltyGroupDrools.getTotalElements()) : new PageImpl<GroupDrools>(groupDrools);
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<SubDrools> loadAllActiveSortedUnExpiredSubDrools(long collectionId, String groupId, Sort sort) {
		// Same active and unexpired filter as the group loaders, further narrowed to a single
		// group id.
		List<com.renvazo.loyalty.model.entity.SubDrools> loyaltySubDrools=subDroolsRepository.findAllByIdCollectionIdAndIdGroupIdAndStatusAndEndDateGreaterThan(collectionId, groupId, Status.ACTIVE, System.currentTimeMillis(), sort);
		List<SubDrools> subDrools = new ArrayList<SubDrools>();
		if(loyaltySubDrools!=null && !loyaltySubDrools.isEmpty()){
			subDrools = new ArrayList<SubDrools>();
			for(com.renvazo.loyalty.model.entity.SubDrools loyaltySubDrool : loyaltySubDrools) {
				subDrools.add(ruleRepositoryHelper.subDroolsFromEntity(loyaltySubDrool));
			}
		}
		return subDrools;
	}

	@Override
	public List<GroupRule> loadAllUnExpiredGroupRules(long collectionId) {
		// Group rules come wholly from the helper, not from this class's repositories.
		return ruleRepositoryHelper.loadAllUnExpiredGroupRules(collectionId);
	}

	@Override
	public List<SubRule> loadAllUnExpiredSubRules(long collectionId, String ruleSetId) {
	
		// Sub-rules for one rule set id come from the helper.
		return ruleRepositoryHelper.loadAllUnExpiredSubRules(collectionId, ruleSetId);
	}

	@Override
	public CustomRuleSettings loadCustomConditionFields(long collectionId) {
		return null;
	}

	@Override
	public RuleSettings loadRuleSettings(long collectionId) {
		// The string below is the fixed base configuration: no group rule types and one
		// loyaltyRewards rule type with one action type holding a Rewards action with rewardType
		// and formula params.
		RuleSettings toRet = null;
		// Built-in rule settings; custom actions of the collection are appended afterwards
		String value = "{ "+
				 " \"groupRuleTypes\": [ "+
				 "     ], "+
				 " \"ruleTypes\": [ "+
				 "   { "+
				 "     \"displayName\": \"Loyalty Rewards Rules\", "+
				 "     \"description\": \"Rewards applied on events.\", "+
				 "     \"name\": \"loyaltyRewards\", "+
				 "     \"value\": 1, "+
				 "     \"conditionClasses\": \"com.renvazo.loyalty.action.model.CustomEvent\", "+
				 "     \"stopConditionClasses\": \"com.renvazo.loyalty.action.model.CustomEvent\", "+
				 "     \"actionTypes\": [ "+
				 "       { "+
				 "         \"displayName\": \"LoyaltyRewards\", "+
				 "         \"description\": \"Item provided at Fixed Points\", "+
				 "         \"value\": 1, "+
				 "         \"actions\": [ "+
				 "           { "+
				 "             \"name\": \"Rewards\", "+
				 "             \"description\": \"Loyalty applied on events.\", "+
				 "             \"className\": \"com.renvazo.loyalty.action.LoyaltyRewards\", "+
				 "             \"conditionClasses\": \"com.renvazo.loyalty.action.model.CustomEvent\", "+
				 "             \"formulaClasses\": \"com.renvazo.loyalty.action.model.CustomEvent\", "+
				 "             \"params\": [ "+
				 "               {  "+
				 "                 \"name\": \"rewardType\", "+
				 "                 \"displayName\": \"Reward Type\", "+
				 "                 \"type\": \"select\" "+
				 "               }, "+
				 "               { "+
				 "                 \"name\": \"formula\", "+
				 "                 \"displayName\": \"Formula\", "+
				 "                 \"type\": \"text\" "+
				 "               } "+
				 "             ] "+
				 "           } "+
				 "         ] "+
				 "       } "+
				 "     ] "+
				 "   } "+
				 " ] "+
				 "}";
		// A new RuleSettings is parsed on every call, so the helper's in-place appending of custom
		// actions never accumulates across calls or collections.
		if(value!=null){
			toRet=CastUtil.fromJSON(value, RuleSettings.class);
			ruleRepositoryHelper.setActionsFromCollectionProperty(collectionId, toRet);
		}
		return toRet;
	}
	

	@Override
	public void saveAllGroupDrools(List<GroupDrools> groupDrools) {
		
	}

	@Override
	public void saveAllSubDrools(List<SubDrools> subDrools) {
		
	}

	

	@Override
	public GroupDrools save(GroupDrools groupDrools) {
		// The result is rebuilt from the entity that save returns, so any values the repository
		// sets while persisting show up in the returned model.
		com.renvazo.loyalty.model.entity.GroupDrools loyaltyGroupDrools=ruleRepositoryHelper.toEntity(groupDrools);
		loyaltyGroupDrools= groupDroolsRepository.save(loyaltyGroupDrools);
		return ruleRepositoryHelper.fromEntity(loyaltyGroupDrools);
	}

	@Override
	public SubDrools save(SubDrools subDrools) {
		// Same convert, persist and convert-back order as the group save; the subDrools parameter
		// is reassigned to the freshly converted result.
		com.renvazo.loyalty.model.entity.SubDrools loyaltySubDrools=ruleRepositoryHelper.subDroolsToEntity(subDrools);
		loyaltySubDrools=subDroolsRepository.save(loyaltySubDrools);
		subDrools = ruleRepositoryHelper.subDroolsFromEntity(loyaltySubDrools);
		return subDrools;
	}

	
	@Override
	public void saveAllGroupRules(List<GroupRule> groupRules) {
		
	}

	@Override
	public void saveAllSubRules(List<SubRule> subRules) {
		
	}

	@Override
	public GroupRule save(GroupRule groupRule) {
		return groupRule;
	}

	@Override
	public SubRule save(SubRule subRule) {
		return subRule;
	}
	
	@Override
	public void setLastUpdatedTimeOfRules(long collectionId, long time) {
		// Stores the timestamp through the helper; getLastUpdatedTimeOfRules reads it back for the
		// same collection id.
		ruleRepositoryHelper.setUpdatedTime(collectionId, time);
	}

	

}
