/*
 * Every lookup, delete and timestamp call is scoped by a collection id, which keeps each
 * collection's rules apart. RuleAdmin drives it: it loads unexpired group and sub rules, writes
 * their compiled form through the save overloads, reads that form back to validate it, and moves
 * the last-updated time forward after each change. The save overloads are told apart by argument
 * type.
 */
package com.renvazo.core.rules;

import com.renvazo.core.rules.admin.model.GroupDrools;
import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.core.rules.admin.model.SubDrools;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.core.rules.admin.settings.model.CustomRuleSettings;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;

/**
 * Storage of the rule models (group and sub rules), their compiled Drools texts and the rule
 * settings of a collection. The service that uses the rule engine implements it.
 */
public interface RulesRepository {

	void deleteAllGroupDrools(long collectionId, List<String> ids);

	void deleteAllSubDrools(long collectionId, List<String> ids);

	void deleteAllSubDroolsForGroupId(long collectionId, List<String> groupIds);

	void deleteAllGroupRules(long collectionId, List<String> ids);

	void deleteAllSubRules(long collectionId, List<String> ids);

	void deleteAllSubRulesForGroupIds(long collectionId, List<String> groupIds);

	void deleteGroupDrools(long collectionId, String id);

	void deleteGroupRule(long collectionId, String id);

	void deleteSubDrools(long collectionId, String id);

	/**
	 * RuleAdmin.deleteGroup calls this after deleteGroupDrools, so a removed group leaves no
	 * compiled sub rules behind.
	 */
	void deleteSubDroolsForGroupId(long collectionId, String groupId);

	void deleteSubRule(long collectionId, String id);

	void deleteSubRulesForGroupId(long collectionId, String groupId);

	/**
	 * RuleAdmin treats a null or empty result as a group that was never compiled, and otherwise
	 * takes the priority of the first element.
	 */
	List<GroupDrools> findAllGroupDroolsByIdsAndCollectionId(long collectionId, List<String> ids);

	List<SubDrools> findAllSubDroolsByGroupIdsAndCollectionId(long collectionId, List<String> groupIds);

	/**
	 * RuleAdmin.validate reports any requested id it finds no record for as having no compiled
	 * rule.
	 */
	List<SubDrools> findAllSubDroolsByIdsAndCollectionId(long collectionId, List<String> ids);

	/** @deprecated use {@link #findAllGroupDroolsByIdsAndCollectionId(long, List)} */
	@Deprecated
	GroupDrools findGroupDroolsByIdAndCollectionId(long collectionId, String id);

	/** @deprecated use {@link #findAllSubDroolsByIdsAndCollectionId(long, List)} */
	@Deprecated
	SubDrools findSubDroolsByIdAndCollectionId(long collectionId, String id);

	/**
	 * RuleAdmin writes back max(now, this + 1), so the stored value rises with every change.
	 */
	long getLastUpdatedTimeOfRules(long collectionId);

	/** @deprecated live rules come from {@link #loadAllUnExpiredGroupRules(long)} */
	@Deprecated
	List<GroupDrools> loadAllActiveSortedUnExpiredGroupDrools(long collectionId, Sort sort);

	/** @deprecated live rules come from {@link #loadAllUnExpiredGroupRules(long)} */
	@Deprecated
	Page<GroupDrools> loadAllActiveSortedUnExpiredGroupDrools(long collectionId, Sort sort, int pageNo, int size);

	/** @deprecated live rules come from {@link #loadAllUnExpiredSubRules(long, String)} */
	@Deprecated
	List<SubDrools> loadAllActiveSortedUnExpiredSubDrools(long collectionId, String groupId, Sort sort);

	List<GroupRule> loadAllUnExpiredGroupRules(long collectionId);

	List<SubRule> loadAllUnExpiredSubRules(long collectionId, String groupId);

	/**
	 * RuleAdmin accepts null here and then adds no custom condition objects.
	 */
	CustomRuleSettings loadCustomConditionFields(long collectionId);

	/**
	 * When this is null or has no rule types, RuleAdmin finds no rule type for any sub rule and
	 * refuses to compile it.
	 */
	RuleSettings loadRuleSettings(long collectionId);

	void saveAllGroupDrools(List<GroupDrools> groupDrools);

	void saveAllSubDrools(List<SubDrools> subDrools);

	GroupDrools save(GroupDrools groupDrools);

	SubDrools save(SubDrools subDrools);

	void saveAllGroupRules(List<GroupRule> groupRules);

	void saveAllSubRules(List<SubRule> subRules);

	GroupRule save(GroupRule groupRule);

	SubRule save(SubRule subRule);

	void setLastUpdatedTimeOfRules(long collectionId, long time);
}
