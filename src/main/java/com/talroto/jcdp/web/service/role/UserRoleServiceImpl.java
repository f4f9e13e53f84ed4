/*
 * Maintains user-role link rows. Deletions run named statements with roleid and userid placed in a
 * Parameter map. Assignments insert one UserRoleInfo per pair, each with a fresh UUID and roletype
 * 0. Insert-based methods return summed insert counts. addRolesToNewUser and
 * updateRoleUsersRoleType return an exception's message on failure and an empty string on success.
 */
package com.talroto.jcdp.web.service.role;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.role.UserRoleInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.RandomUtil;

/**
 * 用户角色分配获取子模块数据
 */
@Service
public class UserRoleServiceImpl extends Dao<UserRoleInfo> implements UserRoleService{

	/**
	 * 根据角色ID批量删除人员和角色关联
	 * @param roleID
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	@Transactional
	@Override
	public int deleteUsersFromRole(String roleID,Object[] userIds) throws Exception {
		Parameter p = new Parameter();
		p.put("roleid", roleID);
		// With null userIds the userid key is left out, so the statement is bound by roleid alone.
		if(userIds != null) {
			p.put("userid", userIds);
		}
		return this.execute("deleteUsersFromRole", p);
	}

	/**
	 * 根据用户ID来批量删除关联其的角色。
	 * @param userID 用户编号,为null说明是角色编号中包含的所有人员，即角色删除
	 * @param roleIds 角色编号
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	@Transactional
	@Override
	public int deleteRolesFromUser(String userID,Object[] roleIds) throws Exception {
		Parameter p = new Parameter();
		// RoleServiceImpl.deleteBat passes a null userID here to clear the links of whole roles.
		if(userID != null) {
			p.put("userid", userID);
		}
		p.put("roleid", roleIds);
		return this.execute("deleteRolesFromUser", p);		
	}

	/**
	 * 根据用户ID来批量删除关联其的角色。
	 * 
	 * @param userIds
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	@Override
	@Transactional
	public int deleteUserRoles(String[] userIds) throws Exception {
		Parameter p = new Parameter();
		p.put("userid", userIds);
		return this.execute("deleteUserRoles", p);
	}

	/**
	 * 获取用户默认添加的角色列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public JSONArray getUserDefaultRoleList() throws Exception {
		// No parameters are passed, and addRolesToNewUser reads only the id field of each returned
		// object.
		return this.getJSONArray("getDefaultRoleList", null);
	}

	/**
	 * 给新创建的用户添加默认角色。
	 * 
	 * @param userId
	 */
	@Override
	@Transactional
	public String addRolesToNewUser(String userId) throws Exception {
		// Exceptions are caught and their message is returned instead of thrown, so callers must
		// check for a non-empty string.
		try {
			JSONArray roleids = this.getUserDefaultRoleList();
			// A null list leaves the new user without roles and still returns success.
			if (roleids != null) {
				for (int i = 0; i < roleids.size(); i++) {
					String roleid = roleids.getJSONObject(i).getString("id");
					UserRoleInfo info = new UserRoleInfo();
					info.setId(RandomUtil.get32UUID());
					info.setRoleid(roleid);
					info.setUserid(userId);
					info.setRoletype(0);
					this.insert(info);
				}
			}
			return "";
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * 用户授权时，为用户分配角色。
	 * @param userid 用户ID
	 * @param roleids 角色ID数组
	 * @throws Exception
	 */
	@Transactional
	@Override
	public int selectRolesToUser(String userid, String[] roleids) throws Exception {
		// result sums the insert counts, so an empty array returns 0.
		int result = 0;
		for (int i = 0; i < roleids.length; i++) {
			String roleid = roleids[i];
			UserRoleInfo info = new UserRoleInfo();
			info.setId(RandomUtil.get32UUID());
			info.setRoleid(roleid);
			info.setUserid(userid);
			info.setRoletype(0);
			result+= this.insert(info);
		}
		return result;
	}

	/**
	 * 角色授权时，为角色分配用户。
	 * 
	 * @param roleid
	 * @param userids
	 * @return
	 * @throws Exception
	 */
	@Override
	public int selectUsersToRole(String roleid, String[] userids) throws Exception {
		// Inserts a new row for each pair without checking for existing links, so repeating a pair
		// adds another row unless the database rejects it.
		int result = 0;
		for (int i = 0; i < userids.length; i++) {
			String userid = userids[i];
			UserRoleInfo info = new UserRoleInfo();
			info.setId(RandomUtil.get32UUID());
			info.setRoleid(roleid);
			info.setUserid(userid);
			info.setRoletype(0);
			result += this.insert(info);
		}
		return result;
	}

	@SuppressWarnings("unused")
	@Override
	public String updateRoleUsersRoleType(String[] urids, Integer rolepermissiontype) {
		// All the given link ids receive the same roletype in one statement.
		Parameter p = new Parameter();
		p.put("id", urids);
		p.put("roletype", rolepermissiontype);
		try {
			this.execute("updateRoleUsersRoleType", p);
			return "";
		} catch (Exception e) {
			return e.getMessage();
		}
	}
	
}
