/*
 * Defines data access for QualificationjobInfo entities, extending BaseDao with a single paged,
 * ordered list query.
 */
package com.talroto.jcdp.web.service.qualification;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.qualification.QualificationjobInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

public interface QualificationjobService extends BaseDao<QualificationjobInfo> {

    /**
     * Uses the same signature as the QualificationService query, but its rows come from
     * QualificationjobInfo; any failure is thrown as a checked Exception.
     */
    JSONArray getListPageSet(Map<String, Object> map, PageSet ps, OrderSet os) throws Exception;


}
