/*
 * Entity mapped to JCDP_SYS_USER_MODULE that holds one user's stored permission record: the user
 * id, an action value and a JSON text of operations.
 */
package com.talroto.jcdp.web.model.module;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

@Entity("JCDP_SYS_USER_MODULE")
public class UserModuleInfo extends BaseEntity {

    private String actionop_json;

    private String userid;

    /**
     * Kept as a String, unlike the int actionvalue of ModuleInfo, so it has to be parsed before
     * any bit test.
     */
    private String actionvalue;

    public String getActionop_json() {
        return actionop_json;
    }

    public String getUserid() {
        return userid;
    }

    public String getActionvalue() {
        return actionvalue;
    }

    public void setActionop_json(String actionop_json) {
        this.actionop_json = actionop_json;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setActionvalue(String actionvalue) {
        this.actionvalue = actionvalue;
    }
}
