/*
 * Handles creating, editing and deleting roles, changing their status and saving their
 * permissions, and checks the session user before each write. A user of type 2 may act on any
 * role; other users may act only on roles whose stored creater_id equals their own id. Most write
 * methods return an empty string on success and a message string otherwise. Before a write touches
 * user-role or role-module rows, the method hands this DAO's current executor to the other service
 * through use, so those statements run on the same executor. Each role's permissions are stored as
 * a base-36 string of a bit set, together with the op JSON.
 */
package com.talroto.jcdp.web.service.role;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.model.role.RoleInfo;
import com.talroto.jcdp.web.model.role.RoleModuleInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.jcdp.web.service.module.ModuleService;
import com.talroto.jcdp.web.service.module.UserModuleService;
import com.talroto.jcdp.web.service.user.UserService;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.math.BigInteger;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 角色管理和角色分配逻辑处理Service实现类
 */
@Service
public class RoleServiceImpl extends Dao<RoleInfo> implements RoleService {

	@Autowired
	private RoleModuleService roleModuleService;

	@Autowired
	private UserRoleService userRoleService;

	@Autowired
	private ModuleService moduleService;

	@Autowired
	private UserService userService;

	/**
	 * 获取角色列表
	 *
	 * @param param
	 *            查询参数
	 * @return 角色列表json数组
	 */
	@Override
	public JSONArray getListPageSet(Map<String,Object> param,PageSet pageSet,OrderSet orderSet) throws Exception {
		return this.getJSONArray("getRoleList", param,pageSet,orderSet);
	}

	/**
	 * 获取没有指定角色的人员列表
	 */
	@Override
	public JSONArray getNoRoleUserList(Map<String,Object> param, PageSet pageSet, OrderSet orderSet) throws Exception {
		return this.getJSONArray("getNoRoleUserList",param,pageSet,orderSet);
	}

	/**
	 * 获取拥有指定角色的用户列表
	 * @param param 参数
	 * @return
	 * @throws Exception
	 */
	@Override
	public JSONArray getRoleUsers(Map<String, Object> param,PageSet pageSet,OrderSet orderSet) throws Exception {
		return this.getJSONArray("getRoleUsers", param,pageSet,orderSet);
	}

	/**
	 * 角色保存，包含添加和编辑
	 *
	 * @param roleInfo
	 *            角色实体类
	 * @param session
	 *            http回话session
	 * @throws Exception 角色保存异常
	 */
	@Transactional
	@Override
	public String save(RoleInfo roleInfo, HttpSession session) throws Exception {
		UserInfo userInfo = userService.getCurrentUserInfo(session);
		String result = "";
		// An empty id means a new role. The creator id, default org id and cascade id are copied
		// from the session user, the time is stamped, and a fresh UUID becomes the id before the
		// insert.
		if (StringUtil.isEmpty(roleInfo.getId())) {
			roleInfo.setCreater_id(userInfo.getId().toString());
			roleInfo.setCreater_orgid(userInfo.getDefaultOrgInfo().getId().toString());
			roleInfo.setCreater_org_cascadeid(userInfo.getDefaultOrgInfo().getCascade_id());
			roleInfo.setCreater_time(DateUtil.getDateTime());
			roleInfo.setId(RandomUtil.get32UUID());
			// An insert count of 0 returns a non-empty message instead of the empty success
			// string.
			return this.insert(roleInfo) > 0 ? "" : "\u6dfb\u52a0\u5931\u8d25\uff01";
		} else {
			// The stored row, not the submitted one, decides who created the role.
			RoleInfo oldRole = this.getEntityByID(roleInfo.getId());
			if (userInfo.getUserType() == 2) {// 超级管理员
				return this.update(roleInfo) > 0 ? "" : "\u4fdd\u5b58\u5931\u8d25\uff01";
			} else if (oldRole.getCreater_id().equals(userInfo.getId().toString())) {// 普通用户编辑自己创建的角色
				return this.update(roleInfo) > 0 ? "" : "\u4fdd\u5b58\u5931\u8d25\uff01";
			} else {
				return "\u60a8\u4e0d\u80fd\u7f16\u8f91\u4ed6\u4eba\u521b\u5efa\u7684\u89d2\u8272\uff01";
			}
		}
	}

