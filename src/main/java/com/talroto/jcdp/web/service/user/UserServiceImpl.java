/*
 * Manages user accounts on top of the generic Dao for UserInfo: login checks, loading a user's
 * full profile with orgs and merged permissions, creating, editing, deleting and locking users,
 * and resetting passwords. Several methods first hand this service's current executor to the ext,
 * org, user-org or role service through use(...), then call that service. LoginValidate stores the
 * profile built by getUserAllInfo in the session under "userInfo", and getCurrentUserInfo reads it
 * back from there. LoginValidate and resetPassword return an empty string on success and a message
 * otherwise.
 */
package com.talroto.jcdp.web.service.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.EmailHelper;
import com.talroto.jcdp.web.model.user.OrgInfo;
import com.talroto.jcdp.web.model.user.UserExtInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.jcdp.web.model.user.UserOrgInfo;
import com.talroto.jcdp.web.service.log.SessionService;
import com.talroto.jcdp.web.service.role.UserRoleService;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;
import com.talroto.util.UrlUtil;
import com.talroto.util.encrypt.MD5;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Extends Dao<UserInfo>, so getEntity, getJSONArray, getScalar, execute, insert and update run
 * named queries or entity operations for UserInfo.
 */
@Service
public class UserServiceImpl extends Dao<UserInfo> implements UserService {

	@Autowired
	private SessionService sessionService;

	@Autowired
	private UserExtService userExtService;

	@Autowired
	private UserOrgService userOrgService;

	@Autowired
	private OrgService orgService;

	/**
	 * Optional bean; delete checks it for null before using it.
	 */
	@Autowired(required = false)
	private UserRoleService userRoleService;

	@Override
	@Transactional
	public String LoginValidate(String username, String password, HttpSession session,
			HttpServletRequest request) throws Exception {
		// Stays empty when the login succeeds.
		String result = "";

		// The same input is bound as both loginname and mobile for the sys_user_valid query.
		Parameter parameter = new Parameter();
		parameter.put("loginname", username);
		parameter.put("mobile", username);
		parameter.put("password", password);

        UserInfo userInfo = getEntity("sys_user_valid", parameter);
        
		if (userInfo != null) {
			int status = userInfo.getStatus();
	        // Indexed by status - 2: status 2 maps to index 0, 3 to 1 and 4 to 2.
	        String[] statusCN={"已停用","被管理员锁定","被系统锁定"};
	        
			switch (status) {
			case 1:
				// Status 1 is the only case that logs the session and puts the profile into the
				// session.
				sessionService.use(this.getCurrentExecutor());
				sessionService.saveSessionLog(userInfo, session, request);
				// Reloads by id so the session holds ext info, orgs and merged permissions rather
				// than the bare row from the login query.
				userInfo = this.getUserAllInfo(userInfo.getId().toString());
				session.setAttribute("userInfo", userInfo);
				break;

			case 2:
			case 3:
			case 4:
				String contactAdmin = ConfigHelper.getProperty("contact_admin");

				result = "您的账号" + statusCN[status - 2] + "！" + contactAdmin;
				break;

			default:
				break;
			}
		} else {
			// Reached when no row matches the credentials.
			result = "用户名或密码错误！";
		}

		return result;
	}

