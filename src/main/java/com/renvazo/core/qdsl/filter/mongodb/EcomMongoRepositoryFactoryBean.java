package com.renvazo.core.qdsl.filter.mongodb;

import java.io.Serializable;

import org.springframework.data.mongodb.repository.support.MongoRepositoryFactoryBean;
import org.springframework.data.repository.Repository;

/**
 * Makes the Mongo repositories. With Querydsl on the classpath every repository that extends
 * QuerydslPredicateExecutor gets the predicate executor over its entity's Q class, which the
 * filters built by EcomPredicatesBuilder run through.
 */
public class EcomMongoRepositoryFactoryBean<T extends Repository<S, ID>, S, ID extends Serializable>
		extends MongoRepositoryFactoryBean<T, S, ID> {

	public EcomMongoRepositoryFactoryBean(Class<? extends T> repositoryInterface) {
		super(repositoryInterface);
	}
}
