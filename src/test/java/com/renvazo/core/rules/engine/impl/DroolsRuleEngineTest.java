/*
 * Drives RuleAdmin and DroolsRuleEngine together over a mocked RulesRepository whose answers read
 * and write this test's maps. Rules created through the admin are therefore stored, compiled and
 * later loaded by the engine. Each test builds groups and sub-rules through the helpers, calls run
 * to fire two CustomEvent facts, and checks what the action listener recorded. Event 0 is a vip
 * Paris order of 150, and event 1 is a non-vip London order of 50.5.
 */
package com.renvazo.core.rules.engine.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.core.ECommerceException;
import com.renvazo.core.rules.RulesRepository;
import com.renvazo.core.rules.admin.RuleAdmin;
import com.renvazo.core.rules.admin.model.Action;
import com.renvazo.core.rules.admin.model.Condition;
import com.renvazo.core.rules.admin.model.GroupDrools;
import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.core.rules.admin.model.Status;
import com.renvazo.core.rules.admin.model.SubDrools;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.core.rules.admin.model.SubRuleStopFurtherProcess;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;
import com.renvazo.core.rules.admin.settings.model.RuleType;
import com.renvazo.core.rules.engine.RuleActionListener;
import com.renvazo.core.rules.engine.RuleSession;
import com.renvazo.core.rules.engine.model.ProcessMode;
import com.renvazo.core.rules.engine.model.RuleActionInfo;
import com.renvazo.core.rules.engine.model.RuleRequest;
import com.renvazo.loyalty.action.model.CustomEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rule engine's branches, through RuleAdmin and DroolsRuleEngine over an in-memory rules
 * repository.
 */
class DroolsRuleEngineTest {

	/**
	 * One day in milliseconds, used to place rule windows around the current time.
	 */
	private static final long DAY = 86_400_000L;

	/**
	 * These maps hold the mocked repository's data; they persist across runs within one test and
	 * start empty for each test because JUnit creates a new instance per test method.
	 */
	private final Map<String, GroupRule> groups = new HashMap<>();
	private final Map<String, List<SubRule>> subRules = new HashMap<>();
	private final Map<String, GroupDrools> groupDrools = new HashMap<>();
	private final Map<String, SubDrools> subDrools = new HashMap<>();
	private long updatedTime;

	private RuleAdmin ruleAdmin;
	private DroolsRuleEngine ruleEngine;

	/** rule id -> the numbers of the events it fired for */
	private final Map<String, Set<Integer>> fired = new TreeMap<>();
	/**
	 * Rule ids in the order their actions ran, across both events.
	 */
	private final List<String> order = new ArrayList<>();
	private final List<RuleActionInfo> actions = new ArrayList<>();

