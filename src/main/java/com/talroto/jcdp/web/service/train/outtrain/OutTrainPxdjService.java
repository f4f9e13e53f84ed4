/*
 * Extends BaseDao for OutTrainPxdjInfo with two paged list queries, a batch delete, a status
 * change and a save. Only updateStatus receives an HttpServletRequest in addition to the session.
 */
package com.talroto.jcdp.web.service.train.outtrain;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.outtrain.OutTrainPxdjInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface OutTrainPxdjService extends BaseDao<OutTrainPxdjInfo> {


    public JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;


    public JSONArray getxyListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public String deleteBat(String[] ids, HttpSession session) throws Exception;


    /**
     * Takes the target status as a string along with the record id, and returns a string result
     * like the other write methods here.
     */
    public String updateStatus(String id, String status, HttpSession session, HttpServletRequest request) throws Exception;

    public String save(OutTrainPxdjInfo outTrainPxdjInfo, HttpSession session) throws Exception;


}
