/*
 * Extends BaseDao for OutTrainDeleteInfo with a paged list query, a batch delete, a save, a status
 * update by one id and an unpaged combo-box list. The write methods take the caller's HttpSession.
 */
package com.talroto.jcdp.web.service.train.outtrain;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.outtrain.OutTrainDeleteInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface OutTrainDeleteService extends BaseDao<OutTrainDeleteInfo> {


    public JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;


    public String deleteBat(String[] ids, HttpSession session) throws Exception;

    public String save(OutTrainDeleteInfo outTrainDeleteInfo, HttpSession session) throws Exception;

    /**
     * Returns an int rather than the string that deleteBat and save return.
     */
    public int updateot_stauts(String otdid, HttpSession session) throws Exception;

    JSONArray getOutComboxList(Map<String, Object> filters, OrderSet orderSet) throws Exception;
}
