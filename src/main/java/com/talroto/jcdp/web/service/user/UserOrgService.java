/*
 * Service contract for user-org links on BaseDao, with two overloads that delete links by link ids
 * or by user id, and a call that sets a user's default org.
 */
package com.talroto.jcdp.web.service.user;

import com.talroto.jcdp.web.model.user.UserOrgInfo;
import com.talroto.orm.dao.BaseDao;

import java.io.Serializable;

public interface UserOrgService extends BaseDao<UserOrgInfo> {
    int deleteUserOrgs(String ids[]) throws Exception;

    /**
     * Overload of the array form; it takes one user id instead of a list of link ids.
     */
    int deleteUserOrgs(String userId) throws Exception;

    int setDefaultOrg(Serializable id, String userid) throws Exception;
}
