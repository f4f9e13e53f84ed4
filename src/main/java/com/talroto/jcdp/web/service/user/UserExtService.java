/*
 * Service contract for user extension records on BaseDao, adding one method that uploads a user's
 * avatar from the request.
 */
package com.talroto.jcdp.web.service.user;

import com.talroto.jcdp.web.model.user.UserExtInfo;
import com.talroto.orm.dao.BaseDao;

import javax.servlet.http.HttpServletRequest;

public interface UserExtService extends BaseDao<UserExtInfo> {

    void uploadUserAvatars(HttpServletRequest request,  UserExtInfo userExtInfo) throws Exception;
}
