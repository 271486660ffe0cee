/*
 * Typed paths for the nine BigDecimal totals of UserMath, letting queries filter, sort or compare
 * those amounts without naming fields as strings. Each path is created against this instance's
 * metadata, so the static userMath root and paths built from other metadata render under different
 * prefixes.
 */
package com.renvazo.loyalty.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.math.BigDecimal;

/**
 * QUserMath is a Querydsl query type for UserMath
 */
@SuppressWarnings("serial")
public class QUserMath extends EntityPathBase<UserMath> {

	private static final long serialVersionUID = -932807190L;

	public static final QUserMath userMath = new QUserMath("userMath");

	/**
	 * A BigDecimal NumberPath supports comparisons such as gt, goe and between, and arithmetic
	 * such as add and subtract inside expressions.
	 */
	public final NumberPath<BigDecimal> approved = createNumber("approved", BigDecimal.class);

	public final NumberPath<BigDecimal> blockRedeemed = createNumber("blockRedeemed", BigDecimal.class);

	public final NumberPath<BigDecimal> canceled = createNumber("canceled", BigDecimal.class);

	public final NumberPath<BigDecimal> earned = createNumber("earned", BigDecimal.class);

	public final NumberPath<BigDecimal> expired = createNumber("expired", BigDecimal.class);

	public final NumberPath<BigDecimal> forfeited = createNumber("forfeited", BigDecimal.class);

	/**
	 * A stored field of its own; nothing in this type derives it from the other totals.
	 */
	public final NumberPath<BigDecimal> openToRedeem = createNumber("openToRedeem", BigDecimal.class);

	public final NumberPath<BigDecimal> redeemed = createNumber("redeemed", BigDecimal.class);

	public final NumberPath<BigDecimal> reverseRedeemed = createNumber("reverseRedeemed", BigDecimal.class);

	public QUserMath(String variable) {
		super(UserMath.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Reuses an existing path's type and metadata.
	 */
	public QUserMath(Path<? extends UserMath> path) {
		super(path.getType(), path.getMetadata());
	}

	public QUserMath(PathMetadata metadata) {
		super(UserMath.class, metadata);
	}

}
