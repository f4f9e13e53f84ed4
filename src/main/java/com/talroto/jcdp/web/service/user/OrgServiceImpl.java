/*
 * Organisation-tree service on the inherited Dao, where each node stores a parent id, a leaf flag
 * and a cascade id built from its ancestors' ids, so a subtree is fetched by prefix match on that
 * path. Saving builds the cascade id from the parent and, when a node moves, rewrites the path of
 * every descendant. Deleting gathers each node's descendants by the same prefix, then marks
 * parents left without children as leaves. Several lookups read the logged-in user from the
 * session attribute userInfo and map that user's organisations to their top-level units.
 */
package com.talroto.jcdp.web.service.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.ZTreeHelper;
import com.talroto.jcdp.web.model.user.OrgInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.JsonUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 组织架构(JCDP_SYS_ORG)-服务实现类，cascade_id 形如 |root|id1|id2|
 */
@Service
public class OrgServiceImpl extends Dao<OrgInfo> implements OrgService {

	@Override
	public JSONArray getListPageSet(Map<String, Object> queryMap, PageSet pageSet, OrderSet orderSet) throws Exception {
		// Defaults to ordering by sort_no, flag false, when no order or no order field is given.
		if (orderSet == null || orderSet.getOrderField() == null) orderSet = new OrderSet("sort_no", false);
		return getJSONArray("getOrgList", queryMap, pageSet, orderSet);
	}

	@Override
	public List<OrgInfo> getUserOrgList(String userId) throws Exception {
		Parameter p = new Parameter();
		p.put("userid", userId);
		return getEntityList("getUserOrgs", p);
	}

	@Override
	public OrgInfo getUserDefaultOrg(String userId) throws Exception {
		Parameter p = new Parameter();
		p.put("userid", userId);
		return getEntity("getUserOrgs", p);//默认部门排在首位
	}

	@Override
	public OrgInfo getById(Serializable id) throws Exception {
		// ROOT_ID is answered from OrgService.getRootObj() without a query; any other id goes
		// through toString, so a null id throws NullPointerException.
		if (ROOT_ID.equals(id)) return OrgService.getRootObj();
		return getEntityByID(id.toString());
	}

	@Override
	public List<OrgInfo> getListByParentID(String parent_id) throws Exception {
		Parameter p = new Parameter();
		p.put("parent_id", parent_id);
		return getEntityList("getOrgList", p);
	}

	/**
	 * opValue: 4 全部部门, 2 行政部门(当前用户顶层部门)的子树, 1 仅所属部门, 其它无
	 */
	@Override
	public JSONArray getOrgList(boolean isWithIcon, HttpSession session, Integer opValue, HttpServletRequest request) throws Exception {
		Parameter p = new Parameter();
		JSONArray list = new JSONArray();
		// opValue is a boxed Integer compared with ==, which unboxes it, so a null opValue throws
		// NullPointerException.
		if (opValue == 2) {
			// The appended % turns the top unit's cascade id into a prefix pattern, e.g. |root|a|
			// becomes |root|a|%, covering that unit and everything below it.
			p.put("cascade_id", getCurrentUserOrgTop(session).getString("cascade_id") + "%");
		} else if (opValue == 1) {
			List<String> ids = new ArrayList<>();
			// Every organisation of the session user contributes its id; the list is passed to the
			// query under the key id.
			for (OrgInfo org : getSessionUser(session).getOrgList()) ids.add(org.getId().toString());
			p.put("id", ids);
		}
		// Any other opValue skips the query, leaving list empty so only the root is returned.
		if (opValue == 4 || opValue == 2 || opValue == 1) {
			list = getJSONArray("getOrgList", p, null, new OrderSet("sort_no", false));
		}
		if (isWithIcon) {
			// Icon base URL = asset URL + "/asset" + the Icon16Path property.
			String assertUrl = ConfigHelper.getAssertUrl(request) + "/asset" + ConfigHelper.getProperty("Icon16Path");
			ZTreeHelper.zTreeIcon(list, "icon_name", assertUrl);
		}
		// The root entry is appended last in every case, so even an empty result holds one node.
		list.add(OrgService.getRoot());
		return list;
	}

	@Override
	public List<OrgInfo> getCascadeList(String orgCasCadeId, boolean includeSelf) throws Exception {
		Parameter p = new Parameter();
		// Example: |root|a| becomes the pattern |root|a|%; cascade_id1 is added only when
		// includeSelf is false, so the query can leave out the node itself.
		p.put("cascade_id", orgCasCadeId + "%");
		if (!includeSelf) p.put("cascade_id1", orgCasCadeId);
		return getEntityList("getOrgCascadeList", p);
	}

	@Override
	public List<OrgInfo> getParentList(String[] orgs) throws Exception {
		Parameter p = new Parameter();
		p.put("id", orgs);
		return getEntityList("getOrgParentList", p);
	}

