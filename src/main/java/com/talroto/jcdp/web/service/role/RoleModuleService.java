/*
 * Adds two role-module operations to the generic BaseDao: one looks up a row by role id, the other
 * deletes rows in batch by id.
 */
package com.talroto.jcdp.web.service.role;

import com.talroto.jcdp.web.model.role.RoleModuleInfo;
import com.talroto.orm.dao.BaseDao;

public interface RoleModuleService extends BaseDao<RoleModuleInfo> {
    RoleModuleInfo getByRoleID(String roleID) throws Exception;

    void deleteRoleModeleBat(String ids[]) throws Exception;
}
