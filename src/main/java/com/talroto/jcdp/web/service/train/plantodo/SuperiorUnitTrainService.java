/*
 * Extends BaseDao for PdSuperiorUnitTrainInfo with one paged list query. It takes a filter map, a
 * PageSet and an OrderSet and returns a fastjson JSONArray.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.plantodo.PdSuperiorUnitTrainInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

public interface SuperiorUnitTrainService extends BaseDao<PdSuperiorUnitTrainInfo> {

	public JSONArray getSuperiorUnitTrainList(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

}
