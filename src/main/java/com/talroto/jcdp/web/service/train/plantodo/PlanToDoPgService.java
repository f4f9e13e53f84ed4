/*
 * Extends BaseDao for PlanToDoPgInfo with paged and unpaged list queries, saves of a record and of
 * its Tm list, a batch delete, issue and submit actions, and an import that takes a List of List
 * of String. Only save, savetmlist, deleteBat, dtsave and importPgwj receive the caller's
 * HttpSession.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.plantodo.PlanToDoPgInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

public interface PlanToDoPgService  extends BaseDao<PlanToDoPgInfo> {

    public JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getTmListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Hour and minute arrive as separate strings next to the model, and the Tm list arrives as one
     * string.
     */
    public String save(PlanToDoPgInfo pgInfo, HttpSession session, String hour, String minute, String pgTmList) throws Exception;
    public String savetmlist(String id, String tmList, HttpSession session) throws Exception;
    public String deleteBat(String[] ids, HttpSession session) throws Exception;

    String dtsave(String id, HttpSession session, String dtTmList, String id2) throws Exception;

    public String issuePaper(String[] ids) throws Exception;

    public JSONArray getActivePgList(Map<String, Object> filters, OrderSet orderSet) throws Exception;

    public JSONArray getPgListForUserPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet)
            throws Exception;

    public String submitDt(String id, String pgId) throws Exception;

    /**
     * Returns void, so a failure can reach the caller only as a thrown Exception.
     */
    public void importPgwj(List<List<String>> xlsList, HttpSession session) throws Exception;

    public JSONArray getTrainDetail(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet)
            throws Exception;

}
