package com.renvazo.core.rules.admin;

import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.core.rules.admin.model.RuleError;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Keeps the compiled form of a collection's group and sub rules in step with the rules, and builds
 * the rule settings offered to rule authors. Every failure is an ECommerceException.
 */
@Component
public class RuleAdmin {

	public void createGroup(GroupRule groupRule) {
		throw new UnsupportedOperationException();
	}

	public void updateGroup(GroupRule groupRule) {
		throw new UnsupportedOperationException();
	}

	public void deleteGroup(long collectionId, String groupId) {
		throw new UnsupportedOperationException();
	}

	public void createSubRule(SubRule subRule) {
		throw new UnsupportedOperationException();
	}

	public void updateSubRule(SubRule subRule) {
		throw new UnsupportedOperationException();
	}

	public void deleteSubRule(long collectionId, String id) {
		throw new UnsupportedOperationException();
	}

	public void updateAllRules(long collectionId) {
		throw new UnsupportedOperationException();
	}

	public List<RuleError> validate(long collectionId) {
		throw new UnsupportedOperationException();
	}

	public RuleSettings updateRuleSettings(long collectionId) {
		throw new UnsupportedOperationException();
	}
}
