/*
 * Gives Querydsl typed paths for the properties of Condition. Every property is a string, a string
 * map or an array, so no path needs deferred initialization. Each constructor therefore passes
 * straight to BeanPath without PathInits.
 */
package com.renvazo.core.rules.admin.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCondition is a Querydsl query type for Condition
 */
public class QCondition extends BeanPath<Condition> {

    private static final long serialVersionUID = -501349736L;

    public static final QCondition condition = new QCondition("condition");

    public final StringPath className = createString("className");

    /**
     * Array elements are plain Condition paths rather than QCondition, so the fields of a
     * sub-condition can't be reached through this path.
     */
    public final ArrayPath<Condition[], Condition> conditions = this.<Condition[], Condition>createArray("conditions", Condition[].class);

    public final StringPath input = createString("input");

    public final StringPath key = createString("key");

    public final StringPath logicalOperator = createString("logicalOperator");

    public final StringPath object = createString("object");

    public final StringPath operand = createString("operand");

    public final StringPath operator = createString("operator");

    /**
     * Both keys and values of property are strings, so its value paths are StringPath and support
     * string operations.
     */
    public final MapPath<String, String, StringPath> property = this.<String, String, StringPath>createMap("property", String.class, String.class, StringPath.class);

    public final StringPath type = createString("type");

    public final StringPath value = createString("value");

    public QCondition(String variable) {
        super(Condition.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's own type and metadata, which lets a QCondition wrap a nested property
     * such as QAction.conditionData.
     */
    public QCondition(Path<? extends Condition> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCondition(PathMetadata metadata) {
        super(Condition.class, metadata);
    }

}
