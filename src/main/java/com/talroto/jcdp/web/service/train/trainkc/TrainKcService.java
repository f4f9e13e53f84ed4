/*
 * Declares a BaseDao typed to TrainKcInfo and adds query and update methods. Nine of its eleven
 * added methods return a fastjson JSONArray, and six of those take a filter map with PageSet and
 * OrderSet for paging and sorting. Every method declares throws Exception, so callers must handle
 * or rethrow checked exceptions.
 */
package com.talroto.jcdp.web.service.train.trainkc;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.plantodo.PdBaseUser;
import com.talroto.jcdp.web.model.train.trainkc.TrainKcInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.util.List;
import java.util.Map;

public interface TrainKcService extends BaseDao<TrainKcInfo> {
    public JSONArray getKcListPageSet(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getKcListDirectPageSet(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getparamKcListPageSet(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Takes only a String id and returns an int rather than JSON.
     */
    public int updateStatus(String id) throws Exception;

    public JSONArray getwwcKcListPageSet(Map<String, Object> map, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Unlike getwwcKcListPageSet above, this takes only the map, with no PageSet or OrderSet, so
     * its result is not paged by those arguments.
     */
    public JSONArray getwwcKcsl(Map<String, Object> map) throws Exception;

    public JSONArray getKcListPageSetForClassOper(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getKcListPageSetForReplaceStu(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Returns nothing, so the caller learns of a failure only through the declared Exception.
     */
    public void addBaseUser(List<PdBaseUser> list) throws Exception;

    /**
     * This and getEtMyScheduleTable take the ORM's Parameter object instead of a raw map, and
     * neither takes paging or ordering arguments.
     */
    public JSONArray getAllActionValue(Parameter parameter) throws Exception;

    public JSONArray getEtMyScheduleTable(Parameter parameter) throws Exception;
}
