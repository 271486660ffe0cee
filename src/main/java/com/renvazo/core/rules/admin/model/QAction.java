/*
 * Gives Querydsl typed paths for the properties of Action, so queries can name them without
 * strings. The plain and collection properties are built as fields during construction. Only the
 * nested conditionData path depends on the PathInits passed in, and every public constructor
 * funnels into the three-argument one that decides it. The static action instance is a root
 * variable path named "action".
 */
package com.renvazo.core.rules.admin.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAction is a Querydsl query type for Action
 */
public class QAction extends BeanPath<Action> {

    private static final long serialVersionUID = 157163993L;

    /**
     * DIRECT2 asks for nested paths two levels down, so the root action instance gets a non-null
     * conditionData.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAction action = new QAction("action");

    public final SetPath<String, StringPath> actionParamConditionNames = this.<String, StringPath>createSet("actionParamConditionNames", String.class, StringPath.class, PathInits.DIRECT2);

    public final ListPath<ActionParam, SimplePath<ActionParam>> actionParamConditions = this.<ActionParam, SimplePath<ActionParam>>createList("actionParamConditions", ActionParam.class, SimplePath.class, PathInits.DIRECT2);

    public final MapPath<String, Object, SimplePath<Object>> actionParams = this.<String, Object, SimplePath<Object>>createMap("actionParams", String.class, Object.class, SimplePath.class);

    public final StringPath className = createString("className");

    public final QCondition conditionData;

    public final StringPath formula = createString("formula");

    public final StringPath formulaTypes = createString("formulaTypes");

    public final StringPath name = createString("name");

    public final ListPath<ActionParam, SimplePath<ActionParam>> params = this.<ActionParam, SimplePath<ActionParam>>createList("params", ActionParam.class, SimplePath.class, PathInits.DIRECT2);

    public QAction(String variable) {
        // A variable name becomes root metadata, and the full INITS apply.
        this(Action.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAction(Path<? extends Action> path) {
        // Takes the type and metadata from an existing path, and PathInits.getFor picks the inits
        // to use from that metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAction(PathMetadata metadata, PathInits inits) {
        this(Action.class, metadata, inits);
    }

    public QAction(Class<? extends Action> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // conditionData is null whenever inits does not cover it, so code reaching through a
        // QAction built with narrower inits must check it first.
        this.conditionData = inits.isInitialized("conditionData") ? new QCondition(forProperty("conditionData")) : null;
    }

}
