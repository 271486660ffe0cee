package com.renvazo.loyalty.process;

import org.springframework.data.mongodb.repository.MongoRepository;

/**
 * This interface has generic methods for any micro service to override and
 * implement the logic
 * 
 * @param <E>
 *            the entity type
 * @param <I>
 *            the entity id type
 */
public interface BaseProcess<E, I> {

	/**
	 * This method will validate the id existence in the DB.
	 * 
	 * @param entity
	 *            - refers to the entity
	 * @param repository
	 *            - refers to CRUD operations in DB.
	 * @return returns true/false if it exists or NOT.
	 */
	public boolean isIDExist(E entity, MongoRepository<E, I> repository);
	/**
	 * This method will update the identifier of the entity.
	 * 
	 * @param entity
	 *            - refers to the entity
	 * @param identifier
	 *            - Identifier for the entity.
	 */
	public void updateIdentifier(E entity, long identifier);

}
