/*
 * Declares an entity type that adds no members to the inherited BaseEntity.
 */
package com.talroto.jcdp.web.model.train.yearsummary;

import com.talroto.orm.model.BaseEntity;

public class YearSummaryInfo extends BaseEntity {
}
