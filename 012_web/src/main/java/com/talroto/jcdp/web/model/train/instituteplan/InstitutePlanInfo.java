package com.talroto.jcdp.web.model.train.instituteplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_ip")
public class InstitutePlanInfo extends BaseEntity {
}