	@BeforeEach
	void setUp() {
		RulesRepository repository = mock(RulesRepository.class);
		// Every group is returned whatever its dates, so the time windows the tests check are
		// applied beyond this query.
		when(repository.loadAllUnExpiredGroupRules(anyLong())).thenAnswer(i -> new ArrayList<>(groups.values()));
		when(repository.loadAllUnExpiredSubRules(anyLong(), anyString()))
				.thenAnswer(i -> subRules.getOrDefault(i.getArgument(1), new ArrayList<>()));
		when(repository.findAllGroupDroolsByIdsAndCollectionId(anyLong(), anyList())).thenAnswer(i -> ((List<?>) i.getArgument(1))
				.stream().filter(groupDrools::containsKey).map(groupDrools::get).collect(Collectors.toList()));
		when(repository.findAllSubDroolsByIdsAndCollectionId(anyLong(), anyList())).thenAnswer(i -> ((List<?>) i.getArgument(1))
				.stream().filter(subDrools::containsKey).map(subDrools::get).collect(Collectors.toList()));
		// Saving stores each entry by id, so recompiling a rule replaces its earlier GroupDrools
		// or SubDrools entry.
		when(repository.save(any(GroupDrools.class))).thenAnswer(i -> groupDrools.put(((GroupDrools) i.getArgument(0)).getId(), i.getArgument(0)));
		when(repository.save(any(SubDrools.class))).thenAnswer(i -> subDrools.put(((SubDrools) i.getArgument(0)).getId(), i.getArgument(0)));
		when(repository.getLastUpdatedTimeOfRules(anyLong())).thenAnswer(i -> updatedTime);
		doAnswer(i -> updatedTime = i.getArgument(1)).when(repository).setLastUpdatedTimeOfRules(anyLong(), anyLong());
		// A single rule type, value 1, whose condition and stop-condition facts are CustomEvent;
		// every sub-rule below sets type 1 to use it.
		RuleType ruleType = new RuleType();
		ruleType.setValue(1);
		ruleType.setConditionClasses(CustomEvent.class.getName());
		ruleType.setStopConditionClasses(CustomEvent.class.getName());
		RuleSettings ruleSettings = new RuleSettings();
		ruleSettings.setRuleTypes(new RuleType[] { ruleType });
		when(repository.loadRuleSettings(anyLong())).thenReturn(ruleSettings);
		ruleEngine = new DroolsRuleEngine(repository);
		ruleAdmin = new RuleAdmin(repository, ruleEngine);
	}

	/**
	 * Registers an active group in collection 1, first in the repository map and then through
	 * ruleAdmin.createGroup, so repository reads find it from then on.
	 */
	private GroupRule group(String id, int priority, long start, long end) {
		GroupRule group = new GroupRule();
		group.setId(id);
		group.setCollectionId(1);
		group.setPriority(priority);
		group.setStatus(Status.ACTIVE);
		group.setStartDate(start);
		group.setEndDate(end);
		groups.put(id, group);
		ruleAdmin.createGroup(group);
		return group;
	}

	/**
	 * Creates an active sub-rule of type 1 that shares its group's window and has one
	 * LoyaltyRewards action with an optional formula. createSubRule runs before the map add, so a
	 * rule it refuses never reaches subRules.
	 */
	private SubRule rule(String groupId, String id, int priority, SubRuleStopFurtherProcess mode, Condition condition,
			Condition stopCondition, String formula) {
		SubRule subRule = new SubRule();
		subRule.setId(id);
		subRule.setGroupId(groupId);
		subRule.setCollectionId(1);
		subRule.setPriority(priority);
		subRule.setStatus(Status.ACTIVE);
		subRule.setStartDate(groups.get(groupId).getStartDate());
		subRule.setEndDate(groups.get(groupId).getEndDate());
		subRule.setType(1);
		subRule.setStopFurtherProcessing(mode);
		subRule.setCondition(condition);
		subRule.setStopCondition(stopCondition);
		Action action = new Action();
		action.setClassName("com.renvazo.loyalty.action.LoyaltyRewards");
		action.setFormula(formula);
		subRule.setActions(new Action[] { action });
		ruleAdmin.createSubRule(subRule);
		subRules.computeIfAbsent(groupId, k -> new ArrayList<>()).add(subRule);
		return subRule;
	}

	private SubRule rule(String groupId, String id, int priority, SubRuleStopFurtherProcess mode, Condition condition) {
		return rule(groupId, id, priority, mode, condition, null, null);
	}

	/**
	 * Builds a condition on the customEvent fact: the operand is a dotted path into the event
	 * JSON, the type selects String, Number or Boolean comparison, and between, in and notIn take
	 * comma-separated values.
	 */
	private static Condition leaf(String operand, String operator, String type, String value) {
		Condition condition = new Condition();
		condition.setObject("customEvent");
		condition.setOperand(operand);
		condition.setOperator(operator);
		condition.setType(type);
		condition.setValue(value);
		return condition;
	}