	/**
	 * 获取用户所有信息（包括用户基本信息、扩展信息、所属机构以及权限）
	 */
	public UserInfo getUserAllInfo(String userid) throws Exception {
		UserInfo info = this.getEntityByID(userid);
		userExtService.use(this.getCurrentExecutor());
		orgService.use(this.getCurrentExecutor());
		// The ext record is read with the user id as its key, matching how save gives ext info the
		// user's id.
		UserExtInfo userExtInfo = userExtService.getEntityByID(userid);

		info.setUserExtInfo(userExtInfo);
		info.setOrgList(orgService.getUserOrgList(userid));
		// With several orgs the default is looked up separately; with exactly one it becomes the
		// default; with none the default stays unset.
		if (info.getOrgList().size() > 1) {
			info.setDefaultOrgInfo(orgService.getUserDefaultOrg(userid));
		} else if (info.getOrgList().size() == 1) {
			info.setDefaultOrgInfo(info.getOrgList().get(0));
		}

		Parameter p = new Parameter();
		// The user id is bound twice, under two names, for getUserPermissonList.
		p.put("userid", info.getId());
		p.put("userid1", info.getId());
		JSONArray perList = this.getJSONArray("getUserPermissonList", p);
		if (perList != null && perList.size() > 0) {
			for (Object obj : perList) {
				JSONObject per = (JSONObject) obj;
				// actionvalue is a base-36 bitmask; for example "1a" parses to 46, and OR-ing it
				// with an accumulated 3 gives 47, so each permission row can only add bits.
				BigInteger value = new BigInteger(per.getString("actionvalue"), 36);
				info.setActionValue(value.or(info.getActionValue()));
				// actionop_json holds a list of objects with action and value fields.
				JSONArray opList = JSON.parseArray(per.getString("actionop_json"));
				for (Object op : opList) {
					JSONObject opJson = (JSONObject) op;
					String action = opJson.getString("action");
					int opValue = opJson.getInteger("value");
					// Values for the same action from different rows are OR-ed together, so 1 and
					// then 4 leave 5.
					if (info.getOpValue().containsKey(action)) {
						int tempValue = info.getOpValue().get(action);
						opValue |= tempValue;
					}
					info.getOpValue().put(action, opValue);
				}
			}
		}

		return info;
	}

	public String getUserCode(String userid) throws Exception {
		Parameter p = new Parameter();
		p.put("userid", userid);
		return this.getScalar("getUserCode", p, String.class);
	}

