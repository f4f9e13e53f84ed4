/*
 * Dao-backed store for operation log rows. insert fills in a UUID id and the current date-time
 * before the generic insert runs. getListPageSet runs the "getLogList" mapped query with paging
 * and ordering.
 */
package com.talroto.jcdp.web.service.log;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.LogInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;

import java.util.Map;

@Service
public class LogServiceImpl extends Dao<LogInfo> implements LogService {

    @Override
    public int insert(LogInfo logInfo) throws Exception {
        logInfo.setId(RandomUtil.get32UUID());
        logInfo.setCreatetime(DateUtil.getDateTime());
        // The call goes to super so that it reaches the Dao's insert and does not re-enter this
        // override.
        return super.insert(logInfo);
    }

    @Override
    public JSONArray getListPageSet(Map<String, Object> param, final PageSet pageSet, final OrderSet orderSet) throws Exception {
        JSONArray list = getJSONArray("getLogList", param, pageSet, orderSet);
        return list;
    }
}