	/**
	 * Combines conditions under a logical operator such as AND, OR, NOT, AND NOT or OR NOT; groups
	 * can nest to build deeper trees.
	 */
	private static Condition group(String logicalOperator, Condition... conditions) {
		Condition condition = new Condition();
		condition.setLogicalOperator(logicalOperator);
		condition.setConditions(conditions);
		return condition;
	}

	private static final String[] EVENTS = {
			"{\"eventId\":\"ORDER\",\"orderInfo\":{\"total\":150,\"city\":\"Paris\",\"vip\":true}}",
			"{\"eventId\":\"ORDER\",\"orderInfo\":{\"total\":50.5,\"city\":\"London\",\"vip\":false}}" };

	/**
	 * Fires both events once through a fresh session in apply mode. With previewTime 0 the windows
	 * are judged at the present; a later value judges them as of that moment.
	 */
	private void run(long previewTime) throws Exception {
		fired.clear();
		order.clear();
		actions.clear();
		List<Object> facts = new ArrayList<>();
		for (String event : EVENTS) {
			facts.add(new CustomEvent().setEvent(new ObjectMapper().readTree(event)));
		}
		RuleSession session = ruleEngine.getRuleSession(1);
		session.addActionListener(new RuleActionListener() {
			@Override
			public void onSuccess(String ruleId, boolean isGroup, Object... factsSet) {
			}

			@Override
			public void onActionSuccess(RuleActionInfo info) {
				actions.add(info);
				order.add(info.getRuleId());
				// The action's first object is the triggering event, and indexOf maps it back to 0
				// or 1; the TreeSet keeps these numbers sorted for the string comparisons.
				fired.computeIfAbsent(info.getRuleId(), k -> new TreeSet<>()).add(facts.indexOf(info.getObjects()[0]));
			}

			@Override
			public void onFinish(String ruleId, boolean isGroup, Set<Object> ruleFacts) {
			}

			@Override
			public void onFireAllRulesFinish(RuleRequest request) {
			}
		});
		session.insertAll(facts);
		session.fireAllRules(new RuleRequest(1, ProcessMode.PROCESS_MODE_APPLY, previewTime));
		session.removeAll();
		session.endSession();
		// A second endSession call must not throw, or the test fails here.
		session.endSession();
	}

	@Test
	void conditionAndLogicalOperatorsMatchTheirEvents() throws Exception {
		long now = System.currentTimeMillis();
		group("g", 1, now - DAY, now + DAY);
		SubRuleStopFurtherProcess never = SubRuleStopFurtherProcess.NEVER;
		// These leaves are shared by several rules: total100 holds only for event 0 (150), and
		// london holds only for event 1.
		Condition total100 = leaf("orderInfo.total", "greaterThan", "Number", "100");
		Condition london = leaf("orderInfo.city", "equal", "String", "London");
		rule("g", "eq", 1, never, group("AND", leaf("eventId", "equal", "String", "ORDER"), leaf("orderInfo.total", "equal", "Number", "150")));
		rule("g", "ne", 1, never, group("AND", leaf("orderInfo.city", "notEqual", "String", "Paris")));
		rule("g", "gt", 1, never, group("AND", total100));
		rule("g", "gte", 1, never, group("AND", leaf("orderInfo.total", "greaterThanOrEqual", "Number", "50.5")));
		rule("g", "lt", 1, never, group("AND", leaf("orderInfo.total", "lessThan", "Number", "100")));
		rule("g", "lte", 1, never, group("AND", leaf("orderInfo.total", "lessThanOrEqual", "Number", "50.5")));
		rule("g", "betw", 1, never, group("AND", leaf("orderInfo.total", "between", "Number", "40,60")));
		rule("g", "in", 1, never, group("AND", leaf("orderInfo.city", "in", "String", "Rome,London")));
		rule("g", "notin", 1, never, group("AND", leaf("orderInfo.city", "notIn", "String", "Rome,London")));
		rule("g", "contains", 1, never, group("AND", leaf("orderInfo.city", "contains", "String", "ari")));
		rule("g", "starts", 1, never, group("AND", leaf("orderInfo.city", "startsWith", "String", "Lon")));
		rule("g", "ends", 1, never, group("AND", leaf("orderInfo.city", "endsWith", "String", "is")));
		rule("g", "bool", 1, never, group("AND", leaf("orderInfo.vip", "equal", "Boolean", "true")));
		Condition property = leaf("property", "equal", "String", "Paris");
		property.setKey("orderInfo.city");
		rule("g", "prop", 1, never, group("AND", property));
		rule("g", "or", 1, never, group("OR", total100, london));
		rule("g", "not", 1, never, group("NOT", total100));
		rule("g", "andnot", 1, never, group("AND NOT", total100, london));
		rule("g", "ornot", 1, never, group("OR NOT", total100, london));
		rule("g", "nested", 1, never, group("AND", leaf("eventId", "equal", "String", "ORDER"), group("OR", total100, london)));
		// A path absent from the event never matches, so missing is left out of the expected map
		// below.
		rule("g", "missing", 1, never, group("AND", leaf("orderInfo.none", "equal", "String", "x")));

		run(0);

		// lte fires only for 50.5 because 150 is larger, between 40,60 takes 50.5, and in and
		// notIn split the two cities; a rule absent from the map matched neither event.
		assertEquals("{andnot=[0, 1], betw=[1], bool=[0], contains=[0], ends=[0], eq=[0], gt=[0], gte=[0, 1], in=[1], lt=[1], "
				+ "lte=[1], ne=[1], nested=[0, 1], not=[1], notin=[0], or=[0, 1], prop=[0], starts=[1]}", fired.toString());
	}

