/*
 * Supplies the read side for rule sets, along with the repository, factory and publisher fields
 * that RuleSetProcess inherits. findAll turns a one-based page request, sort and filter string
 * into a query limited to one collection, runs it through search and maps the page back with
 * one-based page information. isRuleSetAvailable fetches a single unarchived rule set, and
 * loadAllUnExpiredGroupRules turns every unarchived rule set whose end time is still ahead into
 * rule engine group rules.
 */
package com.renvazo.loyalty.process;

import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.renvazo.core.qdsl.sort.EcomSorts;
import com.renvazo.core.rules.admin.model.GroupRule;
import com.renvazo.loyalty.exception.RuleSetNotFoundException;
import com.renvazo.loyalty.factory.RuleSetFactory;
import com.renvazo.loyalty.model.domain.PageableDO;
import com.renvazo.loyalty.model.domain.RuleSetDomain;
import com.renvazo.loyalty.model.entity.QRuleSet;
import com.renvazo.loyalty.model.entity.RuleSet;
import com.renvazo.loyalty.model.entity.RuleSetId;
import com.renvazo.loyalty.model.exchange.response.PageableInfo;
import com.renvazo.loyalty.model.field.Archive;
import com.renvazo.loyalty.model.field.LoyaltyConstantsEnum;
import com.renvazo.loyalty.repository.RuleSetRepository;
import com.renvazo.loyalty.util.LoyaltyUtil;
import com.renvazo.loyalty.util.PredicateUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class RuleSetProcessHelper {

    /**
     * Filter field name that findAll rewrites to the nested path inside the composite id.
     */
    public static final String IDENTIFIER = "identifier";
    private static final Logger LOGGER = LoggerFactory.getLogger(RuleSetProcessHelper.class);

    /**
     * Public so that RuleSetProcess, which extends this class, uses the same injected repository.
     */
    @Autowired
    public RuleSetRepository ruleSetRepository;

    @Autowired
    public RuleSetFactory ruleSetFactory;
    
    @Autowired
    public RuleProcessInternal ruleProcessInternal;

    public PageableDO<RuleSetDomain> findAll(RuleSetDomain ruleSetDO) {
        LOGGER.debug("### {} {} ###", "findAll", "Entered");
        // Callers count pages from 1, while PageRequest counts from 0; for example page 1 becomes
        // 0, and page 0 becomes -1, which PageRequest rejects.
        int page = ruleSetDO.getPage() - 1;
        int size = ruleSetDO.getSize();
        String filters = ruleSetDO.getFilters();
        EcomSorts ecomSorts = ruleSetDO.getSort();
        // The sort is rewritten only when at least one sort entry is present.
        if (ecomSorts != null && ecomSorts.getSort() != null && ecomSorts.getSort().length > 0) {
            ecomSorts = LoyaltyUtil.processSortForIdentifier(ecomSorts, "id");
        }
        Sort sort = PredicateUtil.getSort(RuleSet.class, ecomSorts);
        QRuleSet root = QRuleSet.ruleSet;
        // Every query is limited to the caller's collection. There is no archive condition, so
        // archived rule sets are listed unless the filters exclude them.
        BooleanExpression compositePredicate = root.id.collectionId.eq(ruleSetDO.getCollectionId());

        // the identifier lives inside the composite id
        if (filters != null) filters = LoyaltyUtil.renameFilterField(filters, IDENTIFIER, "id.identifier");

        Page<RuleSet> ruleSets = search(filters, sort, page, size, compositePredicate);

        List<RuleSet> ruleSetsEntity = LoyaltyUtil.getListFromIterator(ruleSets.iterator());

        // An empty page, including one past the last page, is reported as not found instead of
        // being returned as an empty list.
        if (ruleSetsEntity.isEmpty()) throw new RuleSetNotFoundException("");
        List<RuleSetDomain>  ruleSetsDO = new ArrayList<>();

        for (RuleSet ruleSet : ruleSetsEntity) {
            ruleSetsDO.add(ruleSetFactory.ruleSetEntityTodomainObj(ruleSet));
        }
        // The page information is read from the page the repository returned; for example size 10,
        // 25 matches and requested page 3 give page 3, count 5 and totalCount 25.
        page = ruleSets.getNumber() + 1;
        size = ruleSets.getSize();
        int count = ruleSets.getNumberOfElements();
        long totalCount = ruleSets.getTotalElements();
        PageableInfo pageableInfo = new PageableInfo(page, size, count, totalCount);
        LOGGER.debug("### {} {} ###", "findAll", "Exit");
        return new PageableDO<>(ruleSetsDO, pageableInfo);
    }

    /**
     * Builds the repository query from the page, sort, collection predicate and filter string.
     */
    public Page<RuleSet> search(String filters, Sort sort, int page, int size, BooleanExpression compositePredicate) {
        LOGGER.debug("### {} {} ###", "search", "Entered");
        Pageable pageable = null;
        // Without a sort, the repository's own order is used.
        if (sort != null) {
             pageable = PageRequest.of(page,size,sort);
        } else {
             pageable = PageRequest.of(page,size);
        }
        // ExpressionUtils.allOf joins the parts with AND and skips null entries.
        com.querydsl.core.types.Predicate predicate = ExpressionUtils.allOf(Arrays.asList( compositePredicate, PredicateUtil.getPredicate(RuleSet.class, filters )));
        LOGGER.debug("### {} {} ###", "search", "Exit");
        return ruleSetRepository.findAll(predicate, pageable);
    }
    
    public RuleSetDomain isRuleSetAvailable(String id, long collectionId) {
        LOGGER.debug("### {} {} ###", "isRuleSetAvailable", "Entered");
        RuleSetId ruleSetId = new RuleSetId(collectionId, id);
        // Only unarchived rule sets count as available; otherwise RuleSetNotFoundException carries
        // the given id.
        Optional<RuleSet> response = ruleSetRepository.findByIdAndArchive(ruleSetId, Archive.UNARCHIVED);
        if(!response.isPresent())
            throw new RuleSetNotFoundException(id);
        LOGGER.debug("### {} {} ###", "isRuleSetAvailable", "Exit");
        return ruleSetFactory.ruleSetEntityTodomainObj(response.get());
   }
    
    public List<GroupRule> loadAllUnExpiredGroupRules(long collectionId) {
	LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), "loadAllUnExpiredGroupRules", LoyaltyConstantsEnum.METHOD_ENTERED.getStringConstantsValue(), collectionId);
	List<GroupRule> toRet = new ArrayList<>();
	// Unexpired means the end time is strictly after now; rule sets that are archived or already
	// ended are left out.
	List<RuleSet> ruleSets = ruleSetRepository.findByIdCollectionIdAndArchiveAndEndTimeGreaterThan(collectionId,
		Archive.UNARCHIVED, LocalDateTime.now());
	if (ruleSets != null && !ruleSets.isEmpty()) {
	    ruleSets.forEach(ruleSet -> toRet.add(ruleSetFactory.ruleSetEntityToGroupRule(ruleSet)));
	    LOGGER.debug(LoyaltyConstantsEnum.DEBUG_MESSAGE_FORMAT.getStringConstantsValue(), "loadAllUnExpiredGroupRules", LoyaltyConstantsEnum.METHOD_EXITED.getStringConstantsValue(), ruleSets);
	    return toRet;
	}
	// Empty when nothing matches or the repository returns null, so callers never receive null.
	return toRet;
    }

}
