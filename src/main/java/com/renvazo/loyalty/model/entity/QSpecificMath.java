/*
 * Querydsl query type for the SpecificMath entity: two blocking flags plus two embedded QUserMath
 * paths, cycle and total. The full constructor creates each embedded path from its own property
 * name when the PathInits include it. The other constructors only pick which inits apply.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QSpecificMath is a Querydsl query type for SpecificMath
 */
public class QSpecificMath extends EntityPathBase<SpecificMath> {

    private static final long serialVersionUID = -404333487L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSpecificMath specificMath = new QSpecificMath("specificMath");

    public final BooleanPath blockEarning = createBoolean("blockEarning");

    public final BooleanPath blockRedemption = createBoolean("blockRedemption");

    /**
     * Null when this path is nested deeper than getFor allows; a root path built with INITS gets
     * it.
     */
    public final QUserMath cycle;

    public final QUserMath total;

    public QSpecificMath(String variable) {
        this(SpecificMath.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSpecificMath(Path<? extends SpecificMath> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSpecificMath(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSpecificMath(PathMetadata metadata, PathInits inits) {
        this(SpecificMath.class, metadata, inits);
    }

    public QSpecificMath(Class<? extends SpecificMath> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.cycle = inits.isInitialized("cycle") ? new QUserMath(forProperty("cycle")) : null;
        // Both fields use the same QUserMath type, so their properties differ only by the parent
        // name, for example specificMath.cycle versus specificMath.total.
        this.total = inits.isInitialized("total") ? new QUserMath(forProperty("total")) : null;
    }

}
