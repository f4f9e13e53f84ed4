package com.talroto.jcdp.web.model.train.yearsummary;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_ysist")
public class YearSummaryIstInfo extends BaseEntity {
}
