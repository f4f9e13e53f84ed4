package com.talroto.jcdp.web.model.exam;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_exam")
public class ExamInfo extends BaseEntity {
}
