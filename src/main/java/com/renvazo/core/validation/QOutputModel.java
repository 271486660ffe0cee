/*
 * Gives a Querydsl query type for OutputModel that declares no property paths. It can only stand
 * for the whole object in a query, either as the root variable outputModel or as a nested path
 * built from given metadata.
 */
package com.renvazo.core.validation;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;

/**
 * QOutputModel is a Querydsl query type for OutputModel
 */
public class QOutputModel extends BeanPath<OutputModel> {

    private static final long serialVersionUID = 1048315163L;

    public static final QOutputModel outputModel = new QOutputModel("outputModel");

    public QOutputModel(String variable) {
        super(OutputModel.class, PathMetadataFactory.forVariable(variable));
    }

    public QOutputModel(Path<? extends OutputModel> path) {
        super(path.getType(), path.getMetadata());
    }

    public QOutputModel(PathMetadata metadata) {
        super(OutputModel.class, metadata);
    }

}
