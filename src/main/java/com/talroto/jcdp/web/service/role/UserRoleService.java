/*
 * Service contract for user-role links on top of BaseDao. It can remove or add links in either
 * direction, change the role type on many links at once, list default roles and give roles to a
 * newly created user.
 */
package com.talroto.jcdp.web.service.role;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.role.UserRoleInfo;
import com.talroto.orm.dao.BaseDao;

public interface UserRoleService extends BaseDao<UserRoleInfo> {
    /**
     * The user ids here are typed Object[], while selectUsersToRole takes String[].
     */
    int deleteUsersFromRole(String rid, Object uids[]) throws Exception;

    int deleteRolesFromUser(String uid, Object rids[]) throws Exception;

    int deleteUserRoles(String ids[]) throws Exception;

    int selectRolesToUser(String userid, String[] ids) throws Exception;

    int selectUsersToRole(String rid, String[] uids) throws Exception;

    /**
     * Declares no checked exception, unlike the other methods here.
     */
    String updateRoleUsersRoleType(String ids[], Integer roletype);

    JSONArray getUserDefaultRoleList() throws Exception;

    String addRolesToNewUser(String userId) throws Exception;
}
