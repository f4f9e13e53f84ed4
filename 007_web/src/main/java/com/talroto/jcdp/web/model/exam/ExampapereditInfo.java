package com.talroto.jcdp.web.model.exam;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_exam_editexampaper")
public class ExampapereditInfo extends BaseEntity {
}