	/**
	 * 删除角色
	 *
	 * @param ids 角色ID
	 * @param session 回话session
	 * @throws Exception 删除角色异常
	 */
	@Transactional
	@Override
	public String deleteBat(String[] ids, HttpSession session) throws Exception {
		UserInfo userInfo = userService.getCurrentUserInfo(session);
		String result = "";
		// Every id is checked before anything is deleted, and each denied role appends its name to
		// result. One denied id therefore blocks the whole batch, and the message names every
		// denied role.
		for (int i = 0; i < ids.length; i++) {
			String id = ids[i];
			RoleInfo oldRole = this.getEntityByID(id);
			if (userInfo.getUserType() == 2) {
				// 超级管理员用户
			} else if (oldRole.getCreater_id().equals(userInfo.getId().toString())) {
				// 普通用户只能删除自己创建的
			} else {
				result += "\u6ca1\u6709\u5220\u9664\u3010" + oldRole.getName() + "\u3011\u7684\u6743\u9650\uff1b";
			}
		}
		// Deletion runs only when no role was denied. The role rows go first, then the user links
		// and permission rows through the shared executor.
		if (StringUtil.isEmpty(result)) {
			this.delete(ids);
			// 删除角色人员关联
			this.userRoleService.use(this.getCurrentExecutor());
			// A null user id makes deleteRolesFromUser leave out the userid key, so the statement
			// is bound by the role ids alone.
			this.userRoleService.deleteRolesFromUser(null, ids);
			// 删除角色权限关联
			this.roleModuleService.use(this.getCurrentExecutor());
			this.roleModuleService.deleteRoleModeleBat(ids);
		}
		return result;
	}

	/**
	 * 角色状态更改
	 * 
	 * @param ids
	 * @param action
	 * @param session
	 * @return
	 * @throws Exception
	 */
	@Transactional
	@Override
	public String updateRoleStatus(String[] ids, int action, HttpSession session) throws Exception {
		UserInfo userInfo = userService.getCurrentUserInfo(session);
		// Unlike deleteBat, this loop returns at the first role the user may not change and names
		// only that role, so no status is updated.
		for (int i = 0; i < ids.length; i++) {
			RoleInfo roleInfo = hasRolePermission(ids[i], userInfo);
			if (roleInfo != null) {
				return "\u6ca1\u6709\u66f4\u6539\u3010" + roleInfo.getName() + "\u3011\u72b6\u6001\u7684\u6743\u9650\uff01";
			}
		}
		Parameter p = new Parameter();
		// action becomes the new status of all the given ids in one statement.
		p.put("status", action);
		p.put("id", ids);
		this.execute("updateRoleStatus", p);
		return "";
	}

	/**
	 * Returns null when the user may act on the role and the role itself when not, so callers can
	 * name the denied role. The id is compared as userId.equals(creater_id), so a null creater_id
	 * gives a refusal rather than an exception.
	 */
	private RoleInfo hasRolePermission(String roleId, UserInfo userInfo) throws Exception {
		RoleInfo roleInfo = this.getEntityByID(roleId);
		if (userInfo.getUserType() == 2 || userInfo.getId().toString().equals(roleInfo.getCreater_id())) {
			// 是超级管理员-可操作所有角色用户，或者是创建者-可以操作自己创建的角色状态
			return null;
		} else {
			return roleInfo;
		}
	}

