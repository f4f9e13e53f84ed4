/*
 * Extends BaseDao for PdCertificateInfo with a paged certificate list, four unpaged lookup lists,
 * a batch delete and two ways to write a record. save takes a model object, while
 * createCertificate takes each field as its own string.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.plantodo.PdCertificateInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface PdCertificateService extends BaseDao<PdCertificateInfo> {
    public JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Every student and unit field arrives as a separate String, so callers must keep this exact
     * order. Swapping two adjacent arguments still compiles.
     */
    public String createCertificate(HttpSession session, String pgId, String stuId, String stuName, String stuUnitId,
            String stuUnitName, String stuGroupId, String stuGroupName, String stuType, String stuNum, String remark)
            throws Exception;

    public String deleteBat(String[] ids, HttpSession session) throws Exception;

    public JSONArray getStuList(Map<String, Object> filters, OrderSet orderSet) throws Exception;

    public JSONArray getDeptClassCourseList(Map<String, Object> filters, OrderSet orderSet) throws Exception;

    public JSONArray getExamPaperList(Map<String, Object> filters, OrderSet orderSet) throws Exception;

    public String save(PdCertificateInfo example, HttpSession session) throws Exception;

    public JSONArray getCourseNameComboxList(Map<String, Object> filters) throws Exception;
}
