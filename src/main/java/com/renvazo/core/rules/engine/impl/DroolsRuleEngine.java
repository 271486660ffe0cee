/*
 * Hands out Drools sessions for a collection's rules. getRuleSession reads the collection's
 * last-updated time from the repository, reuses the cached rule base when that time matches
 * exactly, and otherwise calls build and replaces the cache entry. build gathers the ACTIVE groups
 * with their stored or generated group DRL and each group's ACTIVE sub rules with their stored
 * DRL, then compiles them together. When that fails, build recompiles without the failing keys.
 * clearCache drops an entry so the next getRuleSession rebuilds, and every session gets its own
 * KieSession over the shared base.
 */
package com.renvazo.core.rules.engine.impl;

import com.renvazo.core.rules.RulesRepository;
import com.renvazo.core.rules.admin.model.GroupDrools;
import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.rules.admin.model.SubDrools;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.core.rules.engine.RuleEngine;
import com.renvazo.core.rules.engine.RuleSession;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.kie.api.KieBase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * The rule engine on Drools. A collection's live rules (ACTIVE, unexpired groups and their ACTIVE,
 * unexpired sub rules, as stored DRL) are compiled into one rule base, cached until the rules'
 * last-updated time changes or the cache is cleared. A rule whose DRL does not compile is left out
 * and logged.
 */
@Component
public class DroolsRuleEngine implements RuleEngine {

	private static final Logger LOGGER = LoggerFactory.getLogger(DroolsRuleEngine.class);

	/**
	 * Keyed by collection id. Entries are replaced whole, never changed in place. Two callers that
	 * both see a stale entry may both build, and the later put wins.
	 */
	private final Map<Long, CompiledRules> cache = new ConcurrentHashMap<>();

	/**
	 * Resolved lazily on first use through field injection. The one-argument constructor sets it
	 * directly when the engine is built outside the container.
	 */
	@Lazy
	@Autowired
	private RulesRepository rulesRepository;

	public DroolsRuleEngine() {
	}

	public DroolsRuleEngine(RulesRepository rulesRepository) {
		this.rulesRepository = rulesRepository;
	}

	@Override
	public RuleSession getRuleSession(long collectionId) {
		// The time is compared by equality, so any change, even to an earlier time, forces a
		// rebuild.
		long updatedTime = rulesRepository.getLastUpdatedTimeOfRules(collectionId);
		CompiledRules compiledRules = cache.get(collectionId);
		if (compiledRules == null || compiledRules.updatedTime != updatedTime) {
			// For example, a cached entry built at time 100 while the repository now reports 105
			// is rebuilt and stored with 105.
			compiledRules = new CompiledRules(build(collectionId), updatedTime);
			cache.put(collectionId, compiledRules);
		}
		// Each call returns a new session, while all sessions of a collection share one compiled
		// base.
		return new DroolsRuleSession(compiledRules.kieBase);
	}

	@Override
	public void clearCache(long collectionId) {
		LOGGER.debug("### {} {} ###", "clearCache", collectionId);
		// The next getRuleSession then rebuilds even when the last-updated time is unchanged.
		cache.remove(collectionId);
	}

	private KieBase build(long collectionId) {
		LOGGER.debug("### {} {} ###", "build", collectionId);
		// Insertion order puts each group's G_ key before its sub rules' S_ keys. The keys become
		// the source names in compile errors, which lets failing rules be removed by key.
		Map<String, String> drls = new LinkedHashMap<>();
		List<GroupRule> groups = rulesRepository.loadAllUnExpiredGroupRules(collectionId).stream()
				.filter(group -> group.getStatus() == Status.ACTIVE).collect(Collectors.toList());
		// The merge function keeps the first row for a duplicate id, so Collectors.toMap does not
		// throw on duplicate keys.
		Map<String, GroupDrools> groupDrools = rulesRepository.findAllGroupDroolsByIdsAndCollectionId(collectionId,
				groups.stream().map(GroupRule::getId).collect(Collectors.toList())).stream()
				.collect(Collectors.toMap(GroupDrools::getId, Function.identity(), (a, b) -> a));
		for (GroupRule group : groups) {
			GroupDrools stored = groupDrools.get(group.getId());
			// Stored DRL is preferred. DRL is generated from the group only when there is no
			// stored row or its DRL is null.
			drls.put("G_" + group.getId(), stored != null && stored.getDroolsRule() != null ? stored.getDroolsRule()
					: DroolsRuleGenerator.groupDrl(group));
			List<SubRule> subRules = rulesRepository.loadAllUnExpiredSubRules(collectionId, group.getId()).stream()
					.filter(subRule -> subRule.getStatus() == Status.ACTIVE).collect(Collectors.toList());
			// Null DRL is filtered out first, because Collectors.toMap throws NullPointerException
			// on a null value.
			Map<String, String> subDrools = rulesRepository.findAllSubDroolsByIdsAndCollectionId(collectionId,
					subRules.stream().map(SubRule::getId).collect(Collectors.toList())).stream()
					.filter(sub -> sub.getDroolsRule() != null)
					.collect(Collectors.toMap(SubDrools::getId, SubDrools::getDroolsRule, (a, b) -> a));
			for (SubRule subRule : subRules) {
				String drl = subDrools.get(subRule.getId());
				// A sub rule without stored DRL is skipped here; it is never generated in this
				// method.
				if (drl != null) {
					drls.put("S_" + subRule.getId(), drl);
				} else {
					LOGGER.error("Rule {} of group {} has no compiled DRL and is left out", subRule.getId(), group.getId());
				}
			}
		}
		Map<String, String> errors = new LinkedHashMap<>();
		// compile returns null if any key has errors and fills errors by key (G_ or S_ id).
		KieBase kieBase = DroolsRuleGenerator.compile(drls, errors);
		if (kieBase == null) {
			LOGGER.error("Rules left out of collection {} as they do not compile: {}", collectionId, errors);
			// Second pass without the failing keys: from drls {G_1, S_2, S_3} and errors {S_3},
			// only G_1 and S_2 are compiled.
			Map<String, String> compiling = new LinkedHashMap<>(drls);
			compiling.keySet().removeAll(errors.keySet());
			kieBase = DroolsRuleGenerator.compile(compiling, new LinkedHashMap<>());
		}
		// If the second pass also fails, a base with no rules is compiled, so callers still get a
		// session.
		return kieBase != null ? kieBase : DroolsRuleGenerator.compile(new LinkedHashMap<>(), new LinkedHashMap<>());
	}

	/**
	 * Pairs a compiled base with the last-updated time it was built for, which getRuleSession
	 * compares.
	 */
	private static final class CompiledRules {

		private final KieBase kieBase;

		private final long updatedTime;

		private CompiledRules(KieBase kieBase, long updatedTime) {
			this.kieBase = kieBase;
			this.updatedTime = updatedTime;
		}
	}
}
