/*
 * Declares an entity type that adds no members to the inherited BaseEntity.
 */
package com.talroto.jcdp.web.model.exam;

import com.talroto.orm.model.BaseEntity;

public class ExamInfo extends BaseEntity {
}
