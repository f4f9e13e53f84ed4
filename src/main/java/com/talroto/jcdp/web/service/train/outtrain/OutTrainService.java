/*
 * Extends BaseDao for OutTrainInfo with three paged list queries, a batch delete, a save and an
 * export check. Results come back as fastjson JSONArray or JSONObject values.
 */
package com.talroto.jcdp.web.service.train.outtrain;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.train.outtrain.OutTrainInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface OutTrainService extends BaseDao<OutTrainInfo> {


    public JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getxyListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public String deleteBat(String[] ids, HttpSession session) throws Exception;

    public JSONArray getDbListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Besides the model and the session, save takes an extra string, ptdV.
     */
    public String save(OutTrainInfo outTrainInfo, HttpSession session, String ptdV) throws Exception;

    /**
     * Takes only filters, with no paging or ordering, and returns a single JSONObject rather than
     * an array.
     */
    public JSONObject exportJudge(Map<String, Object> filters) throws Exception;
}