	@Test
	void timeWindowsPriorityOrderAndFormula() throws Exception {
		long now = System.currentTimeMillis();
		// late starts tomorrow, second ends tomorrow, and first spans both preview times.
		group("late", 3, now + DAY, now + 3 * DAY);
		group("second", 2, now - DAY, now + DAY);
		group("first", 1, now - DAY, now + 3 * DAY);
		Condition paris = group("AND", leaf("orderInfo.city", "equal", "String", "Paris"));
		rule("late", "inLateGroup", 1, SubRuleStopFurtherProcess.NEVER, paris);
		rule("second", "b", 0, SubRuleStopFurtherProcess.NEVER, paris);
		rule("first", "a2", 7, SubRuleStopFurtherProcess.NEVER, paris);
		// For event 0, a1's formula gives 150 * 0.1 + 150 = 165.0; the dotted-path form and
		// getDecimal read the same total.
		rule("first", "a1", 3, SubRuleStopFurtherProcess.NEVER, paris, null, "orderInfo.total * 0.1 + customEvent.getDecimal(\"orderInfo.total\")");
		SubRule future = rule("first", "future", 1, SubRuleStopFurtherProcess.NEVER, paris);
		// Moving future's start two days ahead through updateSubRule keeps it out of the first
		// run.
		future.setStartDate(now + 2 * DAY);
		ruleAdmin.updateSubRule(future);

		run(0);
		// Only event 0 is in Paris. Order follows group priority, then rule priority, lower
		// numbers first: group first (1) runs a1 (3) before a2 (7), then group second runs b.
		assertEquals(Arrays.asList("a1", "a2", "b"), order);
		assertEquals(new BigDecimal("165.0"), actions.get(0).getFormulaResult());

		// Just past two days ahead, future has entered its window and runs first at priority 1,
		// second has ended, and late has started.
		run(now + 2 * DAY + 1);
		assertEquals(Arrays.asList("future", "a1", "a2", "inLateGroup"), order);
	}

