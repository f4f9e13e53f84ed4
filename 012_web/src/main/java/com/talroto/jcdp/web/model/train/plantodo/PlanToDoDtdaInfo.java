package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_pd_cc_pgdtda")
public class PlanToDoDtdaInfo extends BaseEntity {
}
