/*
 * Reads and deletes role permission rows through named statements, keyed by roleid in a Parameter
 * map.
 */
package com.talroto.jcdp.web.service.role;

import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.role.RoleModuleInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

@Service
public class RoleModuleServiceImpl extends Dao<RoleModuleInfo> implements RoleModuleService {
	@Override
	public RoleModuleInfo getByRoleID(String roleID) throws Exception {
		Parameter p = new Parameter();
		p.put("roleid",roleID);
		return this.getEntity("getRoleModuleByRoleID",p);
	}
	
	@Override
	public void deleteRoleModeleBat(String[] roleIds) throws Exception {
		Parameter p = new Parameter();
		// The whole array goes under the same roleid key that getByRoleID fills with one id.
		p.put("roleid",roleIds);
		this.execute("deleteRoleModules",p);
	}

}
