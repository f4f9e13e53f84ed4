/*
 * Data holder for one JCDP_SYS_ROLE_MODULE record, which links a role id to an action value and a
 * JSON text of operation values. It has only plain getters and setters.
 */
package com.talroto.jcdp.web.model.role;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("JCDP_SYS_ROLE_MODULE")
public class RoleModuleInfo extends BaseEntity {
    /**
     * 操作值的JSON
     */
    private String actionop_json;

    private String roleid;

    /**
     * Kept as a String rather than a number, so any numeric reading of it is done by the caller.
     */
    private String actionvalue;

    public String getActionop_json() {
        return actionop_json;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getActionvalue() {
        return actionvalue;
    }

    public void setActionop_json(String actionop_json) {
        this.actionop_json = actionop_json;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setActionvalue(String actionvalue) {
        this.actionvalue = actionvalue;
    }
}
