/*
 * Binds BaseDao to PlanToDoDtdaInfo and adds no methods of its own.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.talroto.jcdp.web.model.train.plantodo.PlanToDoDtdaInfo;
import com.talroto.orm.dao.BaseDao;

public interface PlanToDoPgDtdaService  extends BaseDao<PlanToDoDtdaInfo> {

}
