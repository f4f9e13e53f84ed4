package com.talroto.jcdp.web.model.qualification;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_qualification")
public class QualificationInfo extends BaseEntity {
}
