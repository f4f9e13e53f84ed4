package com.talroto.jcdp.web.model.train.outtrain;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("et_train_ot_pxdj")
public class OutTrainPxdjInfo extends BaseEntity {
}
