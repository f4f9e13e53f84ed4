package com.talroto.jcdp.web.model.resource;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_resource_file")
public class File extends BaseEntity {
}
