/*
 * Each rule change follows the same path. DroolsRuleGenerator turns the model into DRL text, and
 * that text is copied into a compiled record together with the model's status, end date and
 * priority. The record is saved, and then touch stamps the collection. A sub rule's DRL depends on
 * its group's stored priority and on its rule type from the collection's settings, so a group must
 * be compiled before its sub rules, and a change to the group's priority rewrites them. Deletes
 * remove only compiled records.
 */
package com.renvazo.core.rules.admin;

import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.RulesRepository;
import com.renvazo.core.rules.admin.model.GroupDrools;
import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.core.rules.admin.model.RuleError;
import com.renvazo.core.rules.admin.model.SubDrools;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.core.rules.admin.settings.model.ActionConfiguration;
import com.renvazo.core.rules.admin.settings.model.ActionType;
import com.renvazo.core.rules.admin.settings.model.CustomRuleSettings;
import com.renvazo.core.rules.admin.settings.model.RuleField;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;
import com.renvazo.core.rules.admin.settings.model.RuleSettingsInfo;
import com.renvazo.core.rules.admin.settings.model.RuleType;
import com.renvazo.core.rules.annotation.RuleClassAnnotation;
import com.renvazo.core.rules.annotation.RuleFieldAnnotation;
import com.renvazo.core.rules.engine.RuleEngine;
import com.renvazo.core.rules.engine.impl.DroolsRuleGenerator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Keeps the compiled form (DRL) of a collection's group and sub rules in step with the rules, and
 * builds the rule settings offered to rule authors. Every change stamps the collection's rules with
 * a new last-updated time, which makes the engine rebuild them on its next session. Every failure
 * is an ECommerceException.
 */
@Component
public class RuleAdmin {

	private static final Logger LOGGER = LoggerFactory.getLogger(RuleAdmin.class);

	@Lazy
	@Autowired
	private RulesRepository rulesRepository;

	@Autowired
	private RuleEngine ruleEngine;

	/**
	 * Used by Spring, which then fills both fields by injection; the other constructor wires them
	 * by hand.
	 */
	public RuleAdmin() {
	}

	public RuleAdmin(RulesRepository rulesRepository, RuleEngine ruleEngine) {
		this.rulesRepository = rulesRepository;
		this.ruleEngine = ruleEngine;
	}

	public void createGroup(GroupRule groupRule) {
		LOGGER.debug("### {} {} ###", "createGroup", "Entered");
		saveGroup(groupRule);
		// Runs only if saveGroup returned normally, so a group whose DRL fails leaves the stamp
		// unchanged.
		touch(groupRule.getCollectionId());
	}

	/**
	 * Also rewrites the group's sub rules, whose order depends on the group's priority.
	 */
	public void updateGroup(GroupRule groupRule) {
		LOGGER.debug("### {} {} ###", "updateGroup", "Entered");
		saveGroup(groupRule);
		// Rule types are loaded once for all of the group's sub rules.
		Map<Integer, RuleType> ruleTypes = ruleTypes(groupRule.getCollectionId());
		for (SubRule subRule : rulesRepository.loadAllUnExpiredSubRules(groupRule.getCollectionId(), groupRule.getId())) {
			// Sub rule DRL is saved here without a verify call. A sub rule whose type is missing
			// from the settings throws, which ends the loop after the group was saved and before
			// touch.
			rulesRepository.save(subDrools(subRule, groupRule.getPriority(), ruleTypes));
		}
		touch(groupRule.getCollectionId());
	}

	public void deleteGroup(long collectionId, String groupId) {
		LOGGER.debug("### {} {} ###", "deleteGroup", "Entered");
		rulesRepository.deleteGroupDrools(collectionId, groupId);
		// Only compiled records are removed; the GroupRule and SubRule models stay in storage.
		rulesRepository.deleteSubDroolsForGroupId(collectionId, groupId);
		touch(collectionId);
	}

