/*
 * Plain data holder for one role record, tied by its @Entity value to the JCDP_SYS_ROLE table and
 * extending BaseEntity for any shared fields. Each field has a matching getter and setter with no
 * checks or logic.
 */
package com.talroto.jcdp.web.model.role;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

@Entity("JCDP_SYS_ROLE")
public class RoleInfo extends BaseEntity {
    /**
     * roletype and status are primitive int, so a new object that was never filled reads 0 here,
     * never null.
     */
    private int roletype;
    private String reamrk;
    private String creater_id;
    private int status;
    private String creater_orgid;
    private String creater_org_cascadeid;
    /**
     * java.sql.Timestamp keeps fractional seconds, which java.sql.Date would drop.
     */
    private Timestamp creater_time;
    private String name;

    public int getRoletype() {
        return roletype;
    }

    public String getReamrk() {
        return reamrk;
    }

    public String getCreater_id() {
        return creater_id;
    }

    public int getStatus() {
        return status;
    }

    public String getCreater_orgid() {
        return creater_orgid;
    }

    public String getCreater_org_cascadeid() {
        return creater_org_cascadeid;
    }

    public Timestamp getCreater_time() {
        return creater_time;
    }

    public String getName() {
        return name;
    }

    public void setRoletype(int roletype) {
        this.roletype = roletype;
    }

    public void setReamrk(String reamrk) {
        this.reamrk = reamrk;
    }

    public void setCreater_id(String creater_id) {
        this.creater_id = creater_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreater_orgid(String creater_orgid) {
        this.creater_orgid = creater_orgid;
    }

    public void setCreater_org_cascadeid(String creater_org_cascadeid) {
        this.creater_org_cascadeid = creater_org_cascadeid;
    }

    public void setCreater_time(Timestamp creater_time) {
        this.creater_time = creater_time;
    }

    public void setName(String name) {
        this.name = name;
    }
}
