/*
 * Extends BaseDao for PdClassOpenerInfo with one paged list query and a lookup that takes a mapped
 * Parameter and returns its rows as a JSONArray. Both methods declare a checked Exception.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.plantodo.PdClassOpenerInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.util.Map;

public interface PdClassOpenerService extends BaseDao<PdClassOpenerInfo> {
    public JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getUserDepartId(Parameter parameter) throws Exception;
}
