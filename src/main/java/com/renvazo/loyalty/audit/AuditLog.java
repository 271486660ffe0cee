package com.renvazo.loyalty.audit;

import com.renvazo.core.audit4j.AuditUtil;
import com.renvazo.loyalty.model.domain.LoyaltyRewardsDO;

import java.util.ArrayList;
import java.util.List;

import org.audit4j.core.dto.AuditEvent;
import org.audit4j.core.dto.Field;

/**
 * Static helper that turns a LoyaltyRewardsDO into an audit4j event. The String constants above
 * are the action names passed to log.
 */
public final class AuditLog {

	/**
	 * Loyalty ER eligibility reached
	 */
	public static final String LOYALTY_ER_ELIGIBILITY = "LOYALTY_ER_ELIGIBILITY_REACHED";

	/**
	 * Loyalty Tier updation
	 */
	public static final String LOYALTY_TIER_UPDATION = "LOYALTY_TIER_UPDATED";

	/**
	 * Loyalty points approved
	 */
	public static final String LOYALTY_POINTS = "LOYALTY_POINTS_APPROVED";

	/**
	 * Store Credit is crated for user.
	 */
	public static final String STORE_CREDIT = "STORE_CREDIT_PROVIDED";

	/**
	 * PV added
	 */
	public static final String PV = "PV_ADDED";

	/**
	 * Loyalty points redeem activity.
	 */
	public static final String LOYALTY_POINTS_REDEEM = "LOYALTY_POINTS_REDEEMED";

	/**
	 * Loyalty points expire activity.
	 */
	public static final String LOYALTY_POINTS_EXPIRE = "LOYALTY_POINTS_EXPIRED";

	/**
	 * Loyalty points forfeit activity.
	 */
	public static final String LOYALTY_POINTS_FORFEIT = "LOYALTY_POINTS_FORFEITED";

	/**
	 * Store Credit is Redeemed for user.
	 */
	public static final String STORE_CREDIT_REDEEM = "STORE_CREDIT_REDEEMED";

	/**
	 * Audit success constant.
	 */
	public static final String SUCCESS = "_SUCCESS";

	/**
	 * Audit failure constant
	 */
	public static final String FAILURE = "_FAILURE";

	/**
	 * Service constant.
	 */
	public static final String SERVICE = "Loyalty";

	private AuditLog() {
	}

	/**
	 * rewardsDo must not be null. Its user id is used twice: as the event actor and as the
	 * X-user-id field.
	 */
	public static void log(String action, LoyaltyRewardsDO rewardsDo) {

		AuditEvent event = new AuditEvent();
		event.setActor(rewardsDo.getUserId());
		event.setAction(action);
		event.setFields(getAuditFields(rewardsDo));

		AuditUtil.audit(event);
	}

	/**
	 * Builds four fields in a fixed order: collection id, locale, service, user id. The keys come
	 * from HttpHeader, so renaming those constants changes the recorded keys. The service field is
	 * always "Loyalty".
	 */
	public static List<Field> getAuditFields(LoyaltyRewardsDO rewardsDo) {
		List<Field> fields = new ArrayList<>();

		fields.add(new Field(HttpHeader.X_COLLECTION_ID, Long.toString(rewardsDo.getCollectionId())));
		fields.add(new Field(HttpHeader.LOCALE, rewardsDo.getLocale()));
		fields.add(new Field(HttpHeader.SERVICE, SERVICE));
		fields.add(new Field(HttpHeader.X_USER_ID, rewardsDo.getUserId()));

		return fields;
	}
}