	@Override
	public JSONArray getListPageSet(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception {
		JSONArray list = this.getJSONArray("getUserListbyOrg", param, pageSet, orderSet);
		// Each row of the page gets its orgs attached before being returned.
		return this.getUsersWithOrgs(list);
	}

	@Override
	public JSONObject getUserBaseInfo(String userid, boolean withOrg) throws Exception {
		Parameter p = new Parameter();
		p.put("userid", userid);
		JSONObject user = this.getJSONObject("getUserBaseInfo", p);
		// Null avatar fields become empty strings so callers always receive a string.
		Object avatarName = user.get("avatarname");
		if (avatarName == null) {
			user.put("avatarname", "");
		}
		Object avatars = user.get("avatars");
		if (avatars == null) {
			user.put("avatars", "");
		}

		// Orgs are queried only when withOrg is true.
		if (withOrg) {
			JSONArray orgs = this.getJSONArray("getUserOrgs", p);
			user.put("orgs", orgs);
		}
		return user;
	}

	@Override
	public JSONArray getUsersWithOrgs(JSONArray list) throws Exception {
		JSONArray newList = new JSONArray();
		// Null or empty input yields a new empty array; otherwise each row is changed in place and
		// one getUserOrgs query runs per user.
		if (list != null && list.size() > 0) {
			for (Object obj : list) {
				JSONObject usr = (JSONObject) obj;
				String userid = usr.getString("id");
				Parameter p = new Parameter();
				p.put("userid", userid);

				JSONArray orgs = this.getJSONArray("getUserOrgs", p);
				usr.put("orgs", orgs);
				newList.add(usr);
			}
		}

		return newList;
	}

	@Override
	public JSONArray getNoUserRoleList(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception {
		return this.getJSONArray("getNoUserRoleList", param, pageSet, orderSet);
	}

	@Override
	public JSONArray getUserRoles(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception {
		return this.getJSONArray("getUserRoles", param, pageSet, orderSet);
	}

	@Override
	public JSONArray getPorfileRoles(String userid) throws Exception {
		Parameter p = new Parameter();
		p.put("userid", userid);
		return this.getJSONArray("getPorfileRoles", p);
	}

	@Override
	@Transactional
	public int batchUpdateOrg(String[] userIds, String[] orgIds) throws Exception {
		int result = 0;
		this.userOrgService.use(this.getCurrentExecutor());
		// All existing org links of the listed users are removed first, so the new links replace
		// the old ones.
		this.userOrgService.deleteUserOrgs(userIds);
		// One link per org and user pair; 3 orgs and 2 users insert 6 rows, and the first org in
		// orgIds becomes every user's default.
		for (int i = 0; i < orgIds.length; i++) {
			for (int j = 0; j < userIds.length; j++) {
				UserOrgInfo info = new UserOrgInfo();
				info.setId(RandomUtil.get32UUID());
				info.setOrgId(orgIds[i]);
				info.setUserId(userIds[j]);
				if (i == 0) {
					info.setIs_default_org(1);
				}
				result += this.userOrgService.insert(info);
			}
		}

		return result;
	}

	@Override
	public UserInfo getCurrentUserInfo(HttpSession session) {
		// Returns whatever LoginValidate stored under "userInfo".
		return (UserInfo) session.getAttribute("userInfo");
	}

	@Override
	@Transactional
	public int save(UserInfo userInfo, UserExtInfo extInfo, String orgIds, HttpServletRequest request)
			throws Exception {
		// orgIds is comma-separated; the first id becomes the default org.
		String[] orgid = orgIds.split(",");
		this.userExtService.use(this.getCurrentExecutor());
		this.userOrgService.use(this.getCurrentExecutor());

		int result = 0;
		// A non-empty id means an existing user is edited; otherwise a new user is created.
		if (StringUtil.isNotEmpty(userInfo.getId())) {
			UserExtInfo oldExtInfo = this.userExtService.getEntityByID(userInfo.getId());
			// Ext info is updated when a record exists, or inserted under the user's id when it
			// does not.
			if (oldExtInfo != null) {
				extInfo.setId(oldExtInfo.getId());
				this.userExtService.update(extInfo);
			} else {
				extInfo.setId(userInfo.getId());
				this.userExtService.insert(extInfo);
			}

			result = this.update(userInfo);

			// Org links are cleared here and rebuilt by the loop after the branch.
			this.userOrgService.deleteUserOrgs(userInfo.getId().toString());
		} else {
			String userId = RandomUtil.get32UUID();
			userInfo.setId(userId);
			String pass = userInfo.getPassword();
			// Only when no password was given: a random 10-character value or the configured
			// default is chosen and stored as MD5, while pass keeps the plain text for the notice
			// email.
			if (StringUtil.isEmpty(pass)) {
				boolean isUseRandomPass = ConfigHelper.getProperty("user_default_password_random", Boolean.class, true);
				if (isUseRandomPass) {
					pass = RandomUtil.getCharacterAndNumber(10);
				} else {
					pass = ConfigHelper.getProperty("user_default_password", "QWE123456asd");
				}
				userInfo.setPassword(MD5.toMD5(pass));
			}
			// New users start with type 1, status 1 (the status LoginValidate accepts) and
			// delete_flag 0.
			userInfo.setUserType(1);
			userInfo.setStatus(1);
			userInfo.setDelete_flag(0);
			result = this.insert(userInfo);

			extInfo.setId(userInfo.getId());
			this.userExtService.insert(extInfo);

			this.userRoleService.use(this.getCurrentExecutor());

			// 增加普通人员
			String roleResult = this.userRoleService.addRolesToNewUser(userId);
			// addRolesToNewUser reports failure as a non-empty message, which is raised here as an
			// exception so save throws.
			if (!"".equals(roleResult)) {
				throw new Exception(roleResult);
			}

			// The notice is sent only when the flag is on and the user has an email; a failed send
			// throws.
			boolean addUserEmailNotice = ConfigHelper.getProperty("addUserEmailNotice", Boolean.class, false);
			if (addUserEmailNotice) {
				if (StringUtil.isNotEmpty(extInfo.getEmail())) {
					String sysName = ConfigHelper.getAppTitle();
					Map<String, Object> p = new HashMap<String, Object>();
					p.put("rootUrl", UrlUtil.getRootUrl(request));
					p.put("loginname", userInfo.getLoginName());
					p.put("username", userInfo.getUserName());
					p.put("password", pass);
					p.put("sysname", sysName);

					String content = StringUtil.toStringByFreemarker("newUserEmail",
							ConfigHelper.getProperty("addUserEmail_temp"), p);
					boolean send = EmailHelper.sendEmail("注册信息", content, extInfo.getEmail());
					if (!send) {
						throw new Exception("发送邮件失败！");
					}
				}
			}
		}

		// The first org in the list is marked as default.
		for (int i = 0; i < orgid.length; i++) {
			UserOrgInfo info = new UserOrgInfo();
			info.setId(RandomUtil.get32UUID());
			info.setOrgId(orgid[i]);
			info.setUserId(userInfo.getId());
			if (i == 0) {
				info.setIs_default_org(1);
			}
			this.userOrgService.insert(info);
		}

		return result;
	}

	@Override
	@Transactional
	public int delete(String[] ids) throws Exception {
		int count = 0;
		// A user_delete_flag of "1" removes rows physically, along with the users' ext, org and
		// role records; any other value only sets delete_flag to 1.
		if ("1".equals(ConfigHelper.getProperty("user_delete_flag"))) {
			count = super.delete(ids);
			// Related records are removed only when at least one user row was deleted.
			if (count > 0) {
				this.userExtService.use(this.getCurrentExecutor());
				this.userOrgService.use(this.getCurrentExecutor());

				this.userExtService.delete(ids);
				this.userOrgService.deleteUserOrgs(ids);

				if (this.userRoleService != null) {
					this.userRoleService.use(this.getCurrentExecutor());
					this.userRoleService.deleteUserRoles(ids);
				}
			}
		} else {
			Parameter parameter = new Parameter();
			parameter.put("delete_flag", 1);
			parameter.put("id", ids);
			count = this.execute("updateUserDelFlag", parameter);
		}

		return count;
	}

	@Override
	@Transactional
	public int updateUserStatus(String[] ids, int action) throws Exception {
		Parameter p = new Parameter();
		// action is written directly as the new status, using the codes LoginValidate checks.
		p.put("status", action);
		p.put("id", ids);

		return this.execute("updateUserStatus", p);
	}

	private JSONArray getUserListForMail(String[] ids) throws Exception {
		Parameter p = new Parameter();
		p.put("id", ids);
		return this.getJSONArray("getUserList", p);
	}

	@Override
	@Transactional
	public String resetPassword(String[] ids, HttpServletRequest request) throws Exception {
		// One password is generated and applied to every id in the call.
		boolean isUseRandomPass = ConfigHelper.getProperty("user_default_password_random", Boolean.class, true);
		String pass = "";
		if (isUseRandomPass) {
			pass = RandomUtil.getCharacterAndNumber(10);
		} else {
			pass = ConfigHelper.getProperty("user_default_password", "QWE123456asd");
		}

		Parameter p = new Parameter();
		p.put("password", MD5.toMD5(pass));
		p.put("id", ids);
		// Any exception, including a failed mail, is caught here and its message returned instead
		// of thrown.
		try {
			this.execute("resetPassword", p);

			boolean resetpassword_mail = ConfigHelper.getProperty("resetpassword_mail", Boolean.class, false);
			if (resetpassword_mail) {
				String sysName = ConfigHelper.getAppTitle();
				JSONArray users = this.getUserListForMail(ids);

				// Users without an email are skipped.
				for (int n = 0; n < users.size(); n++) {
					JSONObject user = users.getJSONObject(n);
					String email = user.getString("email");
					if (StringUtil.isNotEmpty(email)) {
						Map<String, Object> pa = new HashMap<String, Object>();
						pa.put("rootUrl", UrlUtil.getRootUrl(request));
						pa.put("loginname", user.getString("loginname"));
						pa.put("username", user.getString("username"));
						pa.put("password", pass);
						pa.put("sysname", sysName);

						String content = StringUtil.toStringByFreemarker("resetPassEmail",
								ConfigHelper.getProperty("resetpassword_temp"), pa);

						boolean send = EmailHelper.sendEmail("重置密码", content, email);
						if (!send) {
							throw new Exception("发送邮件失败！");
						}
					}
				}

			}
		} catch (Exception e) {
			return e.getMessage();
		}

		return "";
	}

	@Override
	@Transactional
	public boolean updateUserInfo(UserInfo userInfo, UserExtInfo userExtInfo) throws Exception {
		int count = this.update(userInfo);
		// Ext info is updated only when the user row was updated.
		if (count > 0) {
			this.userExtService.use(this.getCurrentExecutor()).update(userExtInfo);
		}
		return count > 0;
	}

	@Override
	@Transactional
	public boolean updateUserPwd(Serializable userId, String newPass) throws Exception {
		Parameter p = new Parameter();
		p.put("id", userId);
		p.put("password", newPass);
		// newPass is stored as given, without the MD5 step resetPassword applies; returns true
		// when at least one row changed.
		return (this.execute("resetPassword", p) > 0);
	}
}
