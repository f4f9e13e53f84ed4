/*
 * Service contract for the organization tree on top of BaseDao, with static helpers that build a
 * root node which exists only in memory. getRootObj makes an OrgInfo with id ROOT_ID and
 * cascade_id "|root|" formed from CASCADE_SPLIT, and getRoot turns it into a JSON tree node that
 * starts open. The other methods list, fetch, save and delete orgs, look them up by cascade path
 * or parent, and find the top orgs of the current user by session or user id.
 */
package com.talroto.jcdp.web.service.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.user.OrgInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.util.JsonUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface OrgService extends BaseDao<OrgInfo> {
    /**
     * Fixed id of the tree root; nodes directly under it would carry "root" as their parent_id.
     */
    String ROOT_ID = "root";
    /**
     * Separator used to wrap and join ids in a cascade path, as in "|root|".
     */
    String CASCADE_SPLIT = "|";

    /**
     * Builds a new object on each call, so changes a caller makes do not reach the next caller.
     */
    static OrgInfo getRootObj() {
        OrgInfo org = new OrgInfo();
        org.setId(ROOT_ID);
        org.setName("组织架构树");
        org.setIs_leaf(0);
        org.setStatus(1);
        org.setCode("0");
        org.setIs_auto_expand(1);
        org.setCascade_id(CASCADE_SPLIT + ROOT_ID + CASCADE_SPLIT);
        return org;
    }

    /**
     * Converts the root with JsonUtil, then puts "id" in explicitly so the node holds ROOT_ID
     * under that key whatever the converter produced. It also sets "open" to true.
     */
    static JSONObject getRoot() {
        OrgInfo org = getRootObj();
        JSONObject treeNode = JsonUtil.toJsonObject(org);
        treeNode.put("id", ROOT_ID);
        treeNode.put("open", true);
        return treeNode;
    }

    /**
     * 分页获取部门列表
     */
    JSONArray getListPageSet(Map<String, Object> queryMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * 根据用户ID获取用户的部门列表
     */
    List<OrgInfo> getUserOrgList(String userId) throws Exception;

    /**
     * 获取用户的默认部门信息
     */
    OrgInfo getUserDefaultOrg(String userId) throws Exception;

    OrgInfo getById(Serializable id) throws Exception;

    List<OrgInfo> getListByParentID(String parent_id) throws Exception;


    /**
     * 获取组织结构树
     */
    JSONArray getOrgList(boolean isWithIcon, HttpSession session, Integer opValue, HttpServletRequest request) throws Exception;

    /**
     * 根据联级编号获取子级列表
     *
     * @param orgCasCadeId 联级编号
     * @param includeSelf  是否包含自身
     * @return 部门列表
     */
    List<OrgInfo> getCascadeList(String orgCasCadeId, boolean includeSelf) throws Exception;

    /**
     * 根据ID编号获取子级列表
     *
     * @param orgs 父级编号
     * @return 部门列表
     */
    List<OrgInfo> getParentList(String[] orgs) throws Exception;

    int save(OrgInfo org) throws Exception;

    int deleteData(String[] ids) throws Exception;

    JSONArray getOrgsByCascade_Id(String cascade_id) throws Exception;

    JSONArray getOrgTree(String orgId) throws Exception;


    /**
     * 获取当前用户的所在组织的最顶层部门
     */
    JSONObject getCurrentUserOrgTop(HttpSession session) throws Exception;

    /**
     * 获取当前用户的所在组织的最顶层组织数量
     *
     * @return 部门列表
     */
    JSONArray getCurrentUserOrgTops(HttpSession session) throws Exception;

    /**
     * Overload that takes a user id directly instead of reading the user from the session.
     */
    JSONArray getCurrentUserOrgTops(String userId) throws Exception;
}
