package com.talroto.jcdp.web.model.research;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_research")
public class ResearchInfo extends BaseEntity {
}
