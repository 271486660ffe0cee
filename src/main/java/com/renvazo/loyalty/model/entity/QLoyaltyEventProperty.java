/*
 * Querydsl path type for LoyaltyEventProperty, a name, type and value triple reached through lists
 * such as QLoyaltyEvent.eventProperty. As a BeanPath it takes no inits; each constructor passes
 * metadata straight to the superclass. Its string and enum paths therefore sit under whatever
 * parent path created it.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.core.validation.QOutputModel;
import com.renvazo.loyalty.model.field.LoyaltyEventPropertyType;

/**
 * QLoyaltyEventProperty is a Querydsl query type for LoyaltyEventProperty
 */
public class QLoyaltyEventProperty extends BeanPath<LoyaltyEventProperty> {

    private static final long serialVersionUID = 80642528L;

    public static final QLoyaltyEventProperty loyaltyEventProperty = new QLoyaltyEventProperty("loyaltyEventProperty");

    /**
     * Path for the QOutputModel superclass, built on this same metadata. No field in this class is
     * aliased from it.
     */
    public final QOutputModel _super = new QOutputModel(this);

    public final StringPath name = createString("name");

    public final EnumPath<LoyaltyEventPropertyType> type = createEnum("type", LoyaltyEventPropertyType.class);

    public final StringPath value = createString("value");

    public QLoyaltyEventProperty(String variable) {
        super(LoyaltyEventProperty.class, PathMetadataFactory.forVariable(variable));
    }

    public QLoyaltyEventProperty(Path<? extends LoyaltyEventProperty> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLoyaltyEventProperty(PathMetadata metadata) {
        super(LoyaltyEventProperty.class, metadata);
    }

}