	/**
	 * Writes and compiles the rule's DRL, and stores it when it compiles.
	 */
	public void createSubRule(SubRule subRule) {
		LOGGER.debug("### {} {} ###", "createSubRule", "Entered");
		// groupPriority throws when the group has no compiled record, so a sub rule cannot be
		// created before its group.
		SubDrools subDrools = subDrools(subRule, groupPriority(subRule), ruleTypes(subRule.getCollectionId()));
		DroolsRuleGenerator.verify(subRule.getId(), subDrools.getDroolsRule());
		rulesRepository.save(subDrools);
		touch(subRule.getCollectionId());
	}

	public void updateSubRule(SubRule subRule) {
		// Same path as creation: the compiled record is rebuilt from the model and saved under the
		// rule's id.
		createSubRule(subRule);
	}

	public void deleteSubRule(long collectionId, String id) {
		LOGGER.debug("### {} {} ###", "deleteSubRule", "Entered");
		rulesRepository.deleteSubDrools(collectionId, id);
		touch(collectionId);
	}

	/**
	 * Rewrites the DRL of every unexpired group and sub rule of the collection.
	 */
	public void updateAllRules(long collectionId) {
		LOGGER.debug("### {} {} ###", "updateAllRules", "Entered");
		Map<Integer, RuleType> ruleTypes = ruleTypes(collectionId);
		for (GroupRule groupRule : rulesRepository.loadAllUnExpiredGroupRules(collectionId)) {
			// Not caught here. A group whose DRL fails verification ends the whole run and skips
			// touch and the cache clear, while sub rule failures below are only logged.
			saveGroup(groupRule);
			for (SubRule subRule : rulesRepository.loadAllUnExpiredSubRules(collectionId, groupRule.getId())) {
				try {
					rulesRepository.save(subDrools(subRule, groupRule.getPriority(), ruleTypes));
				} catch (ECommerceException exception) {
					LOGGER.error("Rule {} not rewritten: {}", subRule.getId(), exception.getMessage());
				}
			}
		}
		touch(collectionId);
		// Only this method clears the engine's cache for the collection as well as stamping it.
		ruleEngine.clearCache(collectionId);
	}

	/**
	 * The compile errors of the stored DRL of the collection's unexpired rules; empty when all
	 * compile.
	 */
	public List<RuleError> validate(long collectionId) {
		LOGGER.debug("### {} {} ###", "validate", "Entered");
		List<RuleError> toRet = new ArrayList<>();
		for (GroupRule groupRule : rulesRepository.loadAllUnExpiredGroupRules(collectionId)) {
			// For each group, this collects the ids of its unexpired sub rules and then builds one
			// map from id to stored DRL, filled from the group and sub rule stores.
			List<String> ids = new ArrayList<>();
			rulesRepository.loadAllUnExpiredSubRules(collectionId, groupRule.getId()).forEach(subRule -> ids.add(subRule.getId()));
			Map<String, String> drls = new LinkedHashMap<>();
			rulesRepository.findAllGroupDroolsByIdsAndCollectionId(collectionId, Collections.singletonList(groupRule.getId()))
					.forEach(group -> drls.put(group.getId(), group.getDroolsRule()));
			rulesRepository.findAllSubDroolsByIdsAndCollectionId(collectionId, ids)
					.forEach(sub -> drls.put(sub.getId(), sub.getDroolsRule()));
			// Putting the group id first makes its errors come before those of its sub rules,
			// which follow in load order.
			ids.add(0, groupRule.getId());
			for (String id : ids) {
				Map<String, String> errors = new LinkedHashMap<>();
				String drl = drls.get(id);
				if (drl == null) {
					errors.put(id, "No compiled rule stored");
				} else {
					// Each DRL is compiled alone, so every message left in errors belongs to this
					// one id. For example, group g1 with sub rules s1 and s2, where s2 has no
					// stored DRL, gives a RuleError for s2 under g1, plus one per message for g1
					// or s1 if their DRL fails.
					DroolsRuleGenerator.compile(Collections.singletonMap(id, drl), errors);
				}
				errors.values().forEach(message -> toRet.add(ruleError(id, groupRule.getId(), message)));
			}
		}
		return toRet;
	}

