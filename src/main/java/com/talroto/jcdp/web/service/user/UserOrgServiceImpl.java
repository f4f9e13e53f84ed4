/*
 * Deletes a user's department links through the mapped statement deleteUserOrgsByUser, with the
 * single-id form delegating to the array form.
 */
package com.talroto.jcdp.web.service.user;

import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.user.UserOrgInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.io.Serializable;

/**
 * 用户所属部门(JCDP_SYS_USER_ORG)-服务实现类
 */
@Service
public class UserOrgServiceImpl extends Dao<UserOrgInfo> implements UserOrgService {

    /**
     * 删除指定用户（用户id数组）的所有部门关系
     */
    @Override
    public int deleteUserOrgs(String[] userIds) throws Exception {
        Parameter p = new Parameter();
        // The whole id array goes under the one key userid, and execute returns the number of
        // deleted rows.
        p.put("userid", userIds);
        return execute("deleteUserOrgsByUser", p);
    }

    /**
     * Wraps the one id in a one-element array so both forms run the same statement.
     */
    @Override
    public int deleteUserOrgs(String userId) throws Exception {
        return deleteUserOrgs(new String[]{userId});
    }

    @Override
    public int setDefaultOrg(Serializable orgId, String userid) throws Exception {
        throw new UnsupportedOperationException();
    }
}
