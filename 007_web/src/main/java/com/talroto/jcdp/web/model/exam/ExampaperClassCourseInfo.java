package com.talroto.jcdp.web.model.exam;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_exam_exampaper_classcourse")
public class ExampaperClassCourseInfo extends BaseEntity {
}
