/*
 * Declares an entity type that adds no members to the inherited BaseEntity.
 */
package com.talroto.jcdp.web.model.research;

import com.talroto.orm.model.BaseEntity;

public class ResearchInfo extends BaseEntity {
}
