package com.talroto.jcdp.web.model.train.instituteplanbg;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_ipf_bg")
public class InstitutePlanF_bgInfo extends BaseEntity {
}
