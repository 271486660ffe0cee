/*
 * Checks that EcomFilters, turned into text by EcomPredicatesBuilder and parsed back by
 * PredicateUtil, select the expected Loyalty documents. A MongoServer with a memory backend is
 * bound once for the class and holds four users: u1, u2 and u3 in collection 5, and u9 in
 * collection 6. Matches are sorted by loyaltyId.userId, so each expected list is in user-id order.
 */
package com.renvazo.core.qdsl.filter;

import static com.renvazo.core.qdsl.filter.EComFilterOperation.EQUALS;
import static com.renvazo.core.qdsl.filter.EComFilterOperation.EQUALS_IGNORECASE;
import static com.renvazo.core.qdsl.filter.EComFilterOperation.GREATERTHAN;
import static com.renvazo.core.qdsl.filter.EComFilterOperation.GREATHERTHANEQUAL;
import static com.renvazo.core.qdsl.filter.EComFilterOperation.LESSTHAN;
import static com.renvazo.core.qdsl.filter.EComFilterOperation.LESSTHANEQUAL;
import static com.renvazo.core.qdsl.filter.EComFilterOperation.LIKE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mongodb.client.MongoClients;
import com.renvazo.loyalty.model.entity.Loyalty;
import com.renvazo.loyalty.model.entity.LoyaltyId;
import com.renvazo.loyalty.model.entity.LoyaltyProperty;
import com.renvazo.loyalty.model.field.LoyaltyStatus;
import com.renvazo.loyalty.repository.LoyaltyRepository;
import com.renvazo.loyalty.util.PredicateUtil;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.repository.support.MongoRepositoryFactory;

/**
 * Filters built from the text form run through a Querydsl repository against an in-process Mongo.
 */
class EcomPredicatesBuilderTest {

	private static final MongoServer SERVER = new MongoServer(new MemoryBackend());

	private static LoyaltyRepository repository;

	@BeforeAll
	static void users() {
		MongoTemplate template = new MongoTemplate(MongoClients.create("mongodb://localhost:" + SERVER.bind().getPort()), "qdsl");
		repository = new MongoRepositoryFactory(template).getRepository(LoyaltyRepository.class);
		// u1's notes hold the word userId, the same text as a field name, for the text-edit test
		// below.
		repository.save(user(5, "u1", "Gold", 1, true, LoyaltyStatus.ACTIVE, "2024-01-01T00:00", "city").setNotes("about userId"));
		repository.save(user(5, "u2", "gold.x", 2, false, LoyaltyStatus.ACTIVE, "2024-01-15T00:00", "city"));
		repository.save(user(5, "u3", "Silver", 10, false, LoyaltyStatus.INACTIVE, "2024-03-01T00:00", "zip"));
		repository.save(user(6, "u9", "Gold", 1, true, LoyaltyStatus.ACTIVE, "2024-01-01T00:00", "city"));
	}

	@AfterAll
	static void stop() {
		SERVER.shutdown();
	}

	@Test
	void eachOperation() {
		// EQUALS is case-sensitive here, so u2's gold.x is excluded; u9 in collection 6 matches
		// because no collection filter applies.
		assertEquals(List.of("u1", "u9"), users(filter("tier", EQUALS, "Gold")));
		assertEquals(List.of("u1", "u9"), users(filter("tier", EQUALS_IGNORECASE, "GOLD")));
		// LIKE ignores case here: LD.X finds u2's gold.x.
		assertEquals(List.of("u2"), users(filter("tier", LIKE, "LD.X")));
		// numbers compare as numbers: 10 > 9
		assertEquals(List.of("u3"), users(filter("cycleId", GREATERTHAN, "9")));
		// Below 2 leaves u1 and u9 at cycleId 1; the or-equal forms below also take u2 at exactly
		// 2.
		assertEquals(List.of("u1", "u9"), users(filter("cycleId", LESSTHAN, "2")));
		assertEquals(List.of("u2", "u3"), users(filter("cycleId", GREATHERTHANEQUAL, "2")));
		assertEquals(List.of("u1", "u2", "u9"), users(filter("cycleId", LESSTHANEQUAL, "2")));
		// Several filters combine with AND. u2 also contains gold but its cycleDate falls after
		// the bound, and u9 is in collection 6, so only u1 is left.
		assertEquals(List.of("u1"), users(filter("tier", LIKE, "gold"), filter("cycleDate", LESSTHAN, "2024-01-10T00:00"),
				filter("loyaltyId.collectionId", EQUALS, "5")));
	}

