/*
 * Extends BaseDao for PdReplaceStudentInfo with three paged list queries that share one signature.
 * Each takes a filter map, a PageSet and an OrderSet, returns a fastjson JSONArray and declares a
 * checked Exception.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.plantodo.PdReplaceStudentInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

public interface PdReplaceStudentService extends BaseDao<PdReplaceStudentInfo> {
    public JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getListForCheckPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getCheckReplaceStudent(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;
}
