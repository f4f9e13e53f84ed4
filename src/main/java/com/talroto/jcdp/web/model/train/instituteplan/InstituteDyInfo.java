/*
 * Holds one row of et_train_ipdy: a named unit with a status, creator details and an ipid string
 * that links it to a yearly plan by value. Fields change only through their setters and come back
 * unchanged from the matching getters. No validation happens anywhere in the class.
 */
package com.talroto.jcdp.web.model.train.instituteplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

/**
 * 类描述：
 * 研究所计划单元（et_train_ipdy）实体类
 * <p>
 */
@Entity("et_train_ipdy")
public class InstituteDyInfo extends BaseEntity {

    /**
     * Nothing here enforces that the name is unique or non-empty.
     */
    private String name;                // 名称/name
    private String status;              // 状态/status
    private String addusername;         // 创建人姓名/addusername
    private String addusercode;         // 创建人编号/addusercode
    private Timestamp addtime;          // 创建时间/addtime
    private String addgroupid;          // 创建人部门ID/addgroupid
    private String addgroupname;        // 创建人部门名称/addgroupname
    /**
     * Stored as a String key, and this class does not check that it matches a row elsewhere.
     */
    private String ipid;                // 年度研究所计划ID/ipid


    /**
     * 名称/ name
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Stores the given name, null included.
        this.name = name;
    }
    /**
     * 状态/ status
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        // Any status text is accepted, and moves between values are not checked here.
        this.status = status;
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
        // Returns the stored Timestamp object, not a copy.
        return addtime;
    }

    public void setAddtime(Timestamp addtime){
        // Keeps the caller's Timestamp, so later edits to that object change this value.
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

    /**
     * 年度研究所计划ID/ ipid
     */
    public String getIpid(){
        return ipid;
    }
    public void setIpid(String ipid){
        // Overwrites the ipid link directly, with no lookup, and the previous value is lost.
        this.ipid = ipid;
    }
}