	/**
	 * Loads the full permission tree and marks it from the role's stored row only when exactly one
	 * role id is given. With several ids the tree comes back unmarked.
	 */
	@Override
	public JSONArray getRolePermissionList(String[] roleIds, HttpServletRequest request, LoginUserInfo loginUserInfo)
			throws Exception {
		JSONArray treeList = new JSONArray();
		moduleService.use(this.getCurrentExecutor());
		roleModuleService.use(this.getCurrentExecutor());
		treeList = moduleService.getPermissionList();
		if (roleIds.length == 1) {
			RoleModuleInfo roleModuleInfo = roleModuleService.getByRoleID(roleIds[0].toString());
			if (roleModuleInfo != null) {
				JSONArray opList = JSON.parseArray(roleModuleInfo.getActionop_json());
				// The stored value is read back with radix 36, which reverses toString(36) in
				// saveUserPermission. For example, "9" gives bits 0 and 3.
				BigInteger rolePermi = new BigInteger(roleModuleInfo.getActionvalue(), 36);
				UserModuleService.toSelectPermission(treeList, opList, rolePermi, request, loginUserInfo);
			} else {
				// A role with no permission row has its tree passed to toDisableModuleTree instead
				// of being marked.
				UserModuleService.toDisableModuleTree(treeList, request, loginUserInfo);
			}
		}
		return treeList;
	}

	@Transactional
	@Override
	public String saveUserPermission(String[] roleIds, int[] actionValue, String opJson, HttpSession session)
			throws Exception {
		String result = "";
		BigInteger totalValue = BigInteger.ZERO;
		// Each entry is a bit index, and setting the same bit twice changes nothing. For {0, 3}
		// the total is 1 + 8 = 9, and for {1, 5} it is 34, written in base 36 as "y". A negative
		// index makes setBit throw ArithmeticException.
		for (int i = 0; i < actionValue.length; i++) {
			totalValue = totalValue.setBit(actionValue[i]);
		}
		String value = totalValue.toString(36);
		// roleModuleService writes through this DAO's executor, so the rollback below also covers
		// rows already written for earlier role ids.
		roleModuleService.use(this.getCurrentExecutor());
		UserInfo userInfo = userService.getCurrentUserInfo(session);
		// Every permitted role receives the same value and opJson.
		for (int i = 0; i < roleIds.length; i++) {
			String roleId = roleIds[i];
			RoleInfo roleInfo = this.hasRolePermission(roleId, userInfo);
			if (roleInfo != null) {
				this.getCurrentExecutor().rollback();// 不保留已保存的前面角色的权限
				return "\u6ca1\u6709\u8bbe\u7f6e\u3010" + roleInfo.getName() + "\u3011\u7684\u6743\u9650\uff01";
			} else {
				RoleModuleInfo oldRoleModule = roleModuleService.getByRoleID(roleId);
				RoleModuleInfo roleModuleInfo = new RoleModuleInfo();
				roleModuleInfo.setRoleid(roleId);
				roleModuleInfo.setActionvalue(value);
				roleModuleInfo.setActionop_json(opJson);
				// An existing row keeps its id and is updated, so saving again replaces the role's
				// row rather than adding a second one.
				if (oldRoleModule != null) {
					roleModuleInfo.setId(oldRoleModule.getId());
					roleModuleService.update(roleModuleInfo);
				} else {
					roleModuleInfo.setId(RandomUtil.get32UUID());
					roleModuleService.insert(roleModuleInfo);
				}
			}
		}
		return result;
	}

	@Transactional
	@Override
	public int selectUsersToRole(String roleid, String[] userids) throws Exception {
		// Inserts one link per user through the shared executor and returns the summed insert
		// count.
		userRoleService.use(this.getCurrentExecutor());
		return userRoleService.selectUsersToRole(roleid, userids);
	}

	@Transactional
	@Override
	public int cancelUsersFromRole(String roleid, String[] userids) throws Exception {
		// Removes only the given users' links to roleid.
		userRoleService.use(this.getCurrentExecutor());
		return userRoleService.deleteUsersFromRole(roleid, userids);
	}

}
