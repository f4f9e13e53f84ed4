package com.talroto.jcdp.web.model.train.groupinplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_gip")
public class GroupInPlanInfo extends BaseEntity {
}
