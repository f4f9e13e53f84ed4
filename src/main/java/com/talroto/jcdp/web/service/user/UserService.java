/*
 * Service contract for users on top of BaseDao. It covers login checks, loading a user with the
 * related data, paged lists and role lookups, save, delete, status changes, org moves and password
 * changes. Paged queries take a parameter map, a PageSet and an OrderSet and return fastjson
 * arrays.
 */
package com.talroto.jcdp.web.service.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.user.UserExtInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.io.Serializable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface UserService extends BaseDao<UserInfo> {

    /**
     * Returns a String result and takes both the session and the request along with the
     * credentials.
     */
    String LoginValidate(String loginName, String password, HttpSession session, HttpServletRequest request) throws Exception;

    UserInfo getUserAllInfo(String userId) throws Exception;

    String getUserCode(String userId) throws Exception;

    /**
     * The only method here that declares no checked exception; it reads the user from the session.
     */
    UserInfo getCurrentUserInfo(HttpSession session);

    JSONArray getListPageSet(Map<String, Object> pramMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONObject getUserBaseInfo(String id, boolean withOrg) throws Exception;

    JSONArray getUsersWithOrgs(JSONArray users) throws Exception;

    JSONArray getNoUserRoleList(Map<String, Object> pramMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getUserRoles(Map<String, Object> pramMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getPorfileRoles(String id) throws Exception;

    /**
     * Both arguments are arrays, so many users can be moved to many orgs in a single call.
     */
    int batchUpdateOrg(String[] userIds, String[] orgIds) throws Exception;

    /**
     * Unlike batchUpdateOrg, the selected org ids come as a single String, and the user and
     * extension objects are passed separately.
     */
    int save(UserInfo user, UserExtInfo userExt, String sel_org_ids, HttpServletRequest req) throws Exception;

    int delete(String[] ids) throws Exception;

    int updateUserStatus(String[] ids, int status) throws Exception;

    String resetPassword(String[] ids, HttpServletRequest request) throws Exception;

    boolean updateUserInfo(UserInfo user, UserExtInfo userExt) throws Exception;

    boolean updateUserPwd(Serializable id, String new_pwd) throws Exception;
}