	/**
	 * The collection's rule settings, with the condition objects, stop condition objects and
	 * action fields read from the classes they name.
	 */
	public RuleSettings updateRuleSettings(long collectionId) {
		LOGGER.debug("### {} {} ###", "updateRuleSettings", "Entered");
		RuleSettings ruleSettings = rulesRepository.loadRuleSettings(collectionId);
		// Settings that are null or lack rule types are returned as loaded, with nothing filled
		// in.
		if (ruleSettings == null || ruleSettings.getRuleTypes() == null) {
			return ruleSettings;
		}
		CustomRuleSettings custom = rulesRepository.loadCustomConditionFields(collectionId);
		for (RuleType ruleType : ruleSettings.getRuleTypes()) {
			List<RuleSettingsInfo> conditionObjects = new ArrayList<>(Arrays.asList(objects(ruleType.getConditionClasses(), RuleFieldAnnotation.EXCLUDE_CONDITION)));
			if (custom != null && custom.getConditionObjects() != null) {
				// The same custom condition objects are appended to every rule type, after the
				// ones read from classes.
				conditionObjects.addAll(Arrays.asList(custom.getConditionObjects()));
			}
			ruleType.setConditionObjects(conditionObjects.toArray(new RuleSettingsInfo[0]));
			ruleType.setStopConditionObjects(objects(ruleType.getStopConditionClasses(), RuleFieldAnnotation.EXCLUDE_STOP_CONDITION));
			// Null action type and action arrays are treated as empty.
			for (ActionType actionType : ruleType.getActionTypes() == null ? new ActionType[0] : ruleType.getActionTypes()) {
				for (ActionConfiguration action : actionType.getActions() == null ? new ActionConfiguration[0] : actionType.getActions()) {
					action.setConditionObjects(objects(action.getConditionClasses(), RuleFieldAnnotation.EXCLUDE_CONDITION));
					action.setFormulaObjects(objects(action.getFormulaClasses(), RuleFieldAnnotation.EXCLUDE_FORMULA));
					// load throws on a class that cannot be found, so one bad action class name
					// makes the whole call fail.
					action.setFields(action.getClassName() == null ? new RuleField[0]
							: fields(load(action.getClassName()), RuleFieldAnnotation.EXCLUDE_ACTION));
				}
			}
		}
		return ruleSettings;
	}

	/**
	 * The priority stored here is the one groupPriority later reads for the group's sub rules.
	 * verify runs before anything is saved.
	 */
	private void saveGroup(GroupRule groupRule) {
		String drl = DroolsRuleGenerator.groupDrl(groupRule);
		DroolsRuleGenerator.verify(groupRule.getId(), drl);
		GroupDrools groupDrools = new GroupDrools();
		groupDrools.setId(groupRule.getId());
		groupDrools.setCollectionId(groupRule.getCollectionId());
		groupDrools.setStatus(groupRule.getStatus());
		groupDrools.setEndDate(groupRule.getEndDate());
		groupDrools.setPriority(groupRule.getPriority());
		groupDrools.setDroolsRule(drl);
		rulesRepository.save(groupDrools);
	}

	/**
	 * Reads the priority from the stored compiled record, not from a GroupRule model, so it is the
	 * value as of the group's last save.
	 */
	private int groupPriority(SubRule subRule) {
		List<GroupDrools> groups = rulesRepository.findAllGroupDroolsByIdsAndCollectionId(subRule.getCollectionId(),
				Collections.singletonList(subRule.getGroupId()));
		if (groups == null || groups.isEmpty()) {
			throw new ECommerceException("Rule set " + subRule.getGroupId() + " has no compiled group");
		}
		return groups.get(0).getPriority();
	}

	/**
	 * Keyed by each rule type's value, so a later type with the same value replaces an earlier
	 * one. Missing settings give an empty map, and subDrools then throws for any sub rule.
	 */
	private Map<Integer, RuleType> ruleTypes(long collectionId) {
		Map<Integer, RuleType> toRet = new LinkedHashMap<>();
		RuleSettings ruleSettings = rulesRepository.loadRuleSettings(collectionId);
		if (ruleSettings != null && ruleSettings.getRuleTypes() != null) {
			Arrays.stream(ruleSettings.getRuleTypes()).forEach(ruleType -> toRet.put(ruleType.getValue(), ruleType));
		}
		return toRet;
	}

