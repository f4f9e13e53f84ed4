/*
 * Holds one row of et_train_ipgroup_kc, a course line that belongs to a group record through the
 * ipgid string. Several choices are stored twice, as display text and as an id: kcxl with kcxlid,
 * rznx with rznxid, pxfs with pxfsid and tjdw with tjdwid. Each setter writes only its own field.
 * A caller that changes one half of such a pair must set the other half too, or the two will
 * disagree. Apart from the Timestamp addtime and the int etsort, every field is a String returned
 * exactly as set.
 */
package com.talroto.jcdp.web.model.train.instituteplan;

import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.annotated.Entity;

import java.sql.Timestamp;

/**
 * 类描述：
 * 研究所计划组课程-（et_train_ipgroup_kc）实体类
 * <p>
 */
@Entity("et_train_ipgroup_kc")
public class InstituteGroup_KcInfo extends BaseEntity {

    /**
     * Only a String link, and this class never checks that the group exists.
     */
    private String ipgid;               // 所属申报计划/ ipgid
    private String kcxl;                // 课程系列/ kcxl
    private String pxdx;                // 培训对象/ pxdx
    private String rznx;                // 任职年限/ rznx
    private String kcmc;                // 课程名称/kcmc
    private String kcnr;                // 课程内容/kcnr
    private String nbxm;                // 内部项目/nbxm
    private String nbgzh;               // 内部工作号/nbgzh
    private String wbxm;                // 外部项目/wbxm
    private String wbdw;                // 申报外部单位/wbdw
    private String pxfs;                // 培训方式/pxfs
    private String tjly;                // 推荐来源/tjly
    /**
     * The training time is free text, not a date type, so no format or ordering is checked.
     */
    private String pxsj;                // 培训时间/pxsj
    /**
     * Kept beside kcxl, and neither setter touches the other field.
     */
    private String kcxlid;              // 课程系列ID/kcxlid
    private String rznxid;              // 任职年限ID/rznxid
    private String pxfsid;              // 培训方式ID/pxfsid
    private Timestamp addtime;          // 创建时间/addtime
    private String tjdw;                // 推荐单位/tjdw
    private String tjdwid;              // 推荐单位ID/tjdwid
    /**
     * A primitive int, so an unset sort key reads 0, and ties between rows are not prevented.
     */
    private int etsort;                 // 排序/ etsort

    /**
     * 所属申报计划/ ipgid
     */
    public String getIpgid(){
        return ipgid;
    }
    public void setIpgid(String ipgid){
        // Stores the link as given, null included.
        this.ipgid = ipgid;
    }

    /**
     * 课程系列/ kcxl
     */
    public String getKcxl() {
        return kcxl;
    }

    public void setKcxl(String kcxl) {
        // Changes only the text, and kcxlid keeps its earlier value until setKcxlid is called.
        this.kcxl = kcxl;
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
     * 任职年限/ rznx
     */
    public String getRznx() {
        return rznx;
    }

    public void setRznx(String rznx) {
        // Updates rznx alone, leaving rznxid as it was.
        this.rznx = rznx;
    }

    /**
     * 课程名称/ kcmc
     */
    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    /**
     * 课程内容/ kcnr
     */
    public String getKcnr() {
        return kcnr;
    }

    public void setKcnr(String kcnr) {
        this.kcnr = kcnr;
    }

    /**
     * 内部项目/ nbxm
     */
    public String getNbxm() {
        return nbxm;
    }

    public void setNbxm(String nbxm) {
        this.nbxm = nbxm;
    }

    /**
     * 内部工作号/ nbgzh
     */
    public String getNbgzh() {
        return nbgzh;
    }

    public void setNbgzh(String nbgzh) {
        this.nbgzh = nbgzh;
    }

    /**
     * 外部项目/ wbxm
     */
    public String getWbxm() {
        return wbxm;
    }

    public void setWbxm(String wbxm) {
        this.wbxm = wbxm;
    }

    /**
     * 申报外部单位/ wbdw
     */
    public String getWbdw() {
        return wbdw;
    }

    public void setWbdw(String wbdw) {
        this.wbdw = wbdw;
    }

    /**
     * 培训方式/ pxfs
     */
    public String getPxfs() {
        return pxfs;
    }

    public void setPxfs(String pxfs) {
        // Updates pxfs alone, leaving pxfsid as it was.
        this.pxfs = pxfs;
    }

    /**
     * 培训时间/ pxsj
     */
    public String getPxsj(){
        return pxsj;
    }
    public void setPxsj(String pxsj){
        // Any string is stored, and it is never parsed.
        this.pxsj = pxsj;
    }

    /**
     * 课程系列ID/ kcxlid
     */
    public String getKcxlid() {
        return kcxlid;
    }

    public void setKcxlid(String kcxlid) {
        this.kcxlid = kcxlid;
    }

    /**
     * 任职年限ID/ rznxid
     */
    public String getRznxid() {
        return rznxid;
    }

    public void setRznxid(String rznxid) {
        this.rznxid = rznxid;
    }

    /**
     * 培训方式ID/ pxfsid
     */
    public String getPxfsid() {
        return pxfsid;
    }

    public void setPxfsid(String pxfsid) {
        this.pxfsid = pxfsid;
    }

    /**
     * 创建时间/ addtime
     */
    public Timestamp getAddtime(){
        // Returns the stored Timestamp object rather than a copy.
        return addtime;
    }

    public void setAddtime(Timestamp addtime){
        this.addtime = addtime;
    }

    public String getTjly() {
        // tjly has no accessor comment. It is a plain String returned as set and is null by
        // default.
        return tjly;
    }

    public void setTjly(String tjly) {
        this.tjly = tjly;
    }

    public String getTjdw() {
        return tjdw;
    }

    public void setTjdw(String tjdw) {
        // Updates tjdw alone, so tjdwid must be set separately to match.
        this.tjdw = tjdw;
    }

    public String getTjdwid() {
        return tjdwid;
    }

    public void setTjdwid(String tjdwid) {
        this.tjdwid = tjdwid;
    }

    /**
     * 排序号/ etsort
     */
    public int getEtsort() {
        return etsort;
    }

    public void setEtsort(int etsort) {
        // Any int is accepted, negative values included.
        this.etsort = etsort;
    }
}
