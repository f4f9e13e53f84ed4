/*
 * Defines data access for QualificationInfo: the generic operations inherited from BaseDao plus
 * one paged, ordered list query.
 */
package com.talroto.jcdp.web.service.qualification;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.qualification.QualificationInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

public interface QualificationService extends BaseDao<QualificationInfo> {

    /**
     * Takes a map of query values with paging and ordering settings and returns the rows as a
     * fastjson JSONArray; failures surface as a checked Exception.
     */
    JSONArray getListPageSet(Map<String, Object> map, PageSet ps, OrderSet os) throws Exception;


}
