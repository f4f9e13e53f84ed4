/*
 * Holds one row of et_train_ipdy_kc_sel. It has the same dyid and kcid pairing as
 * et_train_ipdy_kc, plus the creator's name, code, department and creation time. All fields are
 * set and read through plain accessors with no checks, so null and empty values pass through
 * unchanged.
 */
package com.talroto.jcdp.web.model.train.instituteplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

/**
 * 类描述：
 * 研究所计划训练-新增可选（增加单位）课程（et_train_ipdy_kc_sel）实体类
 * <p>
 */
@Entity("et_train_ipdy_kc_sel")
public class InstituteDy_kcselInfo extends BaseEntity {

    private String dyid;                // 计划ID/ dyid
    /**
     * Not checked against any course record, and as far as this class goes the same dyid and kcid
     * pair may appear more than once.
     */
    private String kcid;                // 课程ID/ kcid
    private String addusername;         // 创建人姓名/ addusername
    private String addusercode;         // 创建人编号/ addusercode
    /**
     * The only mutable object among these fields: the getter and setter share the reference rather
     * than copying it.
     */
    private Timestamp addtime;          // 创建时间/addtime
    private String addgroupid;          // 创建人部门ID/addgroupid
    private String addgroupname;        // 创建人部门名称/addgroupname

    /**
     * 计划ID/ dyid
     */
    public String getDyid() {
        return dyid;
    }

    public void setDyid(String dyid) {
        // Stores the id as given, null included.
        this.dyid = dyid;
    }

    /**
     * 课程ID/ kcid
     */
    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    /**
     * 创建人姓名/ addusername
     */
    public String getAddusername() {
        return addusername;
    }

    public void setAddusername(String addusername) {
        this.addusername = addusername;
    }

    /**
     * 创建人编号/ addusercode
     */
    public String getAddusercode() {
        return addusercode;
    }

    public void setAddusercode(String addusercode) {
        this.addusercode = addusercode;
    }

    /**
     * 创建时间/ addtime
     */
    public Timestamp getAddtime(){
        // Returns the very Timestamp that was set.
        return addtime;
    }

    public void setAddtime(Timestamp addtime){
        // Keeps the caller's object, so later edits to it alter this record.
        this.addtime = addtime;
    }

    /**
     * 创建人部门ID/ addgroupid
     */
    public String getAddgroupid() {
        return addgroupid;
    }

    public void setAddgroupid(String addgroupid) {
        this.addgroupid = addgroupid;
    }

    /**
     * 创建人部门名称/ addgroupname
     */
    public String getAddgroupname() {
        return addgroupname;
    }

    public void setAddgroupname(String addgroupname) {
        this.addgroupname = addgroupname;
    }
}
