/*
 * Holds one row of the et_train_gop table as mutable fields. Each field is read and written
 * through a matching getter and setter, with no checks or conversions in between. The @Entity
 * value ties the class to that table name, and the class extends BaseEntity. Values move only by
 * assignment, so the next getter returns exactly what a caller set, null included. No accessor
 * depends on another, so they may be called in any order.
 */
package com.talroto.jcdp.web.model.train.groupoutplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * 类描述：
 * 组织外计划表（et_train_gop）实体类
 * <p>
 */
@Entity("et_train_gop")
public class GroupOutPlanInfo extends BaseEntity {

    private String sqdw;                // 申请单位/ sqdw
    private String dwxz;                // 单位性质/ dwxz
    /**
     * Kept as a Timestamp so the time of day survives, unlike the java.sql.Date fields that hold
     * the training period below.
     */
    private Timestamp sqtime;           // 申请时间/ sqtime
    private String sqr;                 // 申请人/ sqr
    private String lxtel;               // 联系电话/ lxtel
    private String pxlb;                // 培训类别/ pxlb
    private String pxmd;                // 培训目的/ pxmd
    private String pxdx;                // 培训对象/ pxdx
    /**
     * The head count is text, so a value such as "12" is never parsed here and a non-numeric
     * string is accepted as is.
     */
    private String pxrs;                // 培训人数/ pxrs
    /**
     * pxstarttime and pxendtime are never compared, so an end date earlier than the start date is
     * stored unchanged.
     */
    private Date pxstarttime;           // 培训开始时间/ pxstarttime
    private Date pxendtime;             // 培训结束时间/ pxendtime
    private String pxks;                // 培训课时/ pxks
    private String pxnrjj;              // 培训内容简介/ pxnrjj
    private String addusername;         // 创建人姓名/ addusername
    private String addusercode;         // 创建人编号/ addusercode
    private Timestamp addtime;          // 创建时间/ addtime
    private String addgroupid;          // 创建人部门ID/ addgroupid
    private String addgroupname;        // 创建人部门名称/ addgroupname
    private String status;              // 状态/ status
    private String nd;                  // 年度/ nd
    private String sffy;                // 是否费用/ sffy
    private String sld;                 // 受领导关注/ sld

    //   课程系列
    public String getKcxl() {
        // Reads the kcxl field declared further down. Java resolves fields wherever they appear in
        // the class body, so these accessors work above the declaration.
        return kcxl;
    }

    public void setKcxl(String kcxl) {
        this.kcxl = kcxl;
    }

    /**
     * Unlike the other fields, this one sits after its accessors and has no entry in the field
     * list at the top of the class.
     */
    private String kcxl;

    //          是否费用
    public String getSffy() {
        // Returns null until setSffy runs, since String fields start as null.
        return sffy;
    }

    public void setSffy(String sffy) {
        this.sffy = sffy;
    }


    //          受领导关注
    public String getSld() {
        // Returned exactly as stored, so an empty string and null stay distinct.
        return sld;
    }

    public void setSld(String sld) {
        this.sld = sld;
    }


    /**
     * 申请单位/ sqdw
     */
    public String getSqdw() {
        return sqdw;
    }

    public void setSqdw(String sqdw) {
        this.sqdw = sqdw;
    }

    /**
     * 单位性质/ dwxz
     */
    public String getDwxz() {
        return dwxz;
    }

    public void setDwxz(String dwxz) {
        this.dwxz = dwxz;
    }

    /**
     * 申请时间/ sqtime
     */
    public Timestamp getSqtime(){
        // Hands back the same Timestamp object that was set, not a copy, so changing it through
        // the returned reference alters this record's value too.
        return sqtime;
    }

    public void setSqtime(Timestamp sqtime){
        // Stores the caller's Timestamp itself, so a later setTime call on that object shows up
        // here.
        this.sqtime = sqtime;
    }

    /**
     * 申请人/ sqr
     */
    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    /**
     * 联系电话/ lxtel
     */
    public String getLxtel() {
        return lxtel;
    }

    public void setLxtel(String lxtel) {
        this.lxtel = lxtel;
    }

    /**
     * 培训类别/ pxlb
     */
    public String getPxlb() {
        return pxlb;
    }

    public void setPxlb(String pxlb) {
        this.pxlb = pxlb;
    }

    /**
     * 培训目的/ pxmd
     */
    public String getPxmd() {
        return pxmd;
    }

    public void setPxmd(String pxmd) {
        this.pxmd = pxmd;
    }

    /**
     * 培训对象/ pxdx
     */
    public String getPxdx() {
        return pxdx;
    }

    public void setPxdx(String pxdx) {
        this.pxdx = pxdx;
    }

    /**
     * 培训人数/ pxrs
     */
    public String getPxrs() {
        // Returns the text given to setPxrs. A caller that needs a number must parse it and handle
        // a parse failure itself.
        return pxrs;
    }

    public void setPxrs(String pxrs) {
        this.pxrs = pxrs;
    }

    /**
     * 培训开始时间/ pxstarttime
     */
    public java.sql.Date getPxstarttime(){
        // Returns the stored java.sql.Date reference. Like Timestamp it is mutable, so edits made
        // through it reach this object.
        return pxstarttime;
    }
    public void setPxstarttime(java.sql.Date pxstarttime){
        this.pxstarttime = pxstarttime;
    }

    /**
     * 培训结束时间/ pxendtime
     */
    public java.sql.Date getPxendtime(){
        return pxendtime;
    }
    public void setPxendtime(java.sql.Date pxendtime){
        // Accepts null, which leaves the end date unset.
        this.pxendtime = pxendtime;
    }

    /**
     * 培训课时/ pxks
     */
    public String getPxks() {
        return pxks;
    }

    public void setPxks(String pxks) {
        this.pxks = pxks;
    }

    /**
     * 培训内容简介/ pxnrjj
     */
    public String getPxnrjj() {
        return pxnrjj;
    }

    public void setPxnrjj(String pxnrjj) {
        this.pxnrjj = pxnrjj;
    }

    /**
     * 创建人姓名/ addusername
     */
    public String getAddusername() {
        return addusername;
    }

    public void setAddusername(String adduser) {
        // The parameter is named adduser, but it fills the addusername field.
        this.addusername = adduser;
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
        return addtime;
    }

    public void setAddtime(Timestamp addtime){
        // The Timestamp object is kept as given, not copied, just as in setSqtime.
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
     * 状态/ status
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        // Any string is accepted, and this class enforces no list of allowed status values.
        this.status = status;
    }

    /**
     * 年度/ nd
     */
    public String getNd() { return nd; }

    public void setNd(String nd) {
        // The one-line getter above returns nd directly. This setter stores any string, null
        // included, without trimming.
        this.nd = nd;
    }
}
