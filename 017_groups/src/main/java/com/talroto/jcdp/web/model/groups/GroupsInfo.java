package com.talroto.jcdp.web.model.groups;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_groups")
public class GroupsInfo extends BaseEntity {
}
