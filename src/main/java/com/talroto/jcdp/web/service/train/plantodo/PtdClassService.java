/*
 * Extends BaseDao for PtdClass with a paged class list, a save, a delete over an id array and a
 * paged dept list. Both lists take a filter map, a PageSet and an OrderSet.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.plantodo.PtdClass;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface PtdClassService extends BaseDao<PtdClass> {

    public JSONArray getClassListPage(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;
    public String saveClass(PtdClass example, HttpSession session) throws Exception;
    /**
     * Unlike saveClass, the delete takes no HttpSession.
     */
    public String deleteClass(String[] ids) throws Exception;
    public JSONArray getDeptListPage(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;


}
