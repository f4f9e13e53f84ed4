package com.talroto.jcdp.web.model.train.plantodo;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_pd_certificate")
public class PdCertificateInfo extends BaseEntity {
}
