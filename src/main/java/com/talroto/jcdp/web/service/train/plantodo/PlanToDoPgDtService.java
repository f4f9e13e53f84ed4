/*
 * Binds BaseDao to PlanToDoDtInfo and adds no methods of its own.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.talroto.jcdp.web.model.train.plantodo.PlanToDoDtInfo;
import com.talroto.orm.dao.BaseDao;

public interface PlanToDoPgDtService extends BaseDao<PlanToDoDtInfo> {

}
