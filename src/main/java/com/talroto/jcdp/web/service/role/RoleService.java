/*
 * Service contract for roles, built on BaseDao. It covers paged role and user listings, save and
 * batch delete, status changes, reading and saving role permissions, and adding or removing users
 * on a role. Paged lookups take a parameter map plus PageSet and OrderSet and return fastjson
 * arrays. Methods that change data take an HttpSession and return a String.
 */
package com.talroto.jcdp.web.service.role;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.model.role.RoleInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface RoleService extends BaseDao<RoleInfo> {

    JSONArray getListPageSet(Map<String, Object> pramMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getNoRoleUserList(Map<String, Object> pramMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getRoleUsers(Map<String, Object> pramMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String save(RoleInfo role, HttpSession session) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    /**
     * op is a raw int code; the ids array may hold several roles to change in one call.
     */
    String updateRoleStatus(String ids[], int op, HttpSession session) throws Exception;

    /**
     * 获取角色的权限
     */
    JSONArray getRolePermissionList(String[] roleId, HttpServletRequest request, LoginUserInfo user) throws Exception;

    /**
     * 保存角色权限
     */
    String saveUserPermission(String sel_ids[], int ops[], String opJson, HttpSession session) throws Exception;

    /**
     * Adds the listed users to a single role and returns an int; the paired cancel method takes
     * the same arguments.
     */
    int selectUsersToRole(String roleId, String[] userIds) throws Exception;

    int cancelUsersFromRole(String roleId, String[] userIds) throws Exception;
}