	@Test
	void stopFurtherProcessingModes() throws Exception {
		long now = System.currentTimeMillis();
		// For each stop mode, records which events the lower-priority group's rule still sees
		// after top fires.
		Map<SubRuleStopFurtherProcess, String> lowerRuleSees = new TreeMap<>();
		for (SubRuleStopFurtherProcess mode : SubRuleStopFurtherProcess.values()) {
			groups.clear();
			subRules.clear();
			group("g" + mode.ordinal(), 1, now - DAY, now + DAY);
			group("h" + mode.ordinal(), 2, now - DAY, now + DAY);
			Condition stopCondition = group("AND", leaf("orderInfo.city", "equal", "String", "London"));
			rule("g" + mode.ordinal(), "top", 1, mode, group("AND", leaf("orderInfo.total", "greaterThan", "Number", "10")), stopCondition, null);
			rule("g" + mode.ordinal(), "same", 1, SubRuleStopFurtherProcess.NEVER, group("AND", leaf("eventId", "equal", "String", "ORDER")));
			rule("h" + mode.ordinal(), "lower", 1, SubRuleStopFurtherProcess.NEVER, group("AND", leaf("eventId", "equal", "String", "ORDER")));
			run(0);
			// top and same share a group and both fire in every mode, so stopping reaches only
			// later groups.
			assertEquals("[0, 1]", fired.get("top").toString());
			assertEquals("[0, 1]", fired.get("same").toString());
			lowerRuleSees.put(mode, String.valueOf(fired.get("lower")));
			if (mode == SubRuleStopFurtherProcess.IF_STOP_CONDITION_MATCHES) {
				RuleActionInfo top = actions.stream().filter(info -> "top".equals(info.getRuleId())).findFirst().get();
				// Only the London event matched the stop condition, so exactly one fact is stopped
				// and one customEvent removed.
				assertEquals(1, top.getStopFacts().size());
				assertEquals(1, top.getRemovedObjects().get("customEvent").size());
			}
		}
		// NEVER leaves both events for lower, ALWAYS and IF_CONDITION_MATCHES remove both because
		// top matched both, and IF_STOP_CONDITION_MATCHES removes only event 1, the London order.
		assertEquals("{NEVER=[0, 1], ALWAYS=null, IF_CONDITION_MATCHES=null, IF_STOP_CONDITION_MATCHES=[0]}", lowerRuleSees.toString());
	}

	@Test
	void ruleThatDoesNotCompileIsRefusedAndLeftOut() throws Exception {
		long now = System.currentTimeMillis();
		group("g", 1, now - DAY, now + DAY);
		Condition paris = group("AND", leaf("orderInfo.city", "equal", "String", "Paris"));
		rule("g", "good", 1, SubRuleStopFurtherProcess.NEVER, paris);
		// A Number condition with the value abc fails to compile, so createSubRule throws and
		// nothing is stored for that rule.
		assertThrows(ECommerceException.class, () -> rule("g", "num", 1, SubRuleStopFurtherProcess.NEVER,
				group("AND", leaf("orderInfo.total", "equal", "Number", "abc"))));
		assertTrue(subDrools.keySet().equals(new TreeSet<>(Arrays.asList("good"))));

		rule("g", "broken", 2, SubRuleStopFurtherProcess.NEVER, paris);
		// Corrupting the stored rule text leaves broken unable to compile when the engine loads
		// it.
		subDrools.get("broken").setDroolsRule(subDrools.get("broken").getDroolsRule().replace("then", "then {"));
		// Deleting an id that does not exist must not throw.
		ruleAdmin.deleteSubRule(1, "none");

		run(0);
		// broken is left out while good still fires, and validate reports broken as the only
		// failure.
		assertEquals("{good=[0]}", fired.toString());
		assertEquals(Arrays.asList("broken"), ruleAdmin.validate(1).stream().map(e -> e.getRuleId()).collect(Collectors.toList()));

		// updateAllRules rebuilds every rule from its definition, replacing the corrupted text, so
		// validate comes back clean and broken fires again.
		ruleAdmin.updateAllRules(1);
		assertTrue(ruleAdmin.validate(1).isEmpty());
		run(0);
		assertEquals("{broken=[0], good=[0]}", fired.toString());
	}
}
