/*
 * Extends BaseDao for PdCreateClassInfo as the widest contract in the package. It covers paged
 * lists of classes, groups, users, files, flows, totals and statuses, and saves of a class and of
 * its group, user and student lists. It also has batch actions (delete, issue, submit, start) over
 * arrays of ids. Queries take either a filter map with PageSet and OrderSet or a mapped Parameter.
 * Write methods mostly return a string and take the caller's HttpSession.
 */
package com.talroto.jcdp.web.service.train.plantodo;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.plantodo.PdCreateClassInfo;
import com.talroto.jcdp.web.model.train.plantodo.PdCreateClass_UserInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

public interface PdCreateClassService extends BaseDao<PdCreateClassInfo> {
    public JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getauditListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getListForFinishPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getGroupListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet)
            throws Exception;

    /**
     * The five strings day01 to day05 arrive as separate parameters next to the model, so their
     * order matters to every caller.
     */
    public String save(PdCreateClassInfo example, HttpSession session, String day01, String day02, String day03,
            String day04, String day05) throws Exception;

    public String savegrouplist(String id, String groupList, HttpSession session) throws Exception;

    public String deleteBat(String[] ids, HttpSession session) throws Exception;

    public JSONArray getUserListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet)
            throws Exception;

    public String saveuserlist(String id, String userList, HttpSession session) throws Exception;

    /**
     * Unlike the other batch actions here, issue returns an int instead of a string.
     */
    public int issue(String[] ids, HttpSession session) throws Exception;

    /**
     * Takes an id array like issue, but no session, and returns a string.
     */
    public String checkIssue(String[] ids) throws Exception;

    public JSONArray getClassUserListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet)
            throws Exception;

    /**
     * Receives two group id strings, groupId and groupId2, plus the session.
     */
    public String saveStudent(String groupId, HttpSession session, String groupId2) throws Exception;

    public String submitUser(String[] ids, HttpSession session) throws Exception;

    public JSONArray getActiveClassList(Map<String, Object> filters, OrderSet orderSet) throws Exception;

    public String startClass(String[] ids, HttpSession session) throws Exception;

    public JSONArray getMyCourseListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getFileId(Parameter parameter) throws Exception;

    public JSONArray getTrainFile(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getClassUserForReplacePageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Takes a filter map along with the new student record, but no session or paging.
     */
    public String addNewStuForReplace(PdCreateClass_UserInfo pdCreateClass_userInfo, Map<String, Object> filters) throws Exception;

    /**
     * The only method here that returns nothing. It takes a class record together with a list of
     * PdCreateClass_UserInfo records.
     */
    void saveForFinish(PdCreateClassInfo pdCreateClassInfo, List<PdCreateClass_UserInfo> pdCreateClass_userInfoList) throws Exception;

    JSONArray getTrainFlowPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getTrainTotalPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getAssessmentStatus(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getExamStatus(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Reports through a JSONArray rather than a boolean, so callers read the returned rows.
     */
    JSONArray checkRepeatedName(Parameter parameter) throws Exception;

    JSONArray getUserNameAndCodeList(Parameter parameter) throws Exception;

    JSONArray getTeacherList(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;
}
