/*
 * Extends BaseDao for PdClassFinishInfo with push operations and the lookups around them. The
 * lookups are class id lists, class lists and student lists for the internal and external cases,
 * plus a certificate class id list. The list queries take a mapped Parameter instead of a filter
 * map.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.train.plantodo.PdClassFinishInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import javax.servlet.http.HttpSession;

public interface PdClassFinishService extends BaseDao<PdClassFinishInfo> {
    public boolean trainingDataPush(JSONObject pushData) throws Exception;

    public JSONObject internalAndExternalTrainingDataPush(HttpSession session) throws Exception;

    public JSONObject getInterfaceCode() throws Exception;

    public JSONArray getClassId() throws Exception;

    public JSONArray getStudentNumber(Parameter parameter) throws Exception;

    public JSONArray getInternalTrainingClassList(Parameter parameter) throws Exception;

    public JSONArray getInternalTrainingStudentList(Parameter parameter) throws Exception;

    public JSONArray getExternalClassId() throws Exception;

    public JSONArray getExternalTrainingClassList(Parameter parameter) throws Exception;

    public JSONArray getExternalTrainingStudentList(Parameter parameter) throws Exception;

    public JSONObject certificateDataPush(HttpSession session) throws Exception;

    /**
     * Takes an Object array args, a String array paramsType, a methodName and a result string, and
     * returns a string.
     */
    public String getServiceResult(Object[] args, String[] paramsType, String methodName, String result) throws Exception;

    public JSONArray getCertificateClassId() throws Exception;
}