	@Test
	void valuesTakeTheFieldsType() {
		// Values are converted to the field's type: the enum matches inactive in lower case, and
		// the Boolean field matches TRUE.
		assertEquals(List.of("u3"), users(filter("status", EQUALS, "inactive")));
		assertEquals(List.of("u1", "u9"), users(filter("blockRedemption", EQUALS, "TRUE")));
		// A date field also accepts epoch milliseconds, computed in the system zone so that the
		// bound is the same instant as a stored LocalDateTime; only u3 falls after it.
		long february = LocalDateTime.parse("2024-02-01T00:00").atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		assertEquals(List.of("u3"), users(filter("cycleDate", GREATERTHAN, String.valueOf(february))));
		// a value not of the field's type is compared as text and matches nothing
		assertEquals(List.of(), users(filter("cycleId", EQUALS, "one")));
	}

	@Test
	void nestedListAndUnknownFields() {
		// Dotted paths reach into the embedded id and into list elements; a list filter matches
		// when any one property has that name.
		assertEquals(List.of("u2"), users(filter("loyaltyId.userId", EQUALS, "u2")));
		assertEquals(List.of("u3"), users(filter("properties.name", EQUALS, "zip")));
		// A field the entity lacks gives no match rather than an error.
		assertEquals(List.of(), users(filter("nickname", EQUALS, "Gold")));
	}

	@Test
	void textFormKeepsValuesThroughTheProcessesEdits() {
		EcomFilters scope = new EcomFilters();
		scope.setFilters(new EcomFilter[] { filter("loyaltyId.collectionId", EQUALS, "5") });
		String text = EcomPredicatesBuilder.ecomFiltersToString(scope,
				"{\"filters\":[{\"field\":\"userId\",\"operation\":\"EQUALS\",\"value\":\"u1\"},"
						+ "{\"field\":\"notes\",\"operation\":\"LIKE\",\"value\":\"userId\"}]}");
		// The text that joins the collection-5 scope with the JSON filters is edited as a plain
		// string: userId is renamed to its nested path and a tier clause is appended. It still
		// finds only u1, and the scope keeps u9 out.
		assertEquals(List.of("u1"), find(text.replaceAll("userId", "loyaltyId.userId") + "AND tier=\"Gold\""));
		// unreadable filters are left out, the scope stays
		assertEquals(List.of("u1", "u2", "u3"), find(EcomPredicatesBuilder.ecomFiltersToString(scope, "{\"filters\":[")));
	}

	@Test
	void criteriaAsJsonOrUnreadable() {
		assertEquals(List.of("u3"), find("{\"filters\":[{\"field\":\"tier\",\"operation\":\"EQUALS\",\"value\":\"Silver\"}]}"));
		// An unknown operation, or text in neither form, adds no restriction, so all four users
		// come back.
		assertEquals(List.of("u1", "u2", "u3", "u9"), find("{\"filters\":[{\"field\":\"tier\",\"operation\":\"NEAR\"}]}"));
		assertEquals(List.of("u1", "u2", "u3", "u9"), find("tier is Gold"));
	}

	private static Loyalty user(long collectionId, String userId, String tier, long cycleId, boolean blocked,
			LoyaltyStatus status, String cycleDate, String property) {
		return new Loyalty().setLoyaltyId(new LoyaltyId(collectionId, userId)).setTier(tier).setCycleId(cycleId)
				.setBlockRedemption(blocked).setStatus(status).setCycleDate(LocalDateTime.parse(cycleDate))
				.setProperties(List.of(new LoyaltyProperty(property, "x", false)));
	}

	private static EcomFilter filter(String field, EComFilterOperation operation, String value) {
		return new EcomFilter(field, operation, value);
	}

	private static List<String> users(EcomFilter... filters) {
		EcomFilters ecomFilters = new EcomFilters();
		ecomFilters.setFilters(filters);
		return find(EcomPredicatesBuilder.ecomFiltersToString(ecomFilters));
	}

	/**
	 * Runs the criteria through PredicateUtil's predicate and returns the matched user ids sorted
	 * by loyaltyId.userId, which fixes the order the assertions expect.
	 */
	private static List<String> find(String criteria) {
		List<String> users = new ArrayList<>();
		repository.findAll(PredicateUtil.getPredicate(Loyalty.class, criteria), Sort.by("loyaltyId.userId"))
				.forEach(loyalty -> users.add(loyalty.getLoyaltyId().getUserId()));
		return users;
	}
}
