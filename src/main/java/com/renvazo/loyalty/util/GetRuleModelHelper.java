/*
 * Fills rule settings with the fields of one loyalty event and the reward types of its collection.
 * setEventProperties looks up the event and the collection's rewards through QueryDSL predicates,
 * and setFields turns the rewards into field maps and the event's properties into RuleFields. The
 * event's name and both field lists are then written into every rule type of the settings through
 * LoyaltyUtilInternal.setFieldsObjects.
 */
package com.renvazo.loyalty.util;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.rules.admin.settings.model.RuleField;
import com.renvazo.core.rules.admin.settings.model.RuleSettings;
import com.renvazo.core.rules.admin.settings.model.RuleType;
import com.renvazo.loyalty.exception.LoyaltyEventNotFoundException;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;
import com.renvazo.loyalty.model.entity.LoyaltyEventProperty;
import com.renvazo.loyalty.model.entity.QLoyaltyEvent;
import com.renvazo.loyalty.model.entity.QReward;
import com.renvazo.loyalty.model.entity.Reward;
import com.renvazo.loyalty.model.exchange.request.RuleSettingRequestInternal;
import com.renvazo.loyalty.repository.LoyaltyEventRepository;
import com.renvazo.loyalty.repository.LoyaltyRewardRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;

@Component
public class GetRuleModelHelper {
	
	@Autowired
	private LoyaltyEventRepository loyaltyEventRepository;
	
	@Autowired
	private LoyaltyRewardRepository loyaltyRewardRepository;
		
	/**
	 * Sets the event and reward fields of the collection's event on the rule settings
	 *
	 * @param request
	 * @param ruleSettings
	 */
	public void setEventProperties(RuleSettingRequestInternal request, RuleSettings ruleSettings) {
		
		BooleanExpression predicate = null;
		
		// Page 0 with size 1 fetches a single event; if several events match, only the first one
		// the repository returns is used.
		Pageable pageable = PageRequest.of(0, 1);
	    QLoyaltyEvent eventRoot = QLoyaltyEvent.events;
	    // An event matches when its collection equals the request's collection and either its name
	    // or its identifier equals the request's event id, so the caller may pass either one.
	    predicate = eventRoot.eventId.collectionId.eq(request.getCollectionId()).and(eventRoot.name.eq(request.getEventId()).or(eventRoot.eventId.identifier.eq(request.getEventId())));
	    
	    Page<LoyaltyEvent> loyaltyEvent = loyaltyEventRepository.findAll(predicate, pageable);
		// With no match, LoyaltyEventNotFoundException carries the requested event id, and the
		// rewards are never queried.
		if (!loyaltyEvent.hasContent()) {
			throw new LoyaltyEventNotFoundException(request.getEventId());
		}
		
		QReward root = QReward.rewards;
		predicate = root.id.collectionId.eq(request.getCollectionId());
	    // Without a reward type, every reward of the collection is loaded.
	    if(request.getRewardType()!=null) {
	    	predicate = predicate.and(root.type.eq(request.getRewardType()));
		}
	    Iterable<Reward> loyaltyRewards = loyaltyRewardRepository.findAll(predicate);
	    ArrayList<Reward> rewards = new ArrayList<>();
	    loyaltyRewards.iterator().forEachRemaining(rewards::add);
	    
		LoyaltyEvent event = loyaltyEvent.getContent().get(0);
		List<Object> rewardsRuleField = new ArrayList<>();
		// setFields fills rewardsRuleField in place and returns the event's fields.
		List<RuleField> eventRuleFields =setFields(event, rewardsRuleField, rewards);
		
		// Every rule type receives the same name, display name and field lists.
		for (RuleType ruleType : ruleSettings.getRuleTypes()) {
				ruleType.setName(event.getName());
				ruleType.setDisplayName(event.getName());
				LoyaltyUtilInternal.setFieldsObjects(ruleSettings,eventRuleFields,rewardsRuleField,ruleType);
			}
	}

	private static List<RuleField> setFields(LoyaltyEvent loyaltyEventOptional, List<Object> rewardsRuleField,
			ArrayList<Reward> rewards) {
		for (Reward loyaltyReward : rewards) {
			// Each reward becomes a map whose name, displayName and description are all its type;
			// a reward of type "POINTS" gives {name=POINTS, displayName=POINTS,
			// description=POINTS}, and two rewards of the same type give two equal entries.
			Map<String, String> rewardRuleField = new HashMap<>();
			rewardRuleField.put("name", loyaltyReward.getType());
			rewardRuleField.put("displayName", loyaltyReward.getType());
			rewardRuleField.put("description", loyaltyReward.getType());

			rewardsRuleField.add(rewardRuleField);
		}
		List<RuleField> eventRuleFields = new ArrayList<>();
		// An event with a null property list yields an empty field list.
		if (loyaltyEventOptional.getEventProperty() != null) {
			for (LoyaltyEventProperty property : loyaltyEventOptional.getEventProperty()) {
				RuleField eventRuleField = new RuleField();
				// The display name comes from the property's name, while the field name comes from
				// its value.
				eventRuleField.setDisplayName(property.getName());
				eventRuleField.setName(property.getValue());
				eventRuleField.setType(property.getType().getType());
				eventRuleField.setDataType(property.getType().getDataType());

				eventRuleFields.add(eventRuleField);
			}
		}
		return eventRuleFields;
	}
	

}
