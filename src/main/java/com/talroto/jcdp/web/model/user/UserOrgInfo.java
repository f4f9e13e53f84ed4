/*
 * Link record in JCDP_SYS_USER_ORG that joins one user to one organization and marks whether it is
 * that user's default. Both ids are typed Serializable, so any serializable key type can be
 * stored.
 */
package com.talroto.jcdp.web.model.user;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.io.Serializable;

@Entity("JCDP_SYS_USER_ORG")
public class UserOrgInfo extends BaseEntity {

    private Serializable orgId;
    /**
     * A primitive int, so a link built without setting it reads 0.
     */
    private int is_default_org;
    private Serializable userId;

    public Serializable getOrgId() {
        return orgId;
    }

    public int getIs_default_org() {
        return is_default_org;
    }

    public Serializable getUserId() {
        return userId;
    }

    public void setOrgId(Serializable orgId) {
        this.orgId = orgId;
    }

    public void setIs_default_org(int is_default_org) {
        this.is_default_org = is_default_org;
    }

    public void setUserId(Serializable userId) {
        this.userId = userId;
    }
}
