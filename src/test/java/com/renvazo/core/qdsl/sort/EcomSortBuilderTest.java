package com.renvazo.core.qdsl.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.loyalty.model.entity.LoyaltyEvent;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Sort;

class EcomSortBuilderTest {

	@Test
	void sortKeysInOrderAscendingByDefault() throws Exception {
		EcomSorts sorts = new ObjectMapper().readValue(
				"{\"sort\":[{\"field\":\"eventId.identifier\",\"direction\":\"desc\"},{\"field\":\"name\"},{\"field\":\" \"}]}",
				EcomSorts.class);
		assertEquals(Sort.by(Sort.Order.desc("eventId.identifier"), Sort.Order.asc("name")),
				new EcomSortBuilder().entity(LoyaltyEvent.class).criteria(sorts).build());
		assertEquals(Sort.unsorted(), new EcomSortBuilder().entity(LoyaltyEvent.class).criteria(new EcomSorts()).build());
	}
}
