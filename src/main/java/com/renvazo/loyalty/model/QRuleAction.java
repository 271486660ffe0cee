/*
 * Querydsl query type that gives typed paths to RuleAction properties for building predicates.
 * Because RuleAction extends Action, the main constructor builds a QAction over the same type,
 * metadata and inits and copies its paths into this class's fields, so inherited properties are
 * reached directly. itemParams and rewardType are this class's own paths. The nested
 * ruleInformation path is built only when the inits ask for it.
 */
package com.renvazo.loyalty.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.core.rules.admin.model.QAction;
import com.renvazo.core.rules.admin.model.QCondition;

/**
 * QRuleAction is a Querydsl bean type
 */
public class QRuleAction extends com.querydsl.core.types.dsl.BeanPath<RuleAction> {

    private static final long serialVersionUID = 1239081542L;

    /**
     * Default initialization spec, used by the variable constructor and as the fallback in
     * PathInits.getFor; it decides in the main constructor whether ruleInformation is built.
     */
    private static final com.querydsl.core.types.dsl.PathInits INITS = com.querydsl.core.types.dsl.PathInits.DIRECT2;

    /**
     * Shared root instance with the variable name "ruleAction", ready for use in queries.
     */
    public static final QRuleAction ruleAction = new QRuleAction("ruleAction");

    /**
     * Path object for the Action part of this same root; the fields below are its paths, so both
     * objects share the same path objects.
     */
    public final QAction _super;

    // inherited
    public final SetPath<String, com.querydsl.core.types.dsl.StringPath> actionParamConditionNames;

    // inherited
    public final ListPath<com.renvazo.core.rules.admin.model.ActionParam, com.querydsl.core.types.dsl.SimplePath<com.renvazo.core.rules.admin.model.ActionParam>> actionParamConditions;

    // inherited
    public final MapPath<String, Object, SimplePath<Object>> actionParams;

    // inherited
    public final StringPath className;

    //inherited
    public final QCondition conditionData;

    // inherited
    public final StringPath formula;

    // inherited
    public final StringPath formulaTypes;

    //inherited
    public final StringPath name;

    // inherited
    public final ListPath<com.renvazo.core.rules.admin.model.ActionParam, com.querydsl.core.types.dsl.SimplePath<com.renvazo.core.rules.admin.model.ActionParam>> params;

    /**
     * List path whose elements are treated as simple paths, so each ActionItemParam is compared as
     * a whole value and not by its inner properties.
     */
    public final ListPath<ActionItemParam, com.querydsl.core.types.dsl.SimplePath<ActionItemParam>> itemParams = this.<ActionItemParam, com.querydsl.core.types.dsl.SimplePath<ActionItemParam>>createList("itemParams", ActionItemParam.class, com.querydsl.core.types.dsl.SimplePath.class, PathInits.DIRECT2);

    public final StringPath rewardType = createString("rewardType");

    /**
     * Null when the inits do not initialize "ruleInformation", so anything that follows this path
     * must be ready for null.
     */
    public final QRuleInformation ruleInformation;

    /**
     * Builds a root path named after the variable, using the default INITS.
     */
    public QRuleAction(String variable) {
        this(RuleAction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path with its type and metadata; getFor picks the inits that apply to that
     * metadata and falls back to INITS.
     */
    public QRuleAction(Path<? extends RuleAction> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRuleAction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRuleAction(PathMetadata metadata, PathInits inits) {
        this(RuleAction.class, metadata, inits);
    }

    public QRuleAction(Class<? extends RuleAction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Giving QAction the same type, metadata and inits makes the inherited paths resolve under
        // this root and not under a separate one.
        this._super = new QAction(type, metadata, inits);
        this.actionParamConditionNames = _super.actionParamConditionNames;
        this.actionParamConditions = _super.actionParamConditions;
        this.actionParams = _super.actionParams;
        this.className = _super.className;
        this.conditionData = _super.conditionData;
        this.formula = _super.formula;
        this.formulaTypes = _super.formulaTypes;
        this.name = _super.name;
        this.params = _super.params;
        // forProperty gives child metadata, so paths inside QRuleInformation are rooted at this
        // path's "ruleInformation" property.
        this.ruleInformation = inits.isInitialized("ruleInformation") ? new QRuleInformation(forProperty("ruleInformation")) : null;
    }

}
