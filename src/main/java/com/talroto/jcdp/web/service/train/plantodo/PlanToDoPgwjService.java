/*
 * Binds BaseDao to PlanToDoPgwjInfo and adds no methods of its own.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.talroto.jcdp.web.model.train.plantodo.PlanToDoPgwjInfo;
import com.talroto.orm.dao.BaseDao;

public interface PlanToDoPgwjService  extends BaseDao<PlanToDoPgwjInfo> {

}
