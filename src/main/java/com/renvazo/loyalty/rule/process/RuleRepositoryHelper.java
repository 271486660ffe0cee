/*
 * Converts group and sub rules between the core admin models and the loyalty Mongo entities, and
 * keeps a per-collection "rulesLastUpdatedTime" property. The two shapes differ mainly in the id:
 * entities carry a composite id (identifier and collection, plus group for sub rules), while the
 * core models hold these as separate fields. The property repository and the processes that load
 * unexpired rules come from RuleRepositoryInternalHelper.
 */
package com.renvazo.loyalty.rule.process;

import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.core.rules.admin.model.SubRule;
import com.renvazo.core.rules.admin.settings.model.RuleProperty;
import com.renvazo.loyalty.model.entity.GroupDrools;
import com.renvazo.loyalty.model.entity.GroupDroolsId;
import com.renvazo.loyalty.model.entity.SubDrools;
import com.renvazo.loyalty.model.entity.SubDroolsId;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class RuleRepositoryHelper extends RuleRepositoryInternalHelper {
	private static final Logger LOGGER  = LoggerFactory.getLogger(RuleRepositoryHelper.class);
	
	/**
	 * Null in gives null out. The core model's id and collectionId form the GroupDroolsId, and the
	 * other fields, the sub-rule list included, are set from the matching getters.
	 */
	public GroupDrools toEntity(final com.renvazo.core.rules.admin.model.GroupDrools groupDrools) {
		LOGGER.debug("### {} {} ###", "toEntity", "Entered", groupDrools);
	
		if (groupDrools == null) {
			return null;
		}
	
		final GroupDrools loyaltyGroupDrools = new GroupDrools();
		final GroupDroolsId id = new GroupDroolsId(groupDrools.getId(), groupDrools.getCollectionId());
		loyaltyGroupDrools.setDefaultDroolsRule(groupDrools.getDefaultDroolsRule());
		loyaltyGroupDrools.setId(id);
		loyaltyGroupDrools.setEndDate(groupDrools.getEndDate());
		loyaltyGroupDrools.setStatus(groupDrools.getStatus());
		loyaltyGroupDrools.setPriority(groupDrools.getPriority());
		loyaltyGroupDrools.setDroolsRule(groupDrools.getDroolsRule());
		loyaltyGroupDrools.setDroolsSubRules(groupDrools.getDroolsSubRules());
	
		LOGGER.debug("### {} {} ###", "toEntity", "Exit", loyaltyGroupDrools);
		return loyaltyGroupDrools;
	}

	
	/**
	 * Reverse of toEntity: the composite id is split back into id and collectionId, so a non-null
	 * entity must have a non-null id.
	 */
	public com.renvazo.core.rules.admin.model.GroupDrools fromEntity(GroupDrools groupDrools) {
		LOGGER.debug("### {} {} ###", "fromEntity", "Entered", groupDrools);
		
		if (groupDrools == null) {
			return null;
		}

		com.renvazo.core.rules.admin.model.GroupDrools loyaltyGroupDrools = new com.renvazo.core.rules.admin.model.GroupDrools();
		loyaltyGroupDrools.setDefaultDroolsRule(groupDrools.getDefaultDroolsRule());
		loyaltyGroupDrools.setId(groupDrools.getId().getIdentifier());
		loyaltyGroupDrools.setEndDate(groupDrools.getEndDate());
		loyaltyGroupDrools.setStatus(groupDrools.getStatus());
		loyaltyGroupDrools.setPriority(groupDrools.getPriority());
		loyaltyGroupDrools.setDroolsRule(groupDrools.getDroolsRule());
		loyaltyGroupDrools.setDroolsSubRules(groupDrools.getDroolsSubRules());
		loyaltyGroupDrools.setCollectionId(groupDrools.getId().getCollectionId());

		LOGGER.debug("### {} {} ###", "fromEntity", "Exit", loyaltyGroupDrools);
		return loyaltyGroupDrools;
	}
	
	
	/**
	 * Like toEntity, but the SubDroolsId also holds groupId, actionType is carried over, and there
	 * is no sub-rule list at this level.
	 */
	public SubDrools subDroolsToEntity(final com.renvazo.core.rules.admin.model.SubDrools subDrools) {
		LOGGER.debug("### {} {} ###", "subDroolsToEntity", "Entered", subDrools);
		
		if (subDrools == null) {
			return null;
		}
		
		final SubDrools loyaltySubDrools = new SubDrools();
		
		final SubDroolsId id = new SubDroolsId(subDrools.getId(), subDrools.getCollectionId(), subDrools.getGroupId());
		loyaltySubDrools.setDefaultDroolsRule(subDrools.getDefaultDroolsRule());
		loyaltySubDrools.setId(id);
		loyaltySubDrools.setEndDate(subDrools.getEndDate());
		loyaltySubDrools.setStatus(subDrools.getStatus());
		loyaltySubDrools.setPriority(subDrools.getPriority());
		loyaltySubDrools.setDroolsRule(subDrools.getDroolsRule());
		loyaltySubDrools.setActionType(subDrools.getActionType());

		LOGGER.debug("### {} {} ###", "subDroolsToEntity", "Exit", loyaltySubDrools);
		return loyaltySubDrools;
	}
	
	/**
	 * Splits the SubDroolsId into id, collectionId and groupId; as with fromEntity, the entity's
	 * id must be set.
	 */
	public com.renvazo.core.rules.admin.model.SubDrools subDroolsFromEntity(final SubDrools subDrools) {
		LOGGER.debug("### {} {} ###", "subDroolsFromEntity", "Entered", subDrools);
		
		if (subDrools == null) {
			return null;
		}
		
		final com.renvazo.core.rules.admin.model.SubDrools loyaltySubDrools = new com.renvazo.core.rules.admin.model.SubDrools();
		
		loyaltySubDrools.setDefaultDroolsRule(subDrools.getDefaultDroolsRule());
		loyaltySubDrools.setId(subDrools.getId().getIdentifier());
		loyaltySubDrools.setEndDate(subDrools.getEndDate());
		loyaltySubDrools.setStatus(subDrools.getStatus());
		loyaltySubDrools.setPriority(subDrools.getPriority());
		loyaltySubDrools.setDroolsRule(subDrools.getDroolsRule());
		loyaltySubDrools.setCollectionId(subDrools.getId().getCollectionId());
		loyaltySubDrools.setGroupId(subDrools.getId().getGroupId());
		loyaltySubDrools.setActionType(subDrools.getActionType());

		LOGGER.debug("### {} {} ###", "subDroolsFromEntity", "Exit", loyaltySubDrools);
		return loyaltySubDrools;
	}
	
	
	/**
	 * Stores time as a decimal string, so 42 becomes "42". With no matching property a new one is
	 * saved; otherwise every match, duplicates included, gets the new value in one saveAll.
	 */
	public void setUpdatedTime(final long collectionId, final long time) {
		final String value = String.valueOf(time);
		final List<RuleProperty> ruleProperty = rulePropertyRepository.findByNameAndCollectionId("rulesLastUpdatedTime", collectionId);
		if(ruleProperty == null || ruleProperty.isEmpty()) {
			final RuleProperty rulePropertyToUpdate =  new RuleProperty(collectionId, "rulesLastUpdatedTime", value);
			rulePropertyRepository.save(rulePropertyToUpdate);
		}
		else {
			ruleProperty.forEach(ruleProp -> ruleProp.setValue(value)); 
			rulePropertyRepository.saveAll(ruleProperty);
		}
	}
	
	
	/**
	 * Returns 0 when the collection has no such property; otherwise it parses the first match's
	 * value, so a non-numeric value throws NumberFormatException.
	 */
	public long getUpdatedTime(final long collectionId) {
		long toRet = 0;
		final List<RuleProperty> ruleProperty = rulePropertyRepository.findByNameAndCollectionId("rulesLastUpdatedTime",collectionId);
		if(ruleProperty != null && !ruleProperty.isEmpty()) {
			toRet = Long.parseLong(ruleProperty.get(0).getValue());
		}
		
		return toRet;
	}


	public List<GroupRule> loadAllUnExpiredGroupRules(final long collectionId) {
		return ruleSetProcess.loadAllUnExpiredGroupRules(collectionId); 
	}

	
	/**
	 * Unlike the group variant, this goes through ruleProcess and its live-rule query, limited to
	 * the given group.
	 */
	public List<SubRule> loadAllUnExpiredSubRules(final long collectionId, final String groupId) {
		return ruleProcess.loadAllUnExpiredLiveRules(collectionId, groupId);
	}

}