	@Transactional
	@Override
	public int save(OrgInfo org) throws Exception {
		// The parent is loaded first because its cascade id prefixes the node's path and its leaf
		// flag is cleared at the end; if it cannot be found, the later uses throw
		// NullPointerException.
		OrgInfo parentInfo = getById(org.getParent_id());
		int result;
		if (StringUtil.isNotEmpty(org.getId())) {
			OrgInfo oldOrg = getById(org.getId());
			String oldCasc = oldOrg.getCascade_id();
			// The leaf flag is copied from the stored row, so a caller cannot change it through
			// save.
			org.setIs_leaf(oldOrg.getIs_leaf());
			//父节点变化时，修改自身及所有子节点的cascade_id
			if (!oldOrg.getParent_id().equals(org.getParent_id())) {
				// The count is taken before this node moves, so 1 means it is the old parent's
				// only child and the old parent becomes a leaf.
				if (getListByParentID(oldOrg.getParent_id()).size() == 1) {
					OrgInfo oldParent = getById(oldOrg.getParent_id());
					oldParent.setIs_leaf(1);update(oldParent);
				}
				// New path = new parent's cascade id + own id + CASCADE_SPLIT, the same form new
				// nodes get.
				String newCasc = parentInfo.getCascade_id() + org.getId() + CASCADE_SPLIT;
				// Descendants are found by the old prefix, excluding the node itself, before any
				// path is rewritten.
				List<OrgInfo> list = getCascadeList(oldCasc, false);
				for (OrgInfo info : list) {
					// Example: with old |root|a|c| and new |root|p|c|, a descendant |root|a|c|d|
					// becomes |root|p|c|d|.
					info.setCascade_id(info.getCascade_id().replace(oldCasc, newCasc));
				}
				// Descendants are written in one call; the node itself is updated below with its
				// new path.
				update(list);
				org.setCascade_id(newCasc);
			} else {
				// Without a move the stored cascade id is kept, overriding any value the caller
				// sent.
				org.setCascade_id(oldCasc);
			}
			result = update(org);
		} else {
			org.setId(RandomUtil.get32UUID());
			// A new node's path is its parent's path plus the fresh id, and it starts as a leaf.
			org.setCascade_id(parentInfo.getCascade_id() + org.getId() + CASCADE_SPLIT);
			org.setIs_leaf(1);
			result = insert(org);
		}
		// Applies to both insert and update: the parent now has a child, so it is marked non-leaf,
		// with the write skipped when the flag is already 0.
		if (parentInfo.getIs_leaf() != 0) {
			parentInfo.setIs_leaf(0);
			update(parentInfo);
		}
		return result;
	}

	@Transactional
	@Override
	public int deleteData(String[] ids) throws Exception {
		// Each id is expanded with all descendants found by its cascade prefix; overlapping
		// selections can add the same id more than once.
		List<String> deleteIds = new ArrayList<>();
		for (String id : ids) {
			deleteIds.add(id);
			for (OrgInfo info : getCascadeList(getById(id).getCascade_id(), false)) {
				deleteIds.add(info.getId().toString());
			}
		}
		// The parent list is read while the selected rows still exist.
		List<OrgInfo> pList = getParentList(ids);
		int result = delete(deleteIds.toArray());
		//父节点下已无子节点时，修改父节点为叶子节点
		for (OrgInfo info : pList) {
			// A parent with no remaining children becomes a leaf; parents that still have children
			// keep their flag.
			if (getListByParentID(info.getId().toString()).size() == 0) {
				info.setIs_leaf(1);
				update(info);
			}
		}
		return result;
	}

	@Override
	public JSONArray getOrgsByCascade_Id(String cascade_id) throws Exception {
		// Throws UnsupportedOperationException on every call.
		throw new UnsupportedOperationException();
	}

	/**
	 * 组织的完整路径（从顶层到自身）
	 */
	@Override
	public JSONArray getOrgTree(String orgId) throws Exception {
		Parameter p = new Parameter();
		p.put("id", orgId);
		return getJSONArray("getOrgPath", p);
	}

	@Override
	public JSONObject getCurrentUserOrgTop(HttpSession session) throws Exception {
		// Resolves the top unit of the session user's default organisation.
		return getOrgTop(getSessionUser(session).getDefaultOrgInfo());
	}

	@Override
	public JSONArray getCurrentUserOrgTops(HttpSession session) throws Exception {
		return getOrgTops(getSessionUser(session).getOrgList());
	}

	@Override
	public JSONArray getCurrentUserOrgTops(String userId) throws Exception {
		return getOrgTops(getUserOrgList(userId));
	}

	private UserInfo getSessionUser(HttpSession session) {
		// Reads the user stored under the userInfo attribute; the cast fails if another type is
		// stored there, and a missing attribute makes callers throw NullPointerException.
		return (UserInfo) session.getAttribute("userInfo");
	}

	/**
	 * 部门的顶层部门：cascade路径上最近的单位(orgtype=2)，没有则为部门自身
	 */
	private JSONObject getOrgTop(OrgInfo org) throws Exception {
		// A null org yields an empty JSONObject, not null.
		if (org == null) return new JSONObject();
		JSONObject top = new JSONObject();
		if (org.getCascade_id() != null) {
			Parameter p = new Parameter();
			p.put("cascade_id", org.getCascade_id());
			top = getJSONObject("getOrgTop", p);
		}
		// When the org has no cascade id, or the query finds no top unit, the org itself is
		// converted to JSON and returned.
		return top.isEmpty() ? JsonUtil.toJsonObject(org) : top;
	}

	private JSONArray getOrgTops(List<OrgInfo> orgs) throws Exception {
		JSONArray tops = new JSONArray();
		List<String> ids = new ArrayList<>();
		for (OrgInfo org : orgs) {
			JSONObject top = getOrgTop(org);
			// Tops are deduplicated by id in first-seen order, so two departments under the same
			// unit contribute a single entry.
			if (!ids.contains(top.getString("id"))) {
				ids.add(top.getString("id"));
				tops.add(top);
			}
		}
		return tops;
	}
}
