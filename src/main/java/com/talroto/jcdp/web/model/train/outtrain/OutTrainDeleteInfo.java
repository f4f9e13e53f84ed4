/*
 * Declares an entity type that adds no members to the inherited BaseEntity.
 */
package com.talroto.jcdp.web.model.train.outtrain;

import com.talroto.orm.model.BaseEntity;

public class OutTrainDeleteInfo extends BaseEntity {
}