	/**
	 * Looks up the sub rule's type, then builds the DRL from the sub rule, its group's priority
	 * and the fact classes named by the type's condition and stop condition class names.
	 */
	private static SubDrools subDrools(SubRule subRule, int groupPriority, Map<Integer, RuleType> ruleTypes) {
		RuleType ruleType = ruleTypes.get(subRule.getType());
		if (ruleType == null) {
			throw new ECommerceException("Rule type " + subRule.getType() + " is not in the rule settings");
		}
		SubDrools subDrools = new SubDrools();
		subDrools.setId(subRule.getId());
		subDrools.setCollectionId(subRule.getCollectionId());
		subDrools.setGroupId(subRule.getGroupId());
		subDrools.setStatus(subRule.getStatus());
		subDrools.setEndDate(subRule.getEndDate());
		subDrools.setPriority(subRule.getPriority());
		subDrools.setActionType(subRule.getActionType());
		subDrools.setDroolsRule(DroolsRuleGenerator.subDrl(subRule, groupPriority,
				DroolsRuleGenerator.factClasses(ruleType.getConditionClasses()),
				DroolsRuleGenerator.factClasses(ruleType.getStopConditionClasses())));
		return subDrools;
	}

	private void touch(long collectionId) {
		long last = rulesRepository.getLastUpdatedTimeOfRules(collectionId);
		// For example, last = 5000 with the clock reading 4990, as after a clock step back, gives
		// 5001. Two changes in the same millisecond also get distinct, rising stamps.
		rulesRepository.setLastUpdatedTimeOfRules(collectionId, Math.max(System.currentTimeMillis(), last + 1));
	}

	private static RuleError ruleError(String ruleId, String groupId, String message) {
		RuleError ruleError = new RuleError();
		ruleError.setRuleId(ruleId);
		ruleError.setGroupId(groupId);
		ruleError.setMessage(message);
		return ruleError;
	}

	/**
	 * Makes one entry per fact class returned by factClasses, keyed by type. The display name is
	 * the annotation's when it is set and not empty, and otherwise the type key.
	 */
	private static RuleSettingsInfo[] objects(String classNames, int exclude) {
		List<RuleSettingsInfo> toRet = new ArrayList<>();
		DroolsRuleGenerator.factClasses(classNames).forEach((type, clazz) -> {
			RuleClassAnnotation annotation = clazz.getAnnotation(RuleClassAnnotation.class);
			RuleSettingsInfo info = new RuleSettingsInfo();
			info.setClassName(clazz.getName());
			info.setType(type);
			info.setDisplayName(annotation != null && !annotation.displayName().isEmpty() ? annotation.displayName() : type);
			info.setFields(fields(clazz, exclude));
			toRet.add(info);
		});
		return toRet.toArray(new RuleSettingsInfo[0]);
	}

	/**
	 * Walks the class and then each superclass up to Object, so subclass fields come first, and
	 * skips static fields. A field is left out when its annotation's exclude bits share a bit with
	 * exclude. For example, a field excluded from conditions still appears among action fields
	 * unless that bit is also set.
	 */
	private static RuleField[] fields(Class<?> clazz, int exclude) {
		List<RuleField> toRet = new ArrayList<>();
		for (Class<?> type = clazz; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				RuleFieldAnnotation annotation = field.getAnnotation(RuleFieldAnnotation.class);
				if (!Modifier.isStatic(field.getModifiers()) && (annotation == null || (annotation.exclude() & exclude) == 0)) {
					RuleField ruleField = new RuleField();
					ruleField.setName(field.getName());
					ruleField.setDisplayName(annotation != null && !annotation.displayName().isEmpty() ? annotation.displayName() : field.getName());
					ruleField.setType(field.getType().getSimpleName());
					ruleField.setDataType(field.getType().getName());
					toRet.add(ruleField);
				}
			}
		}
		return toRet.toArray(new RuleField[0]);
	}

	private static Class<?> load(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new ECommerceException("Class " + className + " not found");
		}
	}
}
